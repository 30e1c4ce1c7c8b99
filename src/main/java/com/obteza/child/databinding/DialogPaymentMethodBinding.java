/*
 * Binds the dialog_payment_method layout, whose FrameLayout root holds four LinearLayout rows
 * identified as payment-option buttons. inflate and bind produce an instance only when all four
 * IDs are found. Otherwise the first missing ID throws a NullPointerException that names it. Only
 * view references are kept, and any click handling belongs to whoever holds the fields.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class DialogPaymentMethodBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * Declared as LinearLayout, so these rows accept click listeners like any View but expose no
     * Button-specific API.
     */
    @NonNull
    public final LinearLayout btnAlipay;

    @NonNull
    public final LinearLayout btnApplePay;

    @NonNull
    public final LinearLayout btnGooglePay;

    @NonNull
    public final LinearLayout btnWechatPay;

    public DialogPaymentMethodBinding(
            @NonNull FrameLayout root,
            @NonNull LinearLayout btnAlipay,
            @NonNull LinearLayout btnApplePay,
            @NonNull LinearLayout btnGooglePay,
            @NonNull LinearLayout btnWechatPay) {
        this.root = root;
        this.btnAlipay = btnAlipay;
        this.btnApplePay = btnApplePay;
        this.btnGooglePay = btnGooglePay;
        this.btnWechatPay = btnWechatPay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds the view manually so bind gets the layout root; parent must be
     * non-null when attachToParent is true.
     */
    @NonNull
    public static DialogPaymentMethodBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * These IDs are camelCase rather than the snake_case used by other layouts in the package, so
     * an ID renamed in the XML must be renamed in these R.id references too.
     */
    @NonNull
    public static DialogPaymentMethodBinding bind(@NonNull View view) {
        int viewId;
        
        viewId = R.id.btnAlipay;
        LinearLayout btnAlipay = ViewBindings.findChildViewById(view, viewId);
        if (btnAlipay == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.btnApplePay;
        LinearLayout btnApplePay = ViewBindings.findChildViewById(view, viewId);
        if (btnApplePay == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.btnGooglePay;
        LinearLayout btnGooglePay = ViewBindings.findChildViewById(view, viewId);
        if (btnGooglePay == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.btnWechatPay;
        LinearLayout btnWechatPay = ViewBindings.findChildViewById(view, viewId);
        if (btnWechatPay == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        // The cast requires a FrameLayout as the layout's top element; a different root type
        // throws ClassCastException here.
        return new DialogPaymentMethodBinding(
            (FrameLayout) view, btnAlipay, btnApplePay, btnGooglePay, btnWechatPay
        );
    }
}
