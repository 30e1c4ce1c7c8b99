/*
 * Binds the online template empty-state card and its hint text view. An instance comes from
 * inflating item_online_template_empty or from calling bind on an existing card. bind resolves the
 * single required child by ID and then casts the root. If the hint view is absent, it throws a
 * NullPointerException naming the ID.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.google.android.material.card.MaterialCardView;

/**
 * 在线模板空列表视图绑定类
 * 
 * 该类用于绑定在线模板空列表项布局中的视图组件，提供对组件的类型安全访问。
 * 实现了ViewBinding接口，简化视图操作。
 */
public final class ItemOnlineTemplateEmptyBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final TextView tvEmptyHint;

    public ItemOnlineTemplateEmptyBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvEmptyHint) {
        this.rootView = rootView;
        this.tvEmptyHint = tvEmptyHint;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnlineTemplateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnlineTemplateEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                boolean attachToParent) {
        // The inflater never attaches the view. addView does so afterwards if requested, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_online_template_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnlineTemplateEmptyBinding bind(@NonNull View rootView) {
        int id;
        // There is only one lookup, so on failure id can only be R.id.tv_empty_hint.
        missingId: {
            id = R.id.tv_empty_hint;
            TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyHint == null) {
                break missingId;
            }

            // The root must be a MaterialCardView, or this cast throws ClassCastException.
            return new ItemOnlineTemplateEmptyBinding((MaterialCardView) rootView, tvEmptyHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
