/*
 * Binds the dialog_time_range_picker layout to final fields: a LinearLayout root, cancel and
 * confirm TextViews, and four NumberPickers for the start and end hour and minute. The inflate
 * methods create the tree and hand it to bind. bind finds each child by id in a fixed order and
 * throws for the first one absent. It holds no picker values of its own: callers read and
 * configure the pickers directly.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class DialogTimeRangePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * The pickers are bound as they are. Their ranges, values and any check that end follows start
   * are not set anywhere here.
   */
  @NonNull
  public final NumberPicker pickerEndHour;

  @NonNull
  public final NumberPicker pickerEndMinute;

  @NonNull
  public final NumberPicker pickerStartHour;

  @NonNull
  public final NumberPicker pickerStartMinute;

  /**
   * The arguments are stored in the order the fields are declared, end pickers before start
   * pickers. A direct caller must match that order, because all four share the NumberPicker type
   * and a swap would still compile.
   */
  public DialogTimeRangePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull NumberPicker pickerEndHour,
      @NonNull NumberPicker pickerEndMinute, @NonNull NumberPicker pickerStartHour,
      @NonNull NumberPicker pickerStartMinute) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.pickerEndHour = pickerEndHour;
    this.pickerEndMinute = pickerEndMinute;
    this.pickerStartHour = pickerStartHour;
    this.pickerStartMinute = pickerStartMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned, while parent still provides
    // matching layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_time_range_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeRangePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // End pickers are looked up before start pickers. For example, with picker_end_minute and
    // picker_start_hour both missing, picker_end_minute is the id reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.picker_end_hour;
      NumberPicker pickerEndHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerEndHour == null) {
        break missingId;
      }

      id = R.id.picker_end_minute;
      NumberPicker pickerEndMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerEndMinute == null) {
        break missingId;
      }

      id = R.id.picker_start_hour;
      NumberPicker pickerStartHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerStartHour == null) {
        break missingId;
      }

      id = R.id.picker_start_minute;
      NumberPicker pickerStartMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerStartMinute == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type throws ClassCastException only
      // after all six children were found.
      return new DialogTimeRangePickerBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          pickerEndHour, pickerEndMinute, pickerStartHour, pickerStartMinute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads like "Missing required view with ID:
    // com.obteza.child:id/picker_start_minute".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
