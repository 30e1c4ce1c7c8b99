/*
 * Wraps the empty-state card of the lock screen theme list. The card exposes only its root view.
 * bind does no child lookups; it only checks for null and casts the root, so the binding is ready
 * as soon as inflation succeeds.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obteza.child.R;
import com.google.android.material.card.MaterialCardView;

/**
 * 锁屏主题空列表视图绑定类
 * 
 * 该类用于绑定锁屏主题空列表项布局中的视图组件，提供对组件的类型安全访问。
 * 实现了ViewBinding接口，简化视图操作。
 */
public final class ItemLockScreenThemeEmptyBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    public ItemLockScreenThemeEmptyBinding(@NonNull MaterialCardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLockScreenThemeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLockScreenThemeEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_lock_screen_theme_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLockScreenThemeEmptyBinding bind(@NonNull View rootView) {
        // With no child IDs to look up, this null check is the only failure path besides the cast
        // below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a MaterialCardView, or this cast throws ClassCastException.
        return new ItemLockScreenThemeEmptyBinding((MaterialCardView) rootView);
    }
}
