/*
 * Gives typed, final references to the fifteen views of the dialog_start_time_type_selector
 * layout: the root plus fourteen children found by id. Both inflate overloads end in bind, and
 * bind is also the entry point for a root that was inflated elsewhere. bind looks up each child id
 * in a fixed order and builds the object only once all of them are found. Otherwise it throws and
 * never returns a partly filled binding. The object never queries the tree again, so it reflects
 * exactly the views present when bind ran.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogStartTimeTypeSelectorBinding implements ViewBinding {
  /**
   * The same view that getRoot returns. bind casts the passed root to LinearLayout only after
   * every child lookup succeeds, so a root of another type fails with ClassCastException rather
   * than with the missing-id exception.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final MaterialCardView cardStartTimeDetail;

  @NonNull
  public final LinearLayout llStartDelayConfig;

  @NonNull
  public final LinearLayout llStartPeriodicConfig;

  @NonNull
  public final LinearLayout llStartTimepointConfig;

  /**
   * The four radio buttons are looked up by their own ids, separately from rgStartTimeType.
   * Nothing here checks that they sit inside that group or which one is checked.
   */
  @NonNull
  public final RadioButton rbStartDelay;

  @NonNull
  public final RadioButton rbStartImmediate;

  @NonNull
  public final RadioButton rbStartPeriodic;

  @NonNull
  public final RadioButton rbStartTimepoint;

  @NonNull
  public final RadioGroup rgStartTimeType;

  @NonNull
  public final TextView tvStartDelayTime;

  @NonNull
  public final TextView tvStartPeriodic;

  @NonNull
  public final TextView tvStartTimepoint;

  public DialogStartTimeTypeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull MaterialCardView cardStartTimeDetail, @NonNull LinearLayout llStartDelayConfig,
      @NonNull LinearLayout llStartPeriodicConfig, @NonNull LinearLayout llStartTimepointConfig,
      @NonNull RadioButton rbStartDelay, @NonNull RadioButton rbStartImmediate,
      @NonNull RadioButton rbStartPeriodic, @NonNull RadioButton rbStartTimepoint,
      @NonNull RadioGroup rgStartTimeType, @NonNull TextView tvStartDelayTime,
      @NonNull TextView tvStartPeriodic, @NonNull TextView tvStartTimepoint) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cardStartTimeDetail = cardStartTimeDetail;
    this.llStartDelayConfig = llStartDelayConfig;
    this.llStartPeriodicConfig = llStartPeriodicConfig;
    this.llStartTimepointConfig = llStartTimepointConfig;
    this.rbStartDelay = rbStartDelay;
    this.rbStartImmediate = rbStartImmediate;
    this.rbStartPeriodic = rbStartPeriodic;
    this.rbStartTimepoint = rbStartTimepoint;
    this.rgStartTimeType = rgStartTimeType;
    this.tvStartDelayTime = tvStartDelayTime;
    this.tvStartPeriodic = tvStartPeriodic;
    this.tvStartTimepoint = tvStartTimepoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The layout's root then has no parent to build
   * layout params from, so any layout_ attributes on it are not applied.
   */
  @NonNull
  public static DialogStartTimeTypeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartTimeTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. Passing parent still lets the inflater create layout params that match that parent.
    View root = inflater.inflate(R.layout.dialog_start_time_type_selector, parent, false);
    // Attaching needs a real parent: with attachToParent true and a null parent, this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartTimeTypeSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order written, and each break happens at the first null. For example, if
    // both rb_start_delay and tv_start_timepoint are missing, the check for rb_start_delay fires
    // first, id still holds that value, and the later ids are never looked up.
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

      id = R.id.card_start_time_detail;
      MaterialCardView cardStartTimeDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardStartTimeDetail == null) {
        break missingId;
      }

      id = R.id.ll_start_delay_config;
      LinearLayout llStartDelayConfig = ViewBindings.findChildViewById(rootView, id);
      if (llStartDelayConfig == null) {
        break missingId;
      }

      id = R.id.ll_start_periodic_config;
      LinearLayout llStartPeriodicConfig = ViewBindings.findChildViewById(rootView, id);
      if (llStartPeriodicConfig == null) {
        break missingId;
      }

      id = R.id.ll_start_timepoint_config;
      LinearLayout llStartTimepointConfig = ViewBindings.findChildViewById(rootView, id);
      if (llStartTimepointConfig == null) {
        break missingId;
      }

      id = R.id.rb_start_delay;
      RadioButton rbStartDelay = ViewBindings.findChildViewById(rootView, id);
      if (rbStartDelay == null) {
        break missingId;
      }

      id = R.id.rb_start_immediate;
      RadioButton rbStartImmediate = ViewBindings.findChildViewById(rootView, id);
      if (rbStartImmediate == null) {
        break missingId;
      }

      id = R.id.rb_start_periodic;
      RadioButton rbStartPeriodic = ViewBindings.findChildViewById(rootView, id);
      if (rbStartPeriodic == null) {
        break missingId;
      }

      id = R.id.rb_start_timepoint;
      RadioButton rbStartTimepoint = ViewBindings.findChildViewById(rootView, id);
      if (rbStartTimepoint == null) {
        break missingId;
      }

      id = R.id.rg_start_time_type;
      RadioGroup rgStartTimeType = ViewBindings.findChildViewById(rootView, id);
      if (rgStartTimeType == null) {
        break missingId;
      }

      id = R.id.tv_start_delay_time;
      TextView tvStartDelayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDelayTime == null) {
        break missingId;
      }

      id = R.id.tv_start_periodic;
      TextView tvStartPeriodic = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPeriodic == null) {
        break missingId;
      }

      id = R.id.tv_start_timepoint;
      TextView tvStartTimepoint = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimepoint == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, so every constructor argument
      // meets its @NonNull contract at this point.
      return new DialogStartTimeTypeSelectorBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          cardStartTimeDetail, llStartDelayConfig, llStartPeriodicConfig, llStartTimepointConfig,
          rbStartDelay, rbStartImmediate, rbStartPeriodic, rbStartTimepoint, rgStartTimeType,
          tvStartDelayTime, tvStartPeriodic, tvStartTimepoint);
    }
    // The resource name is resolved only on the failure path, so a successful bind never looks up
    // resource names.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads like "Missing required view with ID: com.obteza.child:id/rb_start_delay".
    // Only one id is reported even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
