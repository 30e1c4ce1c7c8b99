/*
 * Wraps the intervention statistics page: continue and do-not-open buttons, an app icon, the app
 * name, and labels for the intervention count and for last, today's and yesterday's usage time. An
 * inflate overload creates the view tree, and bind resolves the eight required children under it
 * in declaration order. A missing child stops bind with NullPointerException naming the ID that
 * was not found. Field values never change after construction, so callers must bind again to point
 * at a different root.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class PageOnesecInterventionStatsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView btnDoNotOpen;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvInterventionCount;

  @NonNull
  public final TextView tvLastUsageTime;

  @NonNull
  public final TextView tvTodayUsageTime;

  @NonNull
  public final TextView tvYesterdayUsageTime;

  public PageOnesecInterventionStatsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnContinue, @NonNull TextView btnDoNotOpen,
      @NonNull ImageView ivAppIcon, @NonNull TextView tvAppName,
      @NonNull TextView tvInterventionCount, @NonNull TextView tvLastUsageTime,
      @NonNull TextView tvTodayUsageTime, @NonNull TextView tvYesterdayUsageTime) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnDoNotOpen = btnDoNotOpen;
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
    this.tvInterventionCount = tvInterventionCount;
    this.tvLastUsageTime = tvLastUsageTime;
    this.tvTodayUsageTime = tvTodayUsageTime;
    this.tvYesterdayUsageTime = tvYesterdayUsageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageOnesecInterventionStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent, so the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageOnesecInterventionStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params during inflation; the actual attach, if
    // requested, is the addView call below and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_onesec_intervention_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageOnesecInterventionStatsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and id is updated before each one, so the
    // break path reports the first absent view only.
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnDoNotOpen;
      TextView btnDoNotOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnDoNotOpen == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      // Assigning the generic lookup result to ImageView means a differently typed view with this
      // ID throws ClassCastException here.
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvInterventionCount;
      TextView tvInterventionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInterventionCount == null) {
        break missingId;
      }

      id = R.id.tvLastUsageTime;
      TextView tvLastUsageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUsageTime == null) {
        break missingId;
      }

      id = R.id.tvTodayUsageTime;
      TextView tvTodayUsageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayUsageTime == null) {
        break missingId;
      }

      id = R.id.tvYesterdayUsageTime;
      TextView tvYesterdayUsageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayUsageTime == null) {
        break missingId;
      }

      return new PageOnesecInterventionStatsBinding((LinearLayout) rootView, btnContinue,
          btnDoNotOpen, ivAppIcon, tvAppName, tvInterventionCount, tvLastUsageTime, tvTodayUsageTime,
          tvYesterdayUsageTime);
    }
    // For example, a root missing both tvAppName and tvTodayUsageTime breaks at tvAppName, the
    // earlier check, so only that ID appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
