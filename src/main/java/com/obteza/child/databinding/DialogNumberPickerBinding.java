/*
 * Binds the dialog_number_picker layout: a NumberPicker, two TextViews labelled by ID as title and
 * unit, and two action TextViews, all under a LinearLayout root. inflate loads the layout and
 * defers to bind. bind looks up the five child views in order and throws on the first one missing,
 * so a returned instance always has every field set.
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

public final class DialogNumberPickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnExecute;

    @NonNull
    public final NumberPicker numberPicker;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnit;

    public DialogNumberPickerBinding(
            @NonNull LinearLayout root,
            @NonNull TextView btnCancel,
            @NonNull TextView btnExecute,
            @NonNull NumberPicker numberPicker,
            @NonNull TextView tvTitle,
            @NonNull TextView tvUnit) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnExecute = btnExecute;
        this.numberPicker = numberPicker;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater and adds the view afterwards so bind receives the layout root,
     * not parent; parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static DialogNumberPickerBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_number_picker, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each ID is looked up only beneath view. IDs such as tv_title and btn_cancel also appear in
     * other layouts, but that causes no clash because no lookup leaves this subtree.
     */
    @NonNull
    public static DialogNumberPickerBinding bind(@NonNull View view) {
        int viewId;
        
        viewId = R.id.btn_cancel;
        TextView btnCancel = ViewBindings.findChildViewById(view, viewId);
        if (btnCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.btn_execute;
        TextView btnExecute = ViewBindings.findChildViewById(view, viewId);
        if (btnExecute == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.number_picker;
        NumberPicker numberPicker = ViewBindings.findChildViewById(view, viewId);
        if (numberPicker == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(view, viewId);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        viewId = R.id.tv_unit;
        TextView tvUnit = ViewBindings.findChildViewById(view, viewId);
        if (tvUnit == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        
        // Casting view requires the layout's root element to be a LinearLayout; otherwise this
        // throws ClassCastException.
        return new DialogNumberPickerBinding(
            (LinearLayout) view, btnCancel, btnExecute, numberPicker, tvTitle, tvUnit
        );
    }
}
