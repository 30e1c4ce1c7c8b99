/*
 * Binds the views of the dialog_duration_picker layout to typed fields under a LinearLayout root:
 * two action views, nine preset views, a NumberPicker and a title. Both inflate methods inflate
 * the layout and hand its root to bind, which can also take a root inflated elsewhere. bind looks
 * up all thirteen views by id in a fixed order and constructs the binding only once every one is
 * found. The first missing view ends the lookup with a NullPointerException naming its resource.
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

public final class DialogDurationPickerBinding implements ViewBinding {
  /**
   * Layout root, stored after bind casts it to LinearLayout; a root of any other type fails there
   * with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Each preset view is bound to its own id; the digits in the field names follow those ids, and
   * nothing in this class assigns them a value or behaviour.
   */
  @NonNull
  public final TextView btnPreset10;

  @NonNull
  public final TextView btnPreset20;

  @NonNull
  public final TextView btnPreset30;

  @NonNull
  public final TextView btnPreset40;

  @NonNull
  public final TextView btnPreset45;

  @NonNull
  public final TextView btnPreset50;

  @NonNull
  public final TextView btnPreset60;

  @NonNull
  public final TextView btnPreset70;

  @NonNull
  public final TextView btnPreset80;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the thirteen views and the root without checking them; bind is where non-null and type
   * are guaranteed.
   */
  public DialogDurationPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull TextView btnPreset10, @NonNull TextView btnPreset20,
      @NonNull TextView btnPreset30, @NonNull TextView btnPreset40, @NonNull TextView btnPreset45,
      @NonNull TextView btnPreset50, @NonNull TextView btnPreset60, @NonNull TextView btnPreset70,
      @NonNull TextView btnPreset80, @NonNull NumberPicker numberPicker,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnPreset10 = btnPreset10;
    this.btnPreset20 = btnPreset20;
    this.btnPreset30 = btnPreset30;
    this.btnPreset40 = btnPreset40;
    this.btnPreset45 = btnPreset45;
    this.btnPreset50 = btnPreset50;
    this.btnPreset60 = btnPreset60;
    this.btnPreset70 = btnPreset70;
    this.btnPreset80 = btnPreset80;
    this.numberPicker = numberPicker;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root bind received, not any parent it may have been attached to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no container to build layout
   * params from and the view is left detached.
   */
  @NonNull
  public static DialogDurationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDurationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // but still return the layout root, which is what bind must receive.
    View root = inflater.inflate(R.layout.dialog_duration_picker, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing view rather than returning a partial binding, so every field of a
   * returned binding is non-null.
   */
  @NonNull
  public static DialogDurationPickerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    // Lookups run in declaration order, and a break skips the return with id set to the view that
    // failed. For example, if btn_preset_45 is absent, the first six lookups succeed, id holds
    // R.id.btn_preset_45, and the six lookups after it, through tv_title, never run.
    missingId: {
      id = R.id.btn_cancel;
      // The search starts below rootView's children, and the generic result is cast to each
      // local's type on assignment, so a view of another class throws a ClassCastException.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_preset_10;
      TextView btnPreset10 = ViewBindings.findChildViewById(rootView, id);
      if (btnPreset10 == null) {
        break missingId;
      }

      id = R.id.btn_preset_20;
      TextView btnPreset20 = ViewBindings.findChildViewById(rootView, id);
      if (btnPreset20 == null) {
        break missingId;
      }

      id = R.id.btn_preset_30;
      TextView btnPreset30 = ViewBindings.findChildViewById(rootView, id);
      if (btnPreset30 == null) {
        break missingId;
      }

      id = R.id.btn_preset_40;
      TextView btnPreset40 = ViewBindings.findChildViewById(rootView, id);
      if (btnPreset40 == null) {
        break missingId;
      }

      id = R.id.btn_preset_45;
      TextView btnPreset45 = ViewBindings.findChildViewById(rootView, id);
      if (btnPreset45 == null) {
        break missingId;
      }

      id = R.id.btn_preset_50;
      TextView btnPreset50 = ViewBindings.findChildViewById(rootView, id);
      if (btnPreset50 == null) {
        break missingId;
      }

      id = R.id.btn_preset_60;
      TextView btnPreset60 = ViewBindings.findChildViewById(rootView, id);
      if (btnPreset60 == null) {
        break missingId;
      }

      id = R.id.btn_preset_70;
      TextView btnPreset70 = ViewBindings.findChildViewById(rootView, id);
      if (btnPreset70 == null) {
        break missingId;
      }

      id = R.id.btn_preset_80;
      TextView btnPreset80 = ViewBindings.findChildViewById(rootView, id);
      if (btnPreset80 == null) {
        break missingId;
      }

      id = R.id.number_picker;
      // Cast to NumberPicker on assignment; a different view class under this id fails here rather
      // than later at the constructor.
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have returned a view, in the same order the
      // constructor takes them.
      return new DialogDurationPickerBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          btnPreset10, btnPreset20, btnPreset30, btnPreset40, btnPreset45, btnPreset50, btnPreset60,
          btnPreset70, btnPreset80, numberPicker, tvTitle);
    }
    // Resolves the numeric id that failed into its full resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
