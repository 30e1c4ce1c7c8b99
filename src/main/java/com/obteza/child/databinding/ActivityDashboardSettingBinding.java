/*
 * Binds the activity_dashboard_setting layout to typed fields, with a CoordinatorLayout as its
 * root. inflate creates the view tree and hands it to bind. bind finds each required child in turn
 * and builds the binding only when none is missing, otherwise it throws a NullPointerException
 * naming the first absent id. The fields are final and set only by the constructor.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class ActivityDashboardSettingBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so the layout must have a CoordinatorLayout at its
   * top level or bind throws ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Typed as plain View, so any view class under AppUseSetting_line_1 passes the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View AppUseSettingLine1;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnClearRecent7Days;

  @NonNull
  public final ConstraintLayout clAppUseSetting;

  @NonNull
  public final ImageView ivAppUseSetting;

  /**
   * Declared as ConstraintLayout, so the view under ll_editor must be a ConstraintLayout or a
   * subclass for the lookup's cast to succeed.
   */
  @NonNull
  public final ConstraintLayout llEditor;

  @NonNull
  public final RadioButton rbAppUseFilterType0;

  @NonNull
  public final RadioButton rbAppUseFilterType1;

  @NonNull
  public final RadioButton rbAppUseFilterType2;

  @NonNull
  public final RadioButton rbAppUseFilterType3;

  @NonNull
  public final RadioGroup rgAppUseFilterType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppUseFilterTitle;

  @NonNull
  public final TextView tvAppUseSettingTitle;

  /**
   * There is no validation here, and parameters of the same type can be swapped without a compile
   * error: passing rbAppUseFilterType1 and rbAppUseFilterType0 in each other's places crosses
   * those two fields.
   */
  public ActivityDashboardSettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View AppUseSettingLine1, @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialButton btnClearRecent7Days, @NonNull ConstraintLayout clAppUseSetting,
      @NonNull ImageView ivAppUseSetting, @NonNull ConstraintLayout llEditor,
      @NonNull RadioButton rbAppUseFilterType0, @NonNull RadioButton rbAppUseFilterType1,
      @NonNull RadioButton rbAppUseFilterType2, @NonNull RadioButton rbAppUseFilterType3,
      @NonNull RadioGroup rgAppUseFilterType, @NonNull Toolbar toolbar,
      @NonNull TextView tvAppUseFilterTitle, @NonNull TextView tvAppUseSettingTitle) {
    this.rootView = rootView;
    this.AppUseSettingLine1 = AppUseSettingLine1;
    this.appBarLayout = appBarLayout;
    this.btnClearRecent7Days = btnClearRecent7Days;
    this.clAppUseSetting = clAppUseSetting;
    this.ivAppUseSetting = ivAppUseSetting;
    this.llEditor = llEditor;
    this.rbAppUseFilterType0 = rbAppUseFilterType0;
    this.rbAppUseFilterType1 = rbAppUseFilterType1;
    this.rbAppUseFilterType2 = rbAppUseFilterType2;
    this.rbAppUseFilterType3 = rbAppUseFilterType3;
    this.rgAppUseFilterType = rgAppUseFilterType;
    this.toolbar = toolbar;
    this.tvAppUseFilterTitle = tvAppUseFilterTitle;
    this.tvAppUseSettingTitle = tvAppUseSettingTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to, so the returned view is the layout root.
    // Parent only supplies the LayoutParams for it.
    View root = inflater.inflate(R.layout.activity_dashboard_setting, parent, false);
    // The manual attach needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree whose descendants carry these ids. Lookups go below rootView, so an
   * id placed on the root itself is not found.
   */
  @NonNull
  public static ActivityDashboardSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // This is the first lookup, so a missing AppUseSetting_line_1 is reported even if later
      // views are also absent.
      id = R.id.AppUseSetting_line_1;
      View AppUseSettingLine1 = ViewBindings.findChildViewById(rootView, id);
      if (AppUseSettingLine1 == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnClearRecent7Days;
      // The result is cast to MaterialButton at this assignment, so a plain Button under
      // btnClearRecent7Days fails with ClassCastException here, not with the missing-view message.
      MaterialButton btnClearRecent7Days = ViewBindings.findChildViewById(rootView, id);
      if (btnClearRecent7Days == null) {
        break missingId;
      }

      id = R.id.clAppUseSetting;
      ConstraintLayout clAppUseSetting = ViewBindings.findChildViewById(rootView, id);
      if (clAppUseSetting == null) {
        break missingId;
      }

      id = R.id.ivAppUseSetting;
      ImageView ivAppUseSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivAppUseSetting == null) {
        break missingId;
      }

      id = R.id.ll_editor;
      ConstraintLayout llEditor = ViewBindings.findChildViewById(rootView, id);
      if (llEditor == null) {
        break missingId;
      }

      // The four filter-type buttons are checked one at a time in index order; for example, if 1
      // and 3 are both missing, the message names rbAppUseFilterType1.
      id = R.id.rbAppUseFilterType0;
      RadioButton rbAppUseFilterType0 = ViewBindings.findChildViewById(rootView, id);
      if (rbAppUseFilterType0 == null) {
        break missingId;
      }

      id = R.id.rbAppUseFilterType1;
      RadioButton rbAppUseFilterType1 = ViewBindings.findChildViewById(rootView, id);
      if (rbAppUseFilterType1 == null) {
        break missingId;
      }

      id = R.id.rbAppUseFilterType2;
      RadioButton rbAppUseFilterType2 = ViewBindings.findChildViewById(rootView, id);
      if (rbAppUseFilterType2 == null) {
        break missingId;
      }

      id = R.id.rbAppUseFilterType3;
      RadioButton rbAppUseFilterType3 = ViewBindings.findChildViewById(rootView, id);
      if (rbAppUseFilterType3 == null) {
        break missingId;
      }

      id = R.id.rgAppUseFilterType;
      RadioGroup rgAppUseFilterType = ViewBindings.findChildViewById(rootView, id);
      if (rgAppUseFilterType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAppUseFilterTitle;
      TextView tvAppUseFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUseFilterTitle == null) {
        break missingId;
      }

      id = R.id.tvAppUseSettingTitle;
      TextView tvAppUseSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUseSettingTitle == null) {
        break missingId;
      }

      // Only reached after every lookup succeeded; the CoordinatorLayout cast is the last check
      // that can still fail.
      return new ActivityDashboardSettingBinding((CoordinatorLayout) rootView, AppUseSettingLine1,
          appBarLayout, btnClearRecent7Days, clAppUseSetting, ivAppUseSetting, llEditor,
          rbAppUseFilterType0, rbAppUseFilterType1, rbAppUseFilterType2, rbAppUseFilterType3,
          rgAppUseFilterType, toolbar, tvAppUseFilterTitle, tvAppUseSettingTitle);
    }
    // Converts the failed numeric id into its resource name for the message; any id assigned above
    // comes from R, so it resolves.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
