/*
 * Holds typed references to the views of the dialog_duration_type_selector layout, so callers can
 * reach its buttons, radio choices, detail card and config panels without looking each one up by
 * id. Both inflate overloads build the view tree and hand its root to bind. bind resolves all
 * eighteen child views in a fixed order and builds the object only when every one is present. A
 * missing view ends the lookup at once and raises a NullPointerException naming that view's
 * resource. The binding keeps no state beyond its final fields, which are set once in the
 * constructor.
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

/**
 * The layout root is a LinearLayout, so bind casts whatever root it is given to that type, and any
 * other view type fails with a ClassCastException.
 */
public final class DialogDurationTypeSelectorBinding implements ViewBinding {
  /**
   * getRoot returns this same view, so it is what a caller attaches or shows to display the whole
   * layout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final MaterialCardView cardDurationDetail;

  /**
   * The four config panels are separate fields, and nothing in this class links a panel to a radio
   * button, so any showing or hiding of panels per choice has to happen outside it.
   */
  @NonNull
  public final LinearLayout llCountdownConfig;

  @NonNull
  public final LinearLayout llCycleTimepointConfig;

  @NonNull
  public final LinearLayout llTimepointConfig;

  @NonNull
  public final LinearLayout llTomatoConfig;

  /**
   * Each radio button is bound on its own, so callers can check or set a single choice directly
   * instead of going through rgDurationType's checked id.
   */
  @NonNull
  public final RadioButton rbCountdown;

  @NonNull
  public final RadioButton rbCycleTimepoint;

  @NonNull
  public final RadioButton rbTimepoint;

  @NonNull
  public final RadioButton rbTomatoCountdown;

  @NonNull
  public final RadioGroup rgDurationType;

  @NonNull
  public final TextView tvCountdownDuration;

  @NonNull
  public final TextView tvCycleEndTime;

  @NonNull
  public final TextView tvSelectedTimepoint;

  @NonNull
  public final TextView tvTomatoCycleCount;

  @NonNull
  public final TextView tvTomatoRestDuration;

  @NonNull
  public final TextView tvTomatoWorkDuration;

