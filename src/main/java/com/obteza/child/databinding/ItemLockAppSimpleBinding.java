/*
 * Exposes the icon and name views of a simple app row in the lock-app feature. The row is built
 * either by inflating item_lock_app_simple or by binding an existing view. Both paths meet in
 * bind, which resolves each child by ID. If either child is missing, bind throws instead of
 * returning a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

/**
 * 锁应用简单项视图绑定类
 * 
 * 该类用于绑定锁应用功能中简单应用项布局中的视图组件，提供对组件的类型安全访问。
 * 实现了ViewBinding接口，简化视图操作。
 */
public final class ItemLockAppSimpleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivAppIcon;

    @NonNull
    public final TextView tvAppName;

    public ItemLockAppSimpleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppIcon,
            @NonNull TextView tvAppName) {
        this.rootView = rootView;
        this.ivAppIcon = ivAppIcon;
        this.tvAppName = tvAppName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLockAppSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLockAppSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                boolean attachToParent) {
        // The parent is passed only for layout parameters. The view is added below by an explicit
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_lock_app_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLockAppSimpleBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id. The break then carries that ID to the error path
        // after the block.
        missingId: {
            id = R.id.iv_app_icon;
            ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAppIcon == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ItemLockAppSimpleBinding((LinearLayout) rootView, ivAppIcon, tvAppName);
        }
        // Builds the error text from the resource name of the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
