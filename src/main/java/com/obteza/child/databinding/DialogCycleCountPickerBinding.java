/*
 * Binds the three views of the dialog_cycle_count_picker layout to typed fields under a
 * LinearLayout root. The two inflate methods inflate the layout and pass its root to bind, which
 * may also be called directly with a root inflated elsewhere. bind looks the views up by id in
 * order and throws a NullPointerException naming the first one it cannot find.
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

public final class DialogCycleCountPickerBinding implements ViewBinding {
  /**
   * Layout root after bind casts it to LinearLayout; a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final NumberPicker numberPickerCycle;

  public DialogCycleCountPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull NumberPicker numberPickerCycle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.numberPickerCycle = numberPickerCycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCycleCountPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since the root is added to it with addView.
   */
  @NonNull
  public static DialogCycleCountPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root, which
    // bind needs, while still letting parent supply layout params.
    View root = inflater.inflate(R.layout.dialog_cycle_count_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Guarantees all fields are non-null on return, or throws.
   */
  @NonNull
  public static DialogCycleCountPickerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    // Each found view falls through to the next lookup, and a missing one breaks to the error
    // path. For example, if btn_confirm is absent, btn_cancel is found first, id ends as
    // R.id.btn_confirm, and number_picker_cycle is never searched for.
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

      id = R.id.number_picker_cycle;
      // The generic lookup result is cast to NumberPicker on assignment, so a view of another
      // class under this id throws a ClassCastException.
      NumberPicker numberPickerCycle = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerCycle == null) {
        break missingId;
      }

      return new DialogCycleCountPickerBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          numberPickerCycle);
    }
    // Resolves the id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
