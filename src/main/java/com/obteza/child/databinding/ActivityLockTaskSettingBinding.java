/*
 * Holds typed references to the views of the lock-task setting screen, so callers reach them as
 * fields instead of repeating id lookups. An instance comes either from inflate, which inflates
 * R.layout.activity_lock_task_setting and passes the result to bind, or from bind called directly
 * on a view that is already inflated. bind looks up each required id below the root in a fixed
 * order. It then either builds the binding from all of them or throws on the first id it cannot
 * find. Two sections are stored as nested bindings rather than plain views, and the root must be a
 * LinearLayout because bind casts it.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Every field is public and final and is assigned exactly once in the constructor, so a binding
 * always points at the same view objects for its whole life. To point at a fresh view tree, make a
 * new binding through inflate or bind rather than changing an old one.
 */
public final class ActivityLockTaskSettingBinding implements ViewBinding {
  /**
   * The view that was passed to bind, exposed through getRoot. It is the same object, not a copy,
   * so adding it to a parent or removing it from one moves the whole bound tree.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final MaterialCardView cardDurationDetail;

  @NonNull
  public final MaterialCardView cardIntensityDetail;

  @NonNull
  public final MaterialCardView cardLockTypeDetail;

  @NonNull
  public final LinearLayout cardStartTime;

  @NonNull
  public final MaterialCardView cardStartTimeDetail;

  @NonNull
  public final EditText etTaskName;

  /**
   * Found as a plain View under R.id.layout_blacklist_config and then wrapped by that layout's own
   * bind. Its child views are therefore reached through this nested binding, not through fields of
   * this class.
   */
  @NonNull
  public final LayoutLockBlacklistConfigBinding layoutBlacklistConfig;

  /**
   * Built the same way as layoutBlacklistConfig but from R.id.layout_whitelist_config. It is a
   * separate nested binding object with its own fields.
   */
  @NonNull
  public final LayoutLockWhitelistConfigBinding layoutWhitelistConfig;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCountdownConfig;

  @NonNull
  public final LinearLayout llCycleTimepointConfig;

  @NonNull
  public final LinearLayout llLooseDetail;

  @NonNull
  public final LinearLayout llNormalDetail;

  @NonNull
  public final LinearLayout llStartDelayConfig;

  @NonNull
  public final LinearLayout llStartPeriodicConfig;

  @NonNull
  public final LinearLayout llStartTimeSection;

  @NonNull
  public final LinearLayout llStartTimepointConfig;

  @NonNull
  public final LinearLayout llStrictDetail;

  @NonNull
  public final LinearLayout llTimepointConfig;

  @NonNull
  public final LinearLayout llTomatoConfig;

  /**
   * Each RadioButton and RadioGroup is stored as its own field. Nothing in this class ties a
   * button to a group, so which group holds which button is decided only by the layout.
   */
  @NonNull
  public final RadioButton rbBlacklist;

  @NonNull
  public final RadioButton rbCountdown;

  @NonNull
  public final RadioButton rbCycleTimepoint;

  @NonNull
  public final RadioButton rbLoose;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioButton rbStartDelay;

  @NonNull
  public final RadioButton rbStartImmediate;

  @NonNull
  public final RadioButton rbStartPeriodic;

  @NonNull
  public final RadioButton rbStartTimepoint;

  @NonNull
  public final RadioButton rbStrict;

  @NonNull
  public final RadioButton rbTimepoint;

  @NonNull
  public final RadioButton rbTomatoCountdown;

  @NonNull
  public final RadioButton rbWhitelist;

  @NonNull
  public final RadioGroup rgDurationType;

  @NonNull
  public final RadioGroup rgLockIntensity;

  @NonNull
  public final RadioGroup rgLockType;

  @NonNull
  public final RadioGroup rgStartTimeType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCountdownDuration;

  @NonNull
  public final TextView tvCycleEndTime;

  @NonNull
  public final TextView tvSelectedTimepoint;

  @NonNull
  public final TextView tvStartDelayTime;

  @NonNull
  public final TextView tvStartPeriodic;

  @NonNull
  public final TextView tvStartTimepoint;

  @NonNull
  public final TextView tvTomatoCycleCount;

  @NonNull
  public final TextView tvTomatoRestDuration;

  @NonNull
  public final TextView tvTomatoWorkDuration;

