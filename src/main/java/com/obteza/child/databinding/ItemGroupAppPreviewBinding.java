/*
 * Gives direct access to the icon and name views of one app preview row. An instance is built
 * either by inflating the item_group_app_preview layout or by wrapping a view that was already
 * inflated. Both inflate overloads end in bind. bind looks up each child by ID and throws if any
 * is absent, so a returned object always has every field set.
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
 * 分组应用预览视图绑定类
 * 
 * 该类用于绑定应用预览项布局中的视图组件，提供对组件的类型安全访问。
 * 实现了ViewBinding接口，简化视图操作。
 */
public final class ItemGroupAppPreviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    public ItemGroupAppPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupAppPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupAppPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                boolean attachToParent) {
        // False is always passed to the inflater, so the parent only supplies layout parameters.
        // Attaching happens separately below, so when attachToParent is true the parent must be
        // non-null.
        View root = inflater.inflate(R.layout.item_group_app_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupAppPreviewBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so on a break it still names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemGroupAppPreviewBinding((LinearLayout) rootView, ivIcon, tvName);
        }
        // getResourceName turns the int ID into its package-qualified name, so the message shows a
        // readable ID instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
