/*
 * Wraps one group selection row: a checkbox, a default icon, a nested RecyclerView, and two text
 * views for the app count and group name. The row can come from inflating item_group_select or
 * from an existing view passed to bind. bind resolves all five children by ID before the
 * constructor runs. Callers then read the public final fields directly. If a child is missing, no
 * instance is created and a NullPointerException naming that ID is thrown.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

/**
 * 分组选择视图绑定类
 * 
 * 该类用于绑定分组选择布局中的视图组件，提供对组件的类型安全访问。
 * 实现了ViewBinding接口，简化视图操作。
 */
public final class ItemGroupSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckBox cbGroup;

    @NonNull
    public final ImageView ivDefaultIcon;

    /**
     * This binding only holds the nested list reference; it sets no adapter or layout manager on
     * it.
     */
    @NonNull
    public final RecyclerView rvGroupApps;

    @NonNull
    public final TextView tvAppCount;

    @NonNull
    public final TextView tvGroupName;

    public ItemGroupSelectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbGroup,
            @NonNull ImageView ivDefaultIcon, @NonNull RecyclerView rvGroupApps, @NonNull TextView tvAppCount,
            @NonNull TextView tvGroupName) {
        this.rootView = rootView;
        this.cbGroup = cbGroup;
        this.ivDefaultIcon = ivDefaultIcon;
        this.rvGroupApps = rvGroupApps;
        this.tvAppCount = tvAppCount;
        this.tvGroupName = tvGroupName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                boolean attachToParent) {
        // attachToParent is never forwarded to the inflater, so the parent can size the row
        // without adding it. The addView call below does the attaching instead.
        View root = inflater.inflate(R.layout.item_group_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupSelectBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and the first null leaves the block. If both cb_group and
        // tv_group_name are absent, only cb_group is reported, because it is checked first.
        missingId: {
            id = R.id.cb_group;
            CheckBox cbGroup = ViewBindings.findChildViewById(rootView, id);
            if (cbGroup == null) {
                break missingId;
            }

            id = R.id.iv_default_icon;
            ImageView ivDefaultIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDefaultIcon == null) {
                break missingId;
            }

            id = R.id.rv_group_apps;
            RecyclerView rvGroupApps = ViewBindings.findChildViewById(rootView, id);
            if (rvGroupApps == null) {
                break missingId;
            }

            id = R.id.tv_app_count;
            TextView tvAppCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAppCount == null) {
                break missingId;
            }

            id = R.id.tv_group_name;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout. A layout whose root is another type fails here
            // with ClassCastException, not with the missing-ID error.
            return new ItemGroupSelectBinding((LinearLayout) rootView, cbGroup, ivDefaultIcon, rvGroupApps, tvAppCount,
                    tvGroupName);
        }
        // This line is reached only through a break, so id holds the last ID assigned, which is
        // the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
