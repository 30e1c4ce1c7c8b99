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
 * 应用告警悬浮窗视图绑定类（view_app_manager_warn）
 */
public final class ViewAppManagerWarnBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView btBack;
    @NonNull
    public final ImageView ivWarnIcon;
    @NonNull
    public final TextView tvCardno;
    @NonNull
    public final TextView tvDisableTip1;
    @NonNull
    public final TextView tvMeassage2;

    public ViewAppManagerWarnBinding(@NonNull LinearLayout rootView, @NonNull TextView btBack,
            @NonNull ImageView ivWarnIcon, @NonNull TextView tvCardno, @NonNull TextView tvDisableTip1,
            @NonNull TextView tvMeassage2) {
        this.rootView = rootView;
        this.btBack = btBack;
        this.ivWarnIcon = ivWarnIcon;
        this.tvCardno = tvCardno;
        this.tvDisableTip1 = tvDisableTip1;
        this.tvMeassage2 = tvMeassage2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAppManagerWarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_app_manager_warn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAppManagerWarnBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bt_back;
            TextView btBack = ViewBindings.findChildViewById(rootView, id);
            if (btBack == null) {
                break missingId;
            }

            id = R.id.iv_warn_icon;
            ImageView ivWarnIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivWarnIcon == null) {
                break missingId;
            }

            id = R.id.tv_cardno;
            TextView tvCardno = ViewBindings.findChildViewById(rootView, id);
            if (tvCardno == null) {
                break missingId;
            }

            id = R.id.tv_disable_tip1;
            TextView tvDisableTip1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDisableTip1 == null) {
                break missingId;
            }

            id = R.id.tv_meassage2;
            TextView tvMeassage2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMeassage2 == null) {
                break missingId;
            }

            return new ViewAppManagerWarnBinding((LinearLayout) rootView, btBack, ivWarnIcon, tvCardno, tvDisableTip1,
                    tvMeassage2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
