/*
 * Binds the dialog_perm_tip layout, whose ConstraintLayout root holds a nested ConstraintLayout,
 * two ImageViews, a LinearLayout button row, a ScrollView and four TextViews. inflate hands the
 * inflated root to bind. bind resolves nine child IDs in order and throws a NullPointerException
 * naming the first one missing. The root is exposed twice, as root and as rootLayout, and both
 * refer to the same object. The class name does not follow the layout file name.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class DialogValvaVexBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * A ConstraintLayout found by ID beneath the root, not the root itself; bind fails if the
     * layout lacks the constraintLayout ID.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Always the same object as root, because bind passes the cast view for both constructor
     * arguments; the two fields are interchangeable.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivTopImage;

    @NonNull
    public final LinearLayout llButton;

    @NonNull
    public final ScrollView svFlow;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    public DialogValvaVexBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivTopImage,
            @NonNull LinearLayout llButton,
            @NonNull ScrollView svFlow,
            @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm,
            @NonNull TextView tvMessage,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.constraintLayout = constraintLayout;
        this.rootLayout = rootLayout;
        this.ivClose = ivClose;
        this.ivTopImage = ivTopImage;
        this.llButton = llButton;
        this.svFlow = svFlow;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogValvaVexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogValvaVexBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout inflated here is dialog_perm_tip despite the class name. attach is passed as
        // false and the view is added manually, so bind receives the layout root; parent must be
        // non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.dialog_perm_tip, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogValvaVexBinding bind(@NonNull View view) {
        int viewId;
        
        // This lookup precedes the root cast, so a layout missing constraintLayout is reported by
        // this NullPointerException before any root-type problem shows up.
        viewId = R.id.constraintLayout;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, viewId);
        if (constraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        // No ID lookup is made here: the root itself becomes rootLayout. The cast throws
        // ClassCastException unless the layout's top element is a ConstraintLayout.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        
        viewId = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(view, viewId);
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.iv_top_image;
        ImageView ivTopImage = ViewBindings.findChildViewById(view, viewId);
        if (ivTopImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        // As in the other checks, the first absent ID stops the bind. For example, a layout
        // lacking both llButton and tvTitle reports only llButton.
        viewId = R.id.llButton;
        LinearLayout llButton = ViewBindings.findChildViewById(view, viewId);
        if (llButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.sv_flow;
        ScrollView svFlow = ViewBindings.findChildViewById(view, viewId);
        if (svFlow == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.tvCancel;
        TextView tvCancel = ViewBindings.findChildViewById(view, viewId);
        if (tvCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.tvConfirm;
        TextView tvConfirm = ViewBindings.findChildViewById(view, viewId);
        if (tvConfirm == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.tvMessage;
        TextView tvMessage = ViewBindings.findChildViewById(view, viewId);
        if (tvMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(view, viewId);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        // rootLayout is passed twice, first as root for getRoot and then as the rootLayout field,
        // which is why the two fields always match.
        return new DialogValvaVexBinding(
            rootLayout, constraintLayout, rootLayout, ivClose, ivTopImage, llButton,
            svFlow, tvCancel, tvConfirm, tvMessage, tvTitle
        );
    }
}
