/*
 * Builds and holds typed references to the views of the activity_onesec_rule layout, whose root is
 * a LinearLayout. Either inflate overload creates the view tree from that layout and hands its
 * root to bind. bind looks up 31 child views by ID, one after another, and passes them with the
 * root to the constructor. At the first lookup that finds nothing it stops and throws a
 * NullPointerException naming that ID, so a binding that is returned has every field set. The
 * instance keeps no other state, and its public final fields point at the same views for its whole
 * life.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public final class ActivityOnesecRuleBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it was given to LinearLayout only after all 31
   * child lookups have succeeded, so a root of another type fails there with a ClassCastException
   * and not with the missing-view error.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout cardAppInfo;

  @NonNull
  public final LinearLayout cardDelayDuration;

  @NonNull
  public final LinearLayout cardRestriction;

  @NonNull
  public final LinearLayout cardRuleName;

  @NonNull
  public final MaterialCardView cardTimeRestrictionDetail;

  @NonNull
  public final EditText etRuleName;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final LinearLayout llTimeLimit;

  @NonNull
  public final LinearLayout llTimeRange;

  @NonNull
  public final LinearLayout llTimeRangeMode;

  @NonNull
  public final RadioButton rbAvailableTime;

  @NonNull
  public final RadioButton rbDisabled;

  @NonNull
  public final RadioButton rbTimeLimit;

  @NonNull
  public final RadioButton rbTimeLimitRange;

  @NonNull
  public final RadioButton rbTimeRange;

  @NonNull
  public final RadioButton rbUnavailableTime;

  @NonNull
  public final RadioGroup rgRestrictionType;

  @NonNull
  public final RadioGroup rgTimeRangeMode;

  @NonNull
  public final SwitchCompat switchIntervention;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDelayDuration;

  @NonNull
  public final TextView tvDelayDurationDesc;

  @NonNull
  public final TextView tvDelayDurationTitle;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvTimeLimit;

  @NonNull
  public final TextView tvTimeRange;

  @NonNull
  public final TextView tvTimeRangeTip;

  /**
   * Stores each view exactly as passed and does no lookup or check of its own. bind is the path
   * that ensures the views are non-null and come from one tree, so a caller who builds an instance
   * by hand has to keep those rules itself.
   */
  public ActivityOnesecRuleBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView btnSave,
      @NonNull LinearLayout cardAppInfo, @NonNull LinearLayout cardDelayDuration,
      @NonNull LinearLayout cardRestriction, @NonNull LinearLayout cardRuleName,
      @NonNull MaterialCardView cardTimeRestrictionDetail, @NonNull EditText etRuleName,
      @NonNull ImageView ivAppIcon, @NonNull LinearLayout llTimeLimit,
      @NonNull LinearLayout llTimeRange, @NonNull LinearLayout llTimeRangeMode,
      @NonNull RadioButton rbAvailableTime, @NonNull RadioButton rbDisabled,
      @NonNull RadioButton rbTimeLimit, @NonNull RadioButton rbTimeLimitRange,
      @NonNull RadioButton rbTimeRange, @NonNull RadioButton rbUnavailableTime,
      @NonNull RadioGroup rgRestrictionType, @NonNull RadioGroup rgTimeRangeMode,
      @NonNull SwitchCompat switchIntervention, @NonNull Toolbar toolbar,
      @NonNull TextView tvAppName, @NonNull TextView tvDelayDuration,
      @NonNull TextView tvDelayDurationDesc, @NonNull TextView tvDelayDurationTitle,
      @NonNull TextView tvDelete, @NonNull TextView tvPackageName, @NonNull TextView tvTimeLimit,
      @NonNull TextView tvTimeRange, @NonNull TextView tvTimeRangeTip) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSave = btnSave;
    this.cardAppInfo = cardAppInfo;
    this.cardDelayDuration = cardDelayDuration;
    this.cardRestriction = cardRestriction;
    this.cardRuleName = cardRuleName;
    this.cardTimeRestrictionDetail = cardTimeRestrictionDetail;
    this.etRuleName = etRuleName;
    this.ivAppIcon = ivAppIcon;
    this.llTimeLimit = llTimeLimit;
    this.llTimeRange = llTimeRange;
    this.llTimeRangeMode = llTimeRangeMode;
    this.rbAvailableTime = rbAvailableTime;
    this.rbDisabled = rbDisabled;
    this.rbTimeLimit = rbTimeLimit;
    this.rbTimeLimitRange = rbTimeLimitRange;
    this.rbTimeRange = rbTimeRange;
    this.rbUnavailableTime = rbUnavailableTime;
    this.rgRestrictionType = rgRestrictionType;
    this.rgTimeRangeMode = rgTimeRangeMode;
    this.switchIntervention = switchIntervention;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvDelayDuration = tvDelayDuration;
    this.tvDelayDurationDesc = tvDelayDurationDesc;
    this.tvDelayDurationTitle = tvDelayDurationTitle;
    this.tvDelete = tvDelete;
    this.tvPackageName = tvPackageName;
    this.tvTimeLimit = tvTimeLimit;
    this.tvTimeRange = tvTimeRange;
    this.tvTimeRangeTip = tvTimeRangeTip;
  }

  /**
   * Returns the same LinearLayout on every call; this is the view a caller attaches to show the
   * layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build the root's layout parameters from, so
   * the layout_ attributes on the layout's root element are dropped until the caller adds the view
   * somewhere.
   */
  @NonNull
  public static ActivityOnesecRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, inflation uses it only to generate the root's layout parameters;
   * attaching happens afterwards, and only when attachToParent is true. Passing attachToParent
   * true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivityOnesecRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because with true LayoutInflater
    // would return the parent instead of the layout's root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_onesec_rule, parent, false);
    // The view is added before bind runs, so if bind then throws for an absent ID, the root is
    // already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child by ID in a fixed order and builds the binding from them. The
   * labelled block missingId lets a failed lookup jump past the return to the throw at the end,
   * with id still holding the ID that failed. Example: if card_rule_name is absent, the five
   * lookups before it succeed and the sixth returns null. The block is then left with id equal to
   * R.id.card_rule_name, and the message ends with that resource name. Views absent further down
   * are never reached, so only the first one is reported.
   */
  @NonNull
  public static ActivityOnesecRuleBinding bind(@NonNull View rootView) {
    // Declared outside the block so the code after it can still read the last ID that was tried.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view has the ID. The result is cast to the declared
      // variable type, so a view with the right ID but another class fails with a
      // ClassCastException instead of leading to the break.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.card_app_info;
      LinearLayout cardAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardAppInfo == null) {
        break missingId;
      }

      id = R.id.card_delay_duration;
      LinearLayout cardDelayDuration = ViewBindings.findChildViewById(rootView, id);
      if (cardDelayDuration == null) {
        break missingId;
      }

      id = R.id.card_restriction;
      LinearLayout cardRestriction = ViewBindings.findChildViewById(rootView, id);
      if (cardRestriction == null) {
        break missingId;
      }

      id = R.id.card_rule_name;
      LinearLayout cardRuleName = ViewBindings.findChildViewById(rootView, id);
      if (cardRuleName == null) {
        break missingId;
      }

      id = R.id.card_time_restriction_detail;
      // This card is a MaterialCardView, unlike the LinearLayout cards above, so the view under
      // card_time_restriction_detail in the layout has to be of that class for this assignment to
      // succeed.
      MaterialCardView cardTimeRestrictionDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardTimeRestrictionDetail == null) {
        break missingId;
      }

      id = R.id.et_rule_name;
      EditText etRuleName = ViewBindings.findChildViewById(rootView, id);
      if (etRuleName == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ll_time_limit;
      LinearLayout llTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (llTimeLimit == null) {
        break missingId;
      }

      id = R.id.ll_time_range;
      LinearLayout llTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (llTimeRange == null) {
        break missingId;
      }

      id = R.id.ll_time_range_mode;
      LinearLayout llTimeRangeMode = ViewBindings.findChildViewById(rootView, id);
      if (llTimeRangeMode == null) {
        break missingId;
      }

      id = R.id.rb_available_time;
      RadioButton rbAvailableTime = ViewBindings.findChildViewById(rootView, id);
      if (rbAvailableTime == null) {
        break missingId;
      }

      id = R.id.rb_disabled;
      RadioButton rbDisabled = ViewBindings.findChildViewById(rootView, id);
      if (rbDisabled == null) {
        break missingId;
      }

      id = R.id.rb_time_limit;
      RadioButton rbTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeLimit == null) {
        break missingId;
      }

      id = R.id.rb_time_limit_range;
      RadioButton rbTimeLimitRange = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeLimitRange == null) {
        break missingId;
      }

      id = R.id.rb_time_range;
      RadioButton rbTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeRange == null) {
        break missingId;
      }

      id = R.id.rb_unavailable_time;
      RadioButton rbUnavailableTime = ViewBindings.findChildViewById(rootView, id);
      if (rbUnavailableTime == null) {
        break missingId;
      }

      id = R.id.rg_restriction_type;
      // Both radio groups are looked up on their own, separately from the radio buttons; this
      // binding does not record which buttons sit in which group.
      RadioGroup rgRestrictionType = ViewBindings.findChildViewById(rootView, id);
      if (rgRestrictionType == null) {
        break missingId;
      }

      id = R.id.rg_time_range_mode;
      RadioGroup rgTimeRangeMode = ViewBindings.findChildViewById(rootView, id);
      if (rgTimeRangeMode == null) {
        break missingId;
      }

      id = R.id.switch_intervention;
      SwitchCompat switchIntervention = ViewBindings.findChildViewById(rootView, id);
      if (switchIntervention == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // R.id.toolbar is the same ID constant the other bindings look up. Each search stays inside
      // the rootView it was given, so other layouts that use that ID do not interfere.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_delay_duration;
      TextView tvDelayDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayDuration == null) {
        break missingId;
      }

      id = R.id.tv_delay_duration_desc;
      TextView tvDelayDurationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayDurationDesc == null) {
        break missingId;
      }

      id = R.id.tv_delay_duration_title;
      TextView tvDelayDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_time_limit;
      TextView tvTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_time_range_tip;
      TextView tvTimeRangeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRangeTip == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null. Arguments must follow the
      // constructor's parameter order: many of them share a type, such as the TextViews and
      // RadioButtons, so a swap would still compile and bind the wrong views.
      return new ActivityOnesecRuleBinding((LinearLayout) rootView, appBarLayout, btnSave,
          cardAppInfo, cardDelayDuration, cardRestriction, cardRuleName, cardTimeRestrictionDetail,
          etRuleName, ivAppIcon, llTimeLimit, llTimeRange, llTimeRangeMode, rbAvailableTime,
          rbDisabled, rbTimeLimit, rbTimeLimitRange, rbTimeRange, rbUnavailableTime,
          rgRestrictionType, rgTimeRangeMode, switchIntervention, toolbar, tvAppName,
          tvDelayDuration, tvDelayDurationDesc, tvDelayDurationTitle, tvDelete, tvPackageName,
          tvTimeLimit, tvTimeRange, tvTimeRangeTip);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // names the view and not a number; if only the last lookup failed, the name ends in
    // id/tv_time_range_tip.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers of bind and inflate need no try block; the
    // failure shows at the first bind call on a layout that lacks the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