  /**
   * Stores each view exactly as given, with no checks; bind is the path that confirms all eighteen
   * exist before calling this, so a direct caller must supply the matching views itself.
   */
  public DialogDurationTypeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull MaterialCardView cardDurationDetail, @NonNull LinearLayout llCountdownConfig,
      @NonNull LinearLayout llCycleTimepointConfig, @NonNull LinearLayout llTimepointConfig,
      @NonNull LinearLayout llTomatoConfig, @NonNull RadioButton rbCountdown,
      @NonNull RadioButton rbCycleTimepoint, @NonNull RadioButton rbTimepoint,
      @NonNull RadioButton rbTomatoCountdown, @NonNull RadioGroup rgDurationType,
      @NonNull TextView tvCountdownDuration, @NonNull TextView tvCycleEndTime,
      @NonNull TextView tvSelectedTimepoint, @NonNull TextView tvTomatoCycleCount,
      @NonNull TextView tvTomatoRestDuration, @NonNull TextView tvTomatoWorkDuration) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cardDurationDetail = cardDurationDetail;
    this.llCountdownConfig = llCountdownConfig;
    this.llCycleTimepointConfig = llCycleTimepointConfig;
    this.llTimepointConfig = llTimepointConfig;
    this.llTomatoConfig = llTomatoConfig;
    this.rbCountdown = rbCountdown;
    this.rbCycleTimepoint = rbCycleTimepoint;
    this.rbTimepoint = rbTimepoint;
    this.rbTomatoCountdown = rbTomatoCountdown;
    this.rgDurationType = rgDurationType;
    this.tvCountdownDuration = tvCountdownDuration;
    this.tvCycleEndTime = tvCycleEndTime;
    this.tvSelectedTimepoint = tvSelectedTimepoint;
    this.tvTomatoCycleCount = tvTomatoCycleCount;
    this.tvTomatoRestDuration = tvTomatoRestDuration;
    this.tvTomatoWorkDuration = tvTomatoWorkDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller decides where it goes.
   */
  @NonNull
  public static DialogDurationTypeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDurationTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it; attach is forced false so
    // inflate returns the layout's own root rather than the parent, which is what bind needs to
    // search.
    View root = inflater.inflate(R.layout.dialog_duration_type_selector, parent, false);
    // Attaching after inflation keeps root pointing at the layout itself; a true flag requires a
    // non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDurationTypeSelectorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching, and any null breaks out of this labeled block to the
    // error path below, so the first missing view in this order is the one reported. Example: if
    // btn_cancel and btn_confirm are found but card_duration_detail is not, id still holds
    // R.id.card_duration_detail when the break runs.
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

      id = R.id.card_duration_detail;
      MaterialCardView cardDurationDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardDurationDetail == null) {
        break missingId;
      }

      id = R.id.ll_countdown_config;
      LinearLayout llCountdownConfig = ViewBindings.findChildViewById(rootView, id);
      if (llCountdownConfig == null) {
        break missingId;
      }

      id = R.id.ll_cycle_timepoint_config;
      LinearLayout llCycleTimepointConfig = ViewBindings.findChildViewById(rootView, id);
      if (llCycleTimepointConfig == null) {
        break missingId;
      }

      id = R.id.ll_timepoint_config;
      LinearLayout llTimepointConfig = ViewBindings.findChildViewById(rootView, id);
      if (llTimepointConfig == null) {
        break missingId;
      }

      id = R.id.ll_tomato_config;
      LinearLayout llTomatoConfig = ViewBindings.findChildViewById(rootView, id);
      if (llTomatoConfig == null) {
        break missingId;
      }

      id = R.id.rb_countdown;
      RadioButton rbCountdown = ViewBindings.findChildViewById(rootView, id);
      if (rbCountdown == null) {
        break missingId;
      }

      id = R.id.rb_cycle_timepoint;
      RadioButton rbCycleTimepoint = ViewBindings.findChildViewById(rootView, id);
      if (rbCycleTimepoint == null) {
        break missingId;
      }

      id = R.id.rb_timepoint;
      RadioButton rbTimepoint = ViewBindings.findChildViewById(rootView, id);
      if (rbTimepoint == null) {
        break missingId;
      }

      id = R.id.rb_tomato_countdown;
      RadioButton rbTomatoCountdown = ViewBindings.findChildViewById(rootView, id);
      if (rbTomatoCountdown == null) {
        break missingId;
      }

      id = R.id.rg_duration_type;
      RadioGroup rgDurationType = ViewBindings.findChildViewById(rootView, id);
      if (rgDurationType == null) {
        break missingId;
      }

      id = R.id.tv_countdown_duration;
      TextView tvCountdownDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownDuration == null) {
        break missingId;
      }

      id = R.id.tv_cycle_end_time;
      TextView tvCycleEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleEndTime == null) {
        break missingId;
      }

      id = R.id.tv_selected_timepoint;
      TextView tvSelectedTimepoint = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTimepoint == null) {
        break missingId;
      }

      id = R.id.tv_tomato_cycle_count;
      TextView tvTomatoCycleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTomatoCycleCount == null) {
        break missingId;
      }

      id = R.id.tv_tomato_rest_duration;
      TextView tvTomatoRestDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTomatoRestDuration == null) {
        break missingId;
      }

      // Last required view; passing this check is the only way to reach the constructor call
      // below.
      id = R.id.tv_tomato_work_duration;
      TextView tvTomatoWorkDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTomatoWorkDuration == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded, so every argument is non-null here.
      return new DialogDurationTypeSelectorBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          cardDurationDetail, llCountdownConfig, llCycleTimepointConfig, llTimepointConfig,
          llTomatoConfig, rbCountdown, rbCycleTimepoint, rbTimepoint, rbTomatoCountdown,
          rgDurationType, tvCountdownDuration, tvCycleEndTime, tvSelectedTimepoint,
          tvTomatoCycleCount, tvTomatoRestDuration, tvTomatoWorkDuration);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full
    // package:type/entry name, so the message ends in something like id/card_duration_detail
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
