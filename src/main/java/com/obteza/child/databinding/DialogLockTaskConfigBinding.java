/*
 * Wraps the dialog_lock_task_config layout so callers reach its controls through final fields
 * instead of repeated lookups. Both inflate overloads funnel into bind. bind finds fourteen child
 * views by ID beneath a LinearLayout root and either returns a fully populated instance or throws.
 * A binding returned by bind therefore never holds a null view. Callers use getRoot as the content
 * view and read the fields to reach the EditText, the two action TextViews, the ImageView and the
 * selector and section rows.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class DialogLockTaskConfigBinding implements ViewBinding {
    /**
     * The inflated layout itself, cast to LinearLayout in bind; getRoot returns it, so the
     * layout's top element must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnExecute;

    @NonNull
    public final EditText etTaskName;

    @NonNull
    public final ImageView ivDropdown;

    /**
     * The section rows and the selector rows are separate IDs in the layout, and bind requires
     * every one of them to exist even if a caller only uses some.
     */
    @NonNull
    public final LinearLayout llDurationTypeSection;

    @NonNull
    public final LinearLayout llDurationTypeSelector;

    @NonNull
    public final LinearLayout llLockIntensitySelector;

    @NonNull
    public final LinearLayout llLockTypeSelector;

    @NonNull
    public final LinearLayout llStartTimeSection;

    @NonNull
    public final LinearLayout llStartTimeTypeSelector;

    @NonNull
    public final TextView tvDurationType;

    @NonNull
    public final TextView tvLockIntensity;

    @NonNull
    public final TextView tvLockType;

    @NonNull
    public final TextView tvStartTimeType;

    /**
     * Stores the given views as they are, without checks; only bind guarantees non-null arguments,
     * so direct callers must supply views from the same inflated tree themselves.
     */
    public DialogLockTaskConfigBinding(
            @NonNull LinearLayout root,
            @NonNull TextView btnCancel,
            @NonNull TextView btnExecute,
            @NonNull EditText etTaskName,
            @NonNull ImageView ivDropdown,
            @NonNull LinearLayout llDurationTypeSection,
            @NonNull LinearLayout llDurationTypeSelector,
            @NonNull LinearLayout llLockIntensitySelector,
            @NonNull LinearLayout llLockTypeSelector,
            @NonNull LinearLayout llStartTimeSection,
            @NonNull LinearLayout llStartTimeTypeSelector,
            @NonNull TextView tvDurationType,
            @NonNull TextView tvLockIntensity,
            @NonNull TextView tvLockType,
            @NonNull TextView tvStartTimeType) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnExecute = btnExecute;
        this.etTaskName = etTaskName;
        this.ivDropdown = ivDropdown;
        this.llDurationTypeSection = llDurationTypeSection;
        this.llDurationTypeSelector = llDurationTypeSelector;
        this.llLockIntensitySelector = llLockIntensitySelector;
        this.llLockTypeSelector = llLockTypeSelector;
        this.llStartTimeSection = llStartTimeSection;
        this.llStartTimeTypeSelector = llStartTimeTypeSelector;
        this.tvDurationType = tvDurationType;
        this.tvLockIntensity = tvLockIntensity;
        this.tvLockType = tvLockType;
        this.tvStartTimeType = tvStartTimeType;
    }

    /**
     * Satisfies ViewBinding by returning the same LinearLayout passed in as root, which is the
     * view to hand to a dialog or to a parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no parent LayoutParams; same
     * as inflate(inflater, null, false).
     */
    @NonNull
    public static DialogLockTaskConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attach set to false, and the view is added by hand when
     * asked. That way the returned view is the layout root rather than the parent, which is what
     * bind needs, while the parent still supplies LayoutParams. When attachToParent is true,
     * parent must be non-null or addView throws a NullPointerException.
     */
    @NonNull
    public static DialogLockTaskConfigBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_lock_task_config, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogLockTaskConfigBinding bind(@NonNull View view) {
        // Reused for every lookup so that a failure message can name whichever ID was being
        // resolved when the view turned out to be absent.
        int viewId;
        
        // Lookups run in a fixed order, and the first absent ID aborts the bind. For example, a
        // layout missing both et_task_name and tv_lock_type reports only et_task_name, since the
        // later check is never reached.
        viewId = R.id.btn_cancel;
        // findChildViewById searches beneath view and returns null when nothing carries the ID;
        // the check below turns that null into an exception with the resource name.
        TextView btnCancel = ViewBindings.findChildViewById(view, viewId);
        if (btnCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.btn_execute;
        TextView btnExecute = ViewBindings.findChildViewById(view, viewId);
        if (btnExecute == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.et_task_name;
        EditText etTaskName = ViewBindings.findChildViewById(view, viewId);
        if (etTaskName == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.iv_dropdown;
        ImageView ivDropdown = ViewBindings.findChildViewById(view, viewId);
        if (ivDropdown == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.ll_duration_type_section;
        LinearLayout llDurationTypeSection = ViewBindings.findChildViewById(view, viewId);
        if (llDurationTypeSection == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.ll_duration_type_selector;
        LinearLayout llDurationTypeSelector = ViewBindings.findChildViewById(view, viewId);
        if (llDurationTypeSelector == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.ll_lock_intensity_selector;
        LinearLayout llLockIntensitySelector = ViewBindings.findChildViewById(view, viewId);
        if (llLockIntensitySelector == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.ll_lock_type_selector;
        LinearLayout llLockTypeSelector = ViewBindings.findChildViewById(view, viewId);
        if (llLockTypeSelector == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.ll_start_time_section;
        LinearLayout llStartTimeSection = ViewBindings.findChildViewById(view, viewId);
        if (llStartTimeSection == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.ll_start_time_type_selector;
        LinearLayout llStartTimeTypeSelector = ViewBindings.findChildViewById(view, viewId);
        if (llStartTimeTypeSelector == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.tv_duration_type;
        TextView tvDurationType = ViewBindings.findChildViewById(view, viewId);
        if (tvDurationType == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.tv_lock_intensity;
        TextView tvLockIntensity = ViewBindings.findChildViewById(view, viewId);
        if (tvLockIntensity == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.tv_lock_type;
        TextView tvLockType = ViewBindings.findChildViewById(view, viewId);
        if (tvLockType == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.tv_start_time_type;
        TextView tvStartTimeType = ViewBindings.findChildViewById(view, viewId);
        if (tvStartTimeType == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        // The cast needs the layout's top element to be a LinearLayout; any other root type throws
        // ClassCastException here, after all fourteen lookups have already succeeded.
        return new DialogLockTaskConfigBinding(
            (LinearLayout) view,
            btnCancel,
            btnExecute,
            etTaskName,
            ivDropdown,
            llDurationTypeSection,
            llDurationTypeSelector,
            llLockIntensitySelector,
            llLockTypeSelector,
            llStartTimeSection,
            llStartTimeTypeSelector,
            tvDurationType,
            tvLockIntensity,
            tvLockType,
            tvStartTimeType
        );
    }
}
