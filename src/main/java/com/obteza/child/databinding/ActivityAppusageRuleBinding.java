/*
 * Gives typed access to the views of the activity_appusage_rule layout, so callers read fields
 * instead of calling findViewById for each id. Both inflate overloads build the view tree from
 * that layout and pass it to bind. bind looks up every required child in a fixed order and calls
 * the constructor only if all of them are found. If any is missing, it throws a
 * NullPointerException that names that view's id. Every field is final and set once by the
 * constructor, so a binding always points at the tree it was built from, and getRoot returns the
 * LinearLayout that bind received.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Implementing ViewBinding lets generic code ask any binding for getRoot without knowing its
 * layout; the view references are public fields with no setters.
 */
public final class ActivityAppusageRuleBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it was given to LinearLayout, so the layout's top-level
   * element must be a LinearLayout or bind fails with ClassCastException even after every lookup
   * succeeds.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView btnEditApps;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnSelectApps;

  @NonNull
  public final TextView btnSelectGroup;

  @NonNull
  public final LinearLayout cardAppSelect;

  @NonNull
  public final LinearLayout cardRestriction;

  @NonNull
  public final MaterialCardView cardTimeRestrictionDetail;

  @NonNull
  public final EditText etRuleName;

  @NonNull
  public final LinearLayout llTimeLimit;

  @NonNull
  public final LinearLayout llTimeLimitMode;

  @NonNull
  public final LinearLayout llTimeRange;

  @NonNull
  public final LinearLayout llTimeRangeMode;

  @NonNull
  public final RadioButton rbAvailableTime;

  @NonNull
  public final RadioButton rbDisabled;

  @NonNull
  public final RadioButton rbRangeLimit;

  @NonNull
  public final RadioButton rbTimeLimit;

  @NonNull
  public final RadioButton rbTimeLimitIndividual;

  @NonNull
  public final RadioButton rbTimeLimitShared;

  @NonNull
  public final RadioButton rbTimeRangeLimit;

  @NonNull
  public final RadioButton rbUnavailableTime;

  @NonNull
  public final RadioGroup rgRestrictionType;

  @NonNull
  public final RadioGroup rgTimeLimitMode;

  @NonNull
  public final RadioGroup rgTimeRangeMode;

  /**
   * Only the RecyclerView itself is bound here; nothing in this class sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvAppList;

  @NonNull
  public final SwitchCompat switchEnableRule;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppListEmpty;

  @NonNull
  public final TextView tvAppSelectTitle;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTimeLimit;

  @NonNull
  public final TextView tvTimeRange;

  @NonNull
  public final TextView tvTimeRangeTip;

  public ActivityAppusageRuleBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView btnEditApps,
      @NonNull TextView btnSave, @NonNull TextView btnSelectApps, @NonNull TextView btnSelectGroup,
      @NonNull LinearLayout cardAppSelect, @NonNull LinearLayout cardRestriction,
      @NonNull MaterialCardView cardTimeRestrictionDetail, @NonNull EditText etRuleName,
      @NonNull LinearLayout llTimeLimit, @NonNull LinearLayout llTimeLimitMode,
      @NonNull LinearLayout llTimeRange, @NonNull LinearLayout llTimeRangeMode,
      @NonNull RadioButton rbAvailableTime, @NonNull RadioButton rbDisabled,
      @NonNull RadioButton rbRangeLimit, @NonNull RadioButton rbTimeLimit,
      @NonNull RadioButton rbTimeLimitIndividual, @NonNull RadioButton rbTimeLimitShared,
      @NonNull RadioButton rbTimeRangeLimit, @NonNull RadioButton rbUnavailableTime,
      @NonNull RadioGroup rgRestrictionType, @NonNull RadioGroup rgTimeLimitMode,
      @NonNull RadioGroup rgTimeRangeMode, @NonNull RecyclerView rvAppList,
      @NonNull SwitchCompat switchEnableRule, @NonNull Toolbar toolbar,
      @NonNull TextView tvAppListEmpty, @NonNull TextView tvAppSelectTitle,
      @NonNull TextView tvDelete, @NonNull TextView tvTimeLimit, @NonNull TextView tvTimeRange,
      @NonNull TextView tvTimeRangeTip) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnEditApps = btnEditApps;
    this.btnSave = btnSave;
    this.btnSelectApps = btnSelectApps;
    this.btnSelectGroup = btnSelectGroup;
    this.cardAppSelect = cardAppSelect;
    this.cardRestriction = cardRestriction;
    this.cardTimeRestrictionDetail = cardTimeRestrictionDetail;
    this.etRuleName = etRuleName;
    this.llTimeLimit = llTimeLimit;
    this.llTimeLimitMode = llTimeLimitMode;
    this.llTimeRange = llTimeRange;
    this.llTimeRangeMode = llTimeRangeMode;
    this.rbAvailableTime = rbAvailableTime;
    this.rbDisabled = rbDisabled;
    this.rbRangeLimit = rbRangeLimit;
    this.rbTimeLimit = rbTimeLimit;
    this.rbTimeLimitIndividual = rbTimeLimitIndividual;
    this.rbTimeLimitShared = rbTimeLimitShared;
    this.rbTimeRangeLimit = rbTimeRangeLimit;
    this.rbUnavailableTime = rbUnavailableTime;
    this.rgRestrictionType = rgRestrictionType;
    this.rgTimeLimitMode = rgTimeLimitMode;
    this.rgTimeRangeMode = rgTimeRangeMode;
    this.rvAppList = rvAppList;
    this.switchEnableRule = switchEnableRule;
    this.toolbar = toolbar;
    this.tvAppListEmpty = tvAppListEmpty;
    this.tvAppSelectTitle = tvAppSelectTitle;
    this.tvDelete = tvDelete;
    this.tvTimeLimit = tvTimeLimit;
    this.tvTimeRange = tvTimeRange;
    this.tvTimeRangeTip = tvTimeRangeTip;
  }

  /**
   * Returns the stored field, not a fresh lookup, and narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Standalone form: with a null parent, LayoutInflater ignores the root element's layout_
   * attributes and attaches nothing.
   */
  @NonNull
  public static ActivityAppusageRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppusageRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the inflater returns the layout's own root
    // rather than parent. Parent is still passed so the root's layout_ attributes become
    // LayoutParams that suit that container.
    View root = inflater.inflate(R.layout.activity_appusage_rule, parent, false);
    // Attaching by hand keeps root pointing at the inflated view. Parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree, not only one from inflate. ViewBindings.findChildViewById
   * searches the children beneath rootView, so these ids must sit on descendants, not on rootView
   * itself; a rootView that is not a ViewGroup finds nothing.
   */
  @NonNull
  public static ActivityAppusageRuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the failed lookup, skipping the constructor
    // and falling to the error path below. The block cannot finish normally because it ends in a
    // return.
    missingId: {
      // Lookups stop at the first null, so when several views are missing only the first in this
      // order is reported. For example, if both btn_save and tv_delete are absent, the message
      // names btn_save.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_edit_apps;
      TextView btnEditApps = ViewBindings.findChildViewById(rootView, id);
      if (btnEditApps == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_select_apps;
      TextView btnSelectApps = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectApps == null) {
        break missingId;
      }

      id = R.id.btn_select_group;
      TextView btnSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectGroup == null) {
        break missingId;
      }

      id = R.id.card_app_select;
      LinearLayout cardAppSelect = ViewBindings.findChildViewById(rootView, id);
      if (cardAppSelect == null) {
        break missingId;
      }

      id = R.id.card_restriction;
      LinearLayout cardRestriction = ViewBindings.findChildViewById(rootView, id);
      if (cardRestriction == null) {
        break missingId;
      }

      id = R.id.card_time_restriction_detail;
      // The generic lookup's result is cast at this assignment, so a view of another type under
      // this id fails here with ClassCastException instead of being reported as missing.
      MaterialCardView cardTimeRestrictionDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardTimeRestrictionDetail == null) {
        break missingId;
      }

      id = R.id.et_rule_name;
      EditText etRuleName = ViewBindings.findChildViewById(rootView, id);
      if (etRuleName == null) {
        break missingId;
      }

      id = R.id.ll_time_limit;
      LinearLayout llTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (llTimeLimit == null) {
        break missingId;
      }

      id = R.id.ll_time_limit_mode;
      LinearLayout llTimeLimitMode = ViewBindings.findChildViewById(rootView, id);
      if (llTimeLimitMode == null) {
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

      id = R.id.rb_range_limit;
      RadioButton rbRangeLimit = ViewBindings.findChildViewById(rootView, id);
      if (rbRangeLimit == null) {
        break missingId;
      }

      id = R.id.rb_time_limit;
      RadioButton rbTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeLimit == null) {
        break missingId;
      }

      id = R.id.rb_time_limit_individual;
      RadioButton rbTimeLimitIndividual = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeLimitIndividual == null) {
        break missingId;
      }

      id = R.id.rb_time_limit_shared;
      RadioButton rbTimeLimitShared = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeLimitShared == null) {
        break missingId;
      }

      id = R.id.rb_time_range_limit;
      RadioButton rbTimeRangeLimit = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeRangeLimit == null) {
        break missingId;
      }

      id = R.id.rb_unavailable_time;
      RadioButton rbUnavailableTime = ViewBindings.findChildViewById(rootView, id);
      if (rbUnavailableTime == null) {
        break missingId;
      }

      id = R.id.rg_restriction_type;
      RadioGroup rgRestrictionType = ViewBindings.findChildViewById(rootView, id);
      if (rgRestrictionType == null) {
        break missingId;
      }

      id = R.id.rg_time_limit_mode;
      RadioGroup rgTimeLimitMode = ViewBindings.findChildViewById(rootView, id);
      if (rgTimeLimitMode == null) {
        break missingId;
      }

      id = R.id.rg_time_range_mode;
      RadioGroup rgTimeRangeMode = ViewBindings.findChildViewById(rootView, id);
      if (rgTimeRangeMode == null) {
        break missingId;
      }

      id = R.id.rv_app_list;
      RecyclerView rvAppList = ViewBindings.findChildViewById(rootView, id);
      if (rvAppList == null) {
        break missingId;
      }

      id = R.id.switch_enable_rule;
      // The view under switch_enable_rule must be an AppCompat SwitchCompat or a subclass; a
      // framework Switch does not extend SwitchCompat and would fail this cast.
      SwitchCompat switchEnableRule = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableRule == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Declared as the androidx Toolbar, not android.widget.Toolbar, so the same cast rule
      // applies to the view under this id.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_app_list_empty;
      TextView tvAppListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvAppListEmpty == null) {
        break missingId;
      }

      id = R.id.tv_app_select_title;
      TextView tvAppSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSelectTitle == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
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

      // Reached only when every lookup above found its view. The rootView cast is the one check
      // not covered by the missing-id path.
      return new ActivityAppusageRuleBinding((LinearLayout) rootView, appBarLayout, btnEditApps,
          btnSave, btnSelectApps, btnSelectGroup, cardAppSelect, cardRestriction,
          cardTimeRestrictionDetail, etRuleName, llTimeLimit, llTimeLimitMode, llTimeRange,
          llTimeRangeMode, rbAvailableTime, rbDisabled, rbRangeLimit, rbTimeLimit,
          rbTimeLimitIndividual, rbTimeLimitShared, rbTimeRangeLimit, rbUnavailableTime,
          rgRestrictionType, rgTimeLimitMode, rgTimeRangeMode, rvAppList, switchEnableRule, toolbar,
          tvAppListEmpty, tvAppSelectTitle, tvDelete, tvTimeLimit, tvTimeRange, tvTimeRangeTip);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // matches the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind, and both inflate overloads, without returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
