/*
 * Binds a home tab item that has a tab icon, a tip icon and a tab label inside a ConstraintLayout.
 * An instance comes from inflating item_home_tab_layout or from calling bind on an existing view.
 * bind finds three children by ID and takes the content container to be the root itself. As a
 * result, rootView and llContent refer to one object. Any missing child aborts the bind with a
 * NullPointerException naming it.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

/**
 * 首页标签布局视图绑定类
 * 
 * 该类用于绑定首页标签布局中的视图组件，提供对组件的类型安全访问。
 * 实现了ViewBinding接口，简化视图操作。
 */
public final class ItemHomeTabLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIconTip;

    @NonNull
    public final ImageView ivTab;

    /**
     * Holds the same ConstraintLayout object as rootView. bind fills it from the root rather than
     * through an ID lookup.
     */
    @NonNull
    public final ConstraintLayout llContent;

    @NonNull
    public final TextView tvTab;

    public ItemHomeTabLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIconTip,
            @NonNull ImageView ivTab, @NonNull ConstraintLayout llContent, @NonNull TextView tvTab) {
        this.rootView = rootView;
        this.ivIconTip = ivIconTip;
        this.ivTab = ivTab;
        this.llContent = llContent;
        this.tvTab = tvTab;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards only if asked. A null parent is
        // acceptable only when attachToParent is false.
        View root = inflater.inflate(R.layout.item_home_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeTabLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_icon_tip;
            ImageView ivIconTip = ViewBindings.findChildViewById(rootView, id);
            if (ivIconTip == null) {
                break missingId;
            }

            id = R.id.iv_tab;
            ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
            if (ivTab == null) {
                break missingId;
            }

            // No lookup happens here because the container is the root itself. This step cannot
            // break out of the block and leaves id unchanged.
            ConstraintLayout llContent = (ConstraintLayout) rootView;

            id = R.id.tv_tab;
            TextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            return new ItemHomeTabLayoutBinding((ConstraintLayout) rootView, ivIconTip, ivTab, llContent, tvTab);
        }
        // For example, if iv_tab is absent, the break follows its lookup, so id is R.id.iv_tab and
        // its resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
