/*
 * Binds the dialog_payment_success layout: a FrameLayout root containing a LinearLayout row, an
 * ImageView and three TextViews. Both inflate overloads end in bind. bind resolves the five IDs in
 * order and throws on the first absent one, so every field of a returned instance refers to a view
 * in the same inflated tree. The class only stores references; changing text or visibility of
 * these views is left to its callers.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class DialogPaymentSuccessBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * A LinearLayout acting as the clickable row, so listeners attach to the container rather than
     * to a Button.
     */
    @NonNull
    public final LinearLayout btnComplete;

    @NonNull
    public final ImageView ivSuccess;

    @NonNull
    public final TextView tvEllipsis;

    @NonNull
    public final TextView tvProcessingMessage;

    @NonNull
    public final TextView tvSuccessMessage;

    public DialogPaymentSuccessBinding(
            @NonNull FrameLayout root,
            @NonNull LinearLayout btnComplete,
            @NonNull ImageView ivSuccess,
            @NonNull TextView tvEllipsis,
            @NonNull TextView tvProcessingMessage,
            @NonNull TextView tvSuccessMessage) {
        this.root = root;
        this.btnComplete = btnComplete;
        this.ivSuccess = ivSuccess;
        this.tvEllipsis = tvEllipsis;
        this.tvProcessingMessage = tvProcessingMessage;
        this.tvSuccessMessage = tvSuccessMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is called with attach false and the view is added afterwards, so bind receives
     * the layout root; passing true with a null parent throws at addView.
     */
    @NonNull
    public static DialogPaymentSuccessBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_payment_success, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * IDs are checked in a fixed order, so when several are missing only the first in this
     * sequence, btnComplete, is reported.
     */
    @NonNull
    public static DialogPaymentSuccessBinding bind(@NonNull View view) {
        int viewId;
        
        viewId = R.id.btnComplete;
        LinearLayout btnComplete = ViewBindings.findChildViewById(view, viewId);
        if (btnComplete == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.ivSuccess;
        ImageView ivSuccess = ViewBindings.findChildViewById(view, viewId);
        if (ivSuccess == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.tvEllipsis;
        TextView tvEllipsis = ViewBindings.findChildViewById(view, viewId);
        if (tvEllipsis == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.tvProcessingMessage;
        TextView tvProcessingMessage = ViewBindings.findChildViewById(view, viewId);
        if (tvProcessingMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.tvSuccessMessage;
        TextView tvSuccessMessage = ViewBindings.findChildViewById(view, viewId);
        if (tvSuccessMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        // Requires the layout's top element to be a FrameLayout; any other type throws
        // ClassCastException after the lookups succeed.
        return new DialogPaymentSuccessBinding(
            (FrameLayout) view, btnComplete, ivSuccess, tvEllipsis, tvProcessingMessage, tvSuccessMessage
        );
    }
}
