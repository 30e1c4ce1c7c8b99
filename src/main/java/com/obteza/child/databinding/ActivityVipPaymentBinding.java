/*
 * Gives typed access to the views of the activity_vip_payment layout so callers never look them up
 * by id themselves. The inflate overloads build the view tree and pass its root to bind, and bind
 * can also be called directly on a tree that is already inflated. bind looks up each required
 * child by id in a fixed order. It either returns a binding with every field filled or throws an
 * exception naming the first id it could not find. All fields are final and set once in the
 * constructor, so a binding always reflects the single tree it was bound to.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

/**
 * Every field is non-null once constructed, because bind reaches the constructor only after all
 * thirteen child lookups have succeeded.
 */
public final class ActivityVipPaymentBinding implements ViewBinding {
    /**
     * The view returned by getRoot; bind fills it with the very same object as rootLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomSheet;

    @NonNull
    public final TextView btnTry;

    @NonNull
    public final ImageView ivAfter;

    @NonNull
    public final ImageView ivBefore;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvProducts;

    @NonNull
    public final NestedScrollView scrollContent;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final TextView tvClaim;

    @NonNull
    public final TextView tvMembershipAgreement;

    @NonNull
    public final TextView tvOrderList;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final TextView tvTrialTitle;

    @NonNull
    public final TextView tvUserAgreement;

    /**
     * Refers to the same ConstraintLayout instance as rootView, because bind passes its one cast
     * root for both parameters.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Stores the arguments as given without checking them; the non-null and same-tree guarantees
     * come only from bind.
     */
    public ActivityVipPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomSheet,
            @NonNull TextView btnTry, @NonNull ImageView ivAfter, @NonNull ImageView ivBefore,
            @NonNull ImageView ivClose, @NonNull RecyclerView rvProducts, @NonNull NestedScrollView scrollContent,
            @NonNull ConstraintLayout topBar, @NonNull TextView tvClaim,
            @NonNull TextView tvMembershipAgreement, @NonNull TextView tvOrderList,
            @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTrialTitle,
            @NonNull TextView tvUserAgreement, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.btnTry = btnTry;
        this.ivAfter = ivAfter;
        this.ivBefore = ivBefore;
        this.ivClose = ivClose;
        this.rvProducts = rvProducts;
        this.scrollContent = scrollContent;
        this.topBar = topBar;
        this.tvClaim = tvClaim;
        this.tvMembershipAgreement = tvMembershipAgreement;
        this.tvOrderList = tvOrderList;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTrialTitle = tvTrialTitle;
        this.tvUserAgreement = tvUserAgreement;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given layout params from a
     * container.
     */
    @NonNull
    public static ActivityVipPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachment makes inflate return the layout's own root instead of
        // parent, which bind needs; a non-null parent is still used to build the root's layout
        // params.
        View root = inflater.inflate(R.layout.activity_vip_payment, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVipPaymentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step stores the id before its lookup, so a break leaves id naming exactly the
        // absent view; if both bottomSheet and btnTry were missing, the message would name
        // bottomSheet because it is checked first.
        missingId: {
            id = R.id.bottomSheet;
            LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.btnTry;
            TextView btnTry = ViewBindings.findChildViewById(rootView, id);
            if (btnTry == null) {
                break missingId;
            }

            id = R.id.ivAfter;
            ImageView ivAfter = ViewBindings.findChildViewById(rootView, id);
            if (ivAfter == null) {
                break missingId;
            }

            id = R.id.ivBefore;
            ImageView ivBefore = ViewBindings.findChildViewById(rootView, id);
            if (ivBefore == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rvProducts;
            RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvProducts == null) {
                break missingId;
            }

            id = R.id.scrollContent;
            NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.topBar;
            ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tvClaim;
            TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
            if (tvClaim == null) {
                break missingId;
            }

            id = R.id.tvMembershipAgreement;
            TextView tvMembershipAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvMembershipAgreement == null) {
                break missingId;
            }

            id = R.id.tvOrderList;
            TextView tvOrderList = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderList == null) {
                break missingId;
            }

            id = R.id.tvPrivacyPolicy;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tvTrialTitle;
            TextView tvTrialTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTrialTitle == null) {
                break missingId;
            }

            id = R.id.tvUserAgreement;
            TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type fails
            // here with a ClassCastException after every child was found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return new ActivityVipPaymentBinding(rootLayout, bottomSheet, btnTry, ivAfter,
                    ivBefore, ivClose, rvProducts, scrollContent, topBar, tvClaim, tvMembershipAgreement,
                    tvOrderList, tvPrivacyPolicy, tvTrialTitle, tvUserAgreement, rootLayout);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
