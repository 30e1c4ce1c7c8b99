/*
 * Holds references to the views of one lock task row inside a FrameLayout. The row has a more icon
 * and nine text views covering the task name, state, lock type, intensity, start and end info, and
 * a time range tip. An instance comes from inflating item_lock_task or from calling bind on an
 * existing row. bind resolves all ten children in a fixed order. It stops at the first one missing
 * and throws a NullPointerException that names it, so callers never see a half-filled binding.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

/**
 * 锁定任务项视图绑定类
 * 
 * 该类用于绑定锁定任务项布局中的视图组件，提供对组件的类型安全访问。
 * 实现了ViewBinding接口，简化视图操作。
 */
public final class ItemLockTaskBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvEndTimeInfo;

    @NonNull
    public final TextView tvLockIntensity;

    @NonNull
    public final TextView tvLockType;

    @NonNull
    public final TextView tvStartTimeInfo;

    @NonNull
    public final TextView tvTaskEndType;

    @NonNull
    public final TextView tvTaskName;

    @NonNull
    public final TextView tvTaskStartType;

    @NonNull
    public final TextView tvTaskState;

    @NonNull
    public final TextView tvTimeRangeTip;

    /**
     * The constructor performs no lookups or null checks. Only bind guarantees that each reference
     * was found under the given root.
     */
    public ItemLockTaskBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMore,
            @NonNull TextView tvEndTimeInfo, @NonNull TextView tvLockIntensity, @NonNull TextView tvLockType,
            @NonNull TextView tvStartTimeInfo, @NonNull TextView tvTaskEndType, @NonNull TextView tvTaskName,
            @NonNull TextView tvTaskStartType, @NonNull TextView tvTaskState, @NonNull TextView tvTimeRangeTip) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.tvEndTimeInfo = tvEndTimeInfo;
        this.tvLockIntensity = tvLockIntensity;
        this.tvLockType = tvLockType;
        this.tvStartTimeInfo = tvStartTimeInfo;
        this.tvTaskEndType = tvTaskEndType;
        this.tvTaskName = tvTaskName;
        this.tvTaskStartType = tvTaskStartType;
        this.tvTaskState = tvTaskState;
        this.tvTimeRangeTip = tvTimeRangeTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLockTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLockTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                boolean attachToParent) {
        // Inflation never attaches directly. Attaching, if requested, is done with addView
        // afterwards, so parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.item_lock_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLockTaskBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path after it. id
        // keeps the ID of whichever lookup failed. Checks run in the order listed, so with several
        // views absent, the one checked earliest is reported.
        missingId: {
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tv_end_time_info;
            TextView tvEndTimeInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTimeInfo == null) {
                break missingId;
            }

            id = R.id.tv_lock_intensity;
            TextView tvLockIntensity = ViewBindings.findChildViewById(rootView, id);
            if (tvLockIntensity == null) {
                break missingId;
            }

            id = R.id.tv_lock_type;
            TextView tvLockType = ViewBindings.findChildViewById(rootView, id);
            if (tvLockType == null) {
                break missingId;
            }

            id = R.id.tv_start_time_info;
            TextView tvStartTimeInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTimeInfo == null) {
                break missingId;
            }

            id = R.id.tv_task_end_type;
            TextView tvTaskEndType = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskEndType == null) {
                break missingId;
            }

            id = R.id.tv_task_name;
            TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskName == null) {
                break missingId;
            }

            id = R.id.tv_task_start_type;
            TextView tvTaskStartType = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskStartType == null) {
                break missingId;
            }

            id = R.id.tv_task_state;
            TextView tvTaskState = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskState == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return below means all ten children were
            // found.
            id = R.id.tv_time_range_tip;
            TextView tvTimeRangeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeRangeTip == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a layout with a different root type throws
            // ClassCastException here.
            return new ItemLockTaskBinding((FrameLayout) rootView, ivMore, tvEndTimeInfo, tvLockIntensity, tvLockType,
                    tvStartTimeInfo, tvTaskEndType, tvTaskName, tvTaskStartType, tvTaskState, tvTimeRangeTip);
        }
        // If tv_task_state were missing, the break after its lookup leaves id as
        // R.id.tv_task_state. The message then ends with that ID's package-qualified resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
