/*
 * Binds the dialog_start_time_picker layout: two NumberPickers, a title TextView and two action
 * TextViews under a LinearLayout root. inflate loads the layout and hands its root to bind. bind
 * resolves the five IDs and throws a NullPointerException naming the first missing one. Nothing
 * here sets the pickers' ranges or values, and nothing links them to each other; the class only
 * stores references.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class DialogStartTimePickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    /**
     * Independent of pickerMinute; no code here ties one picker's value to the other's.
     */
    @NonNull
    public final NumberPicker pickerHour;

    @NonNull
    public final NumberPicker pickerMinute;

    @NonNull
    public final TextView tvTitle;

    public DialogStartTimePickerBinding(
            @NonNull LinearLayout root,
            @NonNull TextView btnCancel,
            @NonNull TextView btnConfirm,
            @NonNull NumberPicker pickerHour,
            @NonNull NumberPicker pickerMinute,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.pickerHour = pickerHour;
        this.pickerMinute = pickerMinute;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogStartTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false and adds the view by hand, so bind always receives the layout
     * root; parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static DialogStartTimePickerBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_start_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The five lookups run in order and stop at the first missing ID, whose resource name goes
     * into the exception message.
     */
    @NonNull
    public static DialogStartTimePickerBinding bind(@NonNull View view) {
        int viewId;
        
        viewId = R.id.btn_cancel;
        TextView btnCancel = ViewBindings.findChildViewById(view, viewId);
        if (btnCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.btn_confirm;
        TextView btnConfirm = ViewBindings.findChildViewById(view, viewId);
        if (btnConfirm == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.picker_hour;
        NumberPicker pickerHour = ViewBindings.findChildViewById(view, viewId);
        if (pickerHour == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.picker_minute;
        NumberPicker pickerMinute = ViewBindings.findChildViewById(view, viewId);
        if (pickerMinute == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(view, viewId);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        // The cast requires the layout's top element to be a LinearLayout; otherwise
        // ClassCastException is thrown after every lookup has passed.
        return new DialogStartTimePickerBinding(
            (LinearLayout) view, btnCancel, btnConfirm, pickerHour, pickerMinute, tvTitle
        );
    }
}
