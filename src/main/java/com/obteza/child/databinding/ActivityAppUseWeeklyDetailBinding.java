/*
 * Binds the activity_app_use_weekly_detail layout, whose chart section comes from an included
 * layout. That section is held as its own ItemAppuseChartListDailyBinding rather than as a plain
 * view. bind finds the root of the include by ID, passes it to the nested binding's bind, and then
 * looks for the Toolbar.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class ActivityAppUseWeeklyDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Nested binding for the included chart layout; its views are reached through this object rather
   * than through fields on this class.
   */
  @NonNull
  public final ItemAppuseChartListDailyBinding chart;

  @NonNull
  public final Toolbar toolbar;

  public ActivityAppUseWeeklyDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ItemAppuseChartListDailyBinding chart, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chart = chart;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUseWeeklyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUseWeeklyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_use_weekly_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUseWeeklyDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include tag's ID is the one looked up here, so the found view is the root of the
      // included chart layout.
      id = R.id.incChart;
      View incChart = ViewBindings.findChildViewById(rootView, id);
      if (incChart == null) {
        break missingId;
      }
      // Built before the toolbar is looked up, so anything this call throws comes out ahead of the
      // missing-toolbar check below.
      ItemAppuseChartListDailyBinding chart = ItemAppuseChartListDailyBinding.bind(incChart);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires a CoordinatorLayout root and stores the nested chart binding next to the toolbar.
      return new ActivityAppUseWeeklyDetailBinding((CoordinatorLayout) rootView, chart, toolbar);
    }
    // Names whichever of the two IDs was being looked up when the search stopped, either incChart
    // or toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
