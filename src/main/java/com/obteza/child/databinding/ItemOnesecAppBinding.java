/*
 * Binds the views of one app card in the item_onesec_app layout: an icon, a container, four text
 * views and a dot view. The binding is created by inflating that layout or by calling bind on an
 * existing card. bind resolves the seven children in field order and stops at the first one
 * missing. It then throws a NullPointerException carrying that ID's resource name. On success, the
 * public final fields give the adapter direct access without further lookups.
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
import com.google.android.material.card.MaterialCardView;

/**
 * 一秒应用项视图绑定类
 * 
 * 该类用于绑定一秒应用项布局中的视图组件，提供对组件的类型安全访问。
 * 实现了ViewBinding接口，简化视图操作。
 */
public final class ItemOnesecAppBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ImageView ivAppIcon;

    @NonNull
    public final LinearLayout llContrnt;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvAppTime;

    @NonNull
    public final TextView tvDelayRemain;

    @NonNull
    public final TextView tvRestrictionType;

    /**
     * This field is typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View viewEnableDot;

    public ItemOnesecAppBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivAppIcon,
            @NonNull LinearLayout llContrnt, @NonNull TextView tvAppName, @NonNull TextView tvAppTime,
            @NonNull TextView tvDelayRemain, @NonNull TextView tvRestrictionType, @NonNull View viewEnableDot) {
        this.rootView = rootView;
        this.ivAppIcon = ivAppIcon;
        this.llContrnt = llContrnt;
        this.tvAppName = tvAppName;
        this.tvAppTime = tvAppTime;
        this.tvDelayRemain = tvDelayRemain;
        this.tvRestrictionType = tvRestrictionType;
        this.viewEnableDot = viewEnableDot;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnesecAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnesecAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                boolean attachToParent) {
        // The parent supplies layout parameters only. Attaching is a separate addView step that
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_onesec_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnesecAppBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID before searching, so the break always leaves id pointing at the
        // missing child.
        missingId: {
            id = R.id.iv_app_icon;
            ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAppIcon == null) {
                break missingId;
            }

            // The resource ID is spelled llContrnt, the same as the field. Renaming it requires
            // changing both the layout and this lookup.
            id = R.id.llContrnt;
            LinearLayout llContrnt = ViewBindings.findChildViewById(rootView, id);
            if (llContrnt == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tv_app_time;
            TextView tvAppTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAppTime == null) {
                break missingId;
            }

            id = R.id.tv_delay_remain;
            TextView tvDelayRemain = ViewBindings.findChildViewById(rootView, id);
            if (tvDelayRemain == null) {
                break missingId;
            }

            id = R.id.tv_restriction_type;
            TextView tvRestrictionType = ViewBindings.findChildViewById(rootView, id);
            if (tvRestrictionType == null) {
                break missingId;
            }

            id = R.id.view_enable_dot;
            // findChildViewById is generic, so its result type comes from the variable. Declaring
            // it as View accepts any view type the layout uses under this ID.
            View viewEnableDot = ViewBindings.findChildViewById(rootView, id);
            if (viewEnableDot == null) {
                break missingId;
            }

            // The root must be a MaterialCardView, or this cast throws ClassCastException.
            return new ItemOnesecAppBinding((MaterialCardView) rootView, ivAppIcon, llContrnt, tvAppName, tvAppTime,
                    tvDelayRemain, tvRestrictionType, viewEnableDot);
        }
        // This line is reached only by a break, so id names the first child in lookup order that
        // was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