  public ActivityLockTaskSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView btnSave,
      @NonNull MaterialCardView cardDurationDetail, @NonNull MaterialCardView cardIntensityDetail,
      @NonNull MaterialCardView cardLockTypeDetail, @NonNull LinearLayout cardStartTime,
      @NonNull MaterialCardView cardStartTimeDetail, @NonNull EditText etTaskName,
      @NonNull LayoutLockBlacklistConfigBinding layoutBlacklistConfig,
      @NonNull LayoutLockWhitelistConfigBinding layoutWhitelistConfig,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llCountdownConfig,
      @NonNull LinearLayout llCycleTimepointConfig, @NonNull LinearLayout llLooseDetail,
      @NonNull LinearLayout llNormalDetail, @NonNull LinearLayout llStartDelayConfig,
      @NonNull LinearLayout llStartPeriodicConfig, @NonNull LinearLayout llStartTimeSection,
      @NonNull LinearLayout llStartTimepointConfig, @NonNull LinearLayout llStrictDetail,
      @NonNull LinearLayout llTimepointConfig, @NonNull LinearLayout llTomatoConfig,
      @NonNull RadioButton rbBlacklist, @NonNull RadioButton rbCountdown,
      @NonNull RadioButton rbCycleTimepoint, @NonNull RadioButton rbLoose,
      @NonNull RadioButton rbNormal, @NonNull RadioButton rbStartDelay,
      @NonNull RadioButton rbStartImmediate, @NonNull RadioButton rbStartPeriodic,
      @NonNull RadioButton rbStartTimepoint, @NonNull RadioButton rbStrict,
      @NonNull RadioButton rbTimepoint, @NonNull RadioButton rbTomatoCountdown,
      @NonNull RadioButton rbWhitelist, @NonNull RadioGroup rgDurationType,
      @NonNull RadioGroup rgLockIntensity, @NonNull RadioGroup rgLockType,
      @NonNull RadioGroup rgStartTimeType, @NonNull Toolbar toolbar,
      @NonNull TextView tvCountdownDuration, @NonNull TextView tvCycleEndTime,
      @NonNull TextView tvSelectedTimepoint, @NonNull TextView tvStartDelayTime,
      @NonNull TextView tvStartPeriodic, @NonNull TextView tvStartTimepoint,
      @NonNull TextView tvTomatoCycleCount, @NonNull TextView tvTomatoRestDuration,
      @NonNull TextView tvTomatoWorkDuration) {
    // The assignments only copy references. They create no views and register no listeners, so
    // constructing a binding has no effect on the view tree.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSave = btnSave;
    this.cardDurationDetail = cardDurationDetail;
    this.cardIntensityDetail = cardIntensityDetail;
    this.cardLockTypeDetail = cardLockTypeDetail;
    this.cardStartTime = cardStartTime;
    this.cardStartTimeDetail = cardStartTimeDetail;
    this.etTaskName = etTaskName;
    this.layoutBlacklistConfig = layoutBlacklistConfig;
    this.layoutWhitelistConfig = layoutWhitelistConfig;
    this.llBottom = llBottom;
    this.llCountdownConfig = llCountdownConfig;
    this.llCycleTimepointConfig = llCycleTimepointConfig;
    this.llLooseDetail = llLooseDetail;
    this.llNormalDetail = llNormalDetail;
    this.llStartDelayConfig = llStartDelayConfig;
    this.llStartPeriodicConfig = llStartPeriodicConfig;
    this.llStartTimeSection = llStartTimeSection;
    this.llStartTimepointConfig = llStartTimepointConfig;
    this.llStrictDetail = llStrictDetail;
    this.llTimepointConfig = llTimepointConfig;
    this.llTomatoConfig = llTomatoConfig;
    this.rbBlacklist = rbBlacklist;
    this.rbCountdown = rbCountdown;
    this.rbCycleTimepoint = rbCycleTimepoint;
    this.rbLoose = rbLoose;
    this.rbNormal = rbNormal;
    this.rbStartDelay = rbStartDelay;
    this.rbStartImmediate = rbStartImmediate;
    this.rbStartPeriodic = rbStartPeriodic;
    this.rbStartTimepoint = rbStartTimepoint;
    this.rbStrict = rbStrict;
    this.rbTimepoint = rbTimepoint;
    this.rbTomatoCountdown = rbTomatoCountdown;
    this.rbWhitelist = rbWhitelist;
    this.rgDurationType = rgDurationType;
    this.rgLockIntensity = rgLockIntensity;
    this.rgLockType = rgLockType;
    this.rgStartTimeType = rgStartTimeType;
    this.toolbar = toolbar;
    this.tvCountdownDuration = tvCountdownDuration;
    this.tvCycleEndTime = tvCycleEndTime;
    this.tvSelectedTimepoint = tvSelectedTimepoint;
    this.tvStartDelayTime = tvStartDelayTime;
    this.tvStartPeriodic = tvStartPeriodic;
    this.tvStartTimepoint = tvStartTimepoint;
    this.tvTomatoCycleCount = tvTomatoCycleCount;
    this.tvTomatoRestDuration = tvTomatoRestDuration;
    this.tvTomatoWorkDuration = tvTomatoWorkDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root field as it is, typed as LinearLayout to match the cast that bind applies.
    return rootView;
  }

  @NonNull
  public static ActivityLockTaskSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated tree is left detached and the caller must
    // add getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the parent is used to add the
   * root after inflation.
   */
  @NonNull
  public static ActivityLockTaskSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when the caller asked to attach. LayoutInflater
    // then still uses parent to build the root's LayoutParams, but returns the inflated root
    // itself rather than the parent. That root is what bind needs.
    View root = inflater.inflate(R.layout.activity_lock_task_setting, parent, false);
    // Attaching by hand after inflation gives the same attached result as letting the inflater do
    // it, while keeping the return value above as the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id surfaces as an exception from bind even
    // though the root may already sit inside parent.
    return bind(root);
  }

  /**
   * Checks every required id in a fixed order and stops at the first one that is missing. For
   * example, if appBarLayout is found but R.id.btn_save is not, id still holds R.id.btn_save when
   * control leaves the block. The exception then names btn_save, and the appBarLayout already
   * found is dropped.
   */
  @NonNull
  public static ActivityLockTaskSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block turns every failed lookup into a jump past the return statement to the
    // throw below. The only way out without an exception is the return at the end.
    missingId: {
      id = R.id.appBarLayout;
      // ViewBindings.findChildViewById searches the descendants of rootView but not rootView
      // itself. An id placed on the root view would therefore not be found here.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.card_duration_detail;
      MaterialCardView cardDurationDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardDurationDetail == null) {
        break missingId;
      }

      id = R.id.card_intensity_detail;
      MaterialCardView cardIntensityDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardIntensityDetail == null) {
        break missingId;
      }

      id = R.id.card_lock_type_detail;
      MaterialCardView cardLockTypeDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardLockTypeDetail == null) {
        break missingId;
      }

      id = R.id.card_start_time;
      LinearLayout cardStartTime = ViewBindings.findChildViewById(rootView, id);
      if (cardStartTime == null) {
        break missingId;
      }

      id = R.id.card_start_time_detail;
      MaterialCardView cardStartTimeDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardStartTimeDetail == null) {
        break missingId;
      }

      id = R.id.et_task_name;
      EditText etTaskName = ViewBindings.findChildViewById(rootView, id);
      if (etTaskName == null) {
        break missingId;
      }

      id = R.id.layout_blacklist_config;
      // The nested section is looked up as a generic View because only its own binding knows its
      // inner layout. Its type is not checked here.
      View layoutBlacklistConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlacklistConfig == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view exception for ids inside that section. That
      // exception leaves this method directly and is not caught by the missingId block.
      LayoutLockBlacklistConfigBinding binding_layoutBlacklistConfig = LayoutLockBlacklistConfigBinding.bind(layoutBlacklistConfig);

      id = R.id.layout_whitelist_config;
      View layoutWhitelistConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhitelistConfig == null) {
        break missingId;
      }
      // Runs only after the blacklist section was bound successfully. When both sections are
      // broken, only the blacklist failure is reported.
      LayoutLockWhitelistConfigBinding binding_layoutWhitelistConfig = LayoutLockWhitelistConfigBinding.bind(layoutWhitelistConfig);

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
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

      id = R.id.ll_loose_detail;
      LinearLayout llLooseDetail = ViewBindings.findChildViewById(rootView, id);
      if (llLooseDetail == null) {
        break missingId;
      }

      id = R.id.ll_normal_detail;
      LinearLayout llNormalDetail = ViewBindings.findChildViewById(rootView, id);
      if (llNormalDetail == null) {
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

      id = R.id.ll_start_time_section;
      LinearLayout llStartTimeSection = ViewBindings.findChildViewById(rootView, id);
      if (llStartTimeSection == null) {
        break missingId;
      }

      id = R.id.ll_start_timepoint_config;
      LinearLayout llStartTimepointConfig = ViewBindings.findChildViewById(rootView, id);
      if (llStartTimepointConfig == null) {
        break missingId;
      }

      id = R.id.ll_strict_detail;
      LinearLayout llStrictDetail = ViewBindings.findChildViewById(rootView, id);
      if (llStrictDetail == null) {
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

      id = R.id.rb_blacklist;
      RadioButton rbBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (rbBlacklist == null) {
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

      id = R.id.rb_loose;
      RadioButton rbLoose = ViewBindings.findChildViewById(rootView, id);
      if (rbLoose == null) {
        break missingId;
      }

      id = R.id.rb_normal;
      RadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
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

      id = R.id.rb_strict;
      RadioButton rbStrict = ViewBindings.findChildViewById(rootView, id);
      if (rbStrict == null) {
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

      id = R.id.rb_whitelist;
      RadioButton rbWhitelist = ViewBindings.findChildViewById(rootView, id);
      if (rbWhitelist == null) {
        break missingId;
      }

      id = R.id.rg_duration_type;
      RadioGroup rgDurationType = ViewBindings.findChildViewById(rootView, id);
      if (rgDurationType == null) {
        break missingId;
      }

      id = R.id.rg_lock_intensity;
      RadioGroup rgLockIntensity = ViewBindings.findChildViewById(rootView, id);
      if (rgLockIntensity == null) {
        break missingId;
      }

      id = R.id.rg_lock_type;
      RadioGroup rgLockType = ViewBindings.findChildViewById(rootView, id);
      if (rgLockType == null) {
        break missingId;
      }

      id = R.id.rg_start_time_type;
      RadioGroup rgStartTimeType = ViewBindings.findChildViewById(rootView, id);
      if (rgStartTimeType == null) {
        break missingId;
      }

      // The Toolbar type is the androidx.appcompat one. findChildViewById returns the found view
      // cast to the declared type, so a view of another class under this id causes a
      // ClassCastException rather than the missing-view message.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.tv_tomato_work_duration;
      TextView tvTomatoWorkDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTomatoWorkDuration == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only after all lookups succeed. A root of
      // another type therefore passes every id check and then fails here with a
      // ClassCastException.
      return new ActivityLockTaskSettingBinding((LinearLayout) rootView, appBarLayout, btnSave,
          cardDurationDetail, cardIntensityDetail, cardLockTypeDetail, cardStartTime,
          cardStartTimeDetail, etTaskName, binding_layoutBlacklistConfig,
          binding_layoutWhitelistConfig, llBottom, llCountdownConfig, llCycleTimepointConfig,
          llLooseDetail, llNormalDetail, llStartDelayConfig, llStartPeriodicConfig,
          llStartTimeSection, llStartTimepointConfig, llStrictDetail, llTimepointConfig,
          llTomatoConfig, rbBlacklist, rbCountdown, rbCycleTimepoint, rbLoose, rbNormal,
          rbStartDelay, rbStartImmediate, rbStartPeriodic, rbStartTimepoint, rbStrict, rbTimepoint,
          rbTomatoCountdown, rbWhitelist, rgDurationType, rgLockIntensity, rgLockType,
          rgStartTimeType, toolbar, tvCountdownDuration, tvCycleEndTime, tvSelectedTimepoint,
          tvStartDelayTime, tvStartPeriodic, tvStartTimepoint, tvTomatoCycleCount,
          tvTomatoRestDuration, tvTomatoWorkDuration);
    }
    // Turns the numeric id that failed into its resource name, in the form package:type/entry, so
    // the message points at the layout entry rather than at a raw integer. Here id always comes
    // from R.id, so the lookup has a name to return.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used for a required view that is absent. Callers that catch it get
    // the name of only the first id missing in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
