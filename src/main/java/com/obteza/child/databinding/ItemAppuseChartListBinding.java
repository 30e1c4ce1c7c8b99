/*
 * Wraps an item_appuse_chart_list row holding a BarChart and a text view inside a ConstraintLayout
 * root. Inflation hands the root to bind, which finds the chart and the text view by id and reuses
 * the root as the container field.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.github.mikephil.charting.charts.BarChart;

public final class ItemAppuseChartListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the id chart1, not chart.
   */
  @NonNull
  public final BarChart chart;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvAppUseTime;

  public ItemAppuseChartListBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart chart,
      @NonNull ConstraintLayout container, @NonNull TextView tvAppUseTime) {
    this.rootView = rootView;
    this.chart = chart;
    this.container = container;
    this.tvAppUseTime = tvAppUseTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppuseChartListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppuseChartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is unattached. The parent, if any, only provides layout params, and addView below
    // attaches the root on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_appuse_chart_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppuseChartListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The chart is checked first; if it is absent the root is never cast and the message names
      // chart1.
      id = R.id.chart1;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // The cast happens only after the chart lookup succeeds, so a wrong root type throws
      // ClassCastException at this point. container and rootView end up as the same view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvAppUseTime;
      TextView tvAppUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUseTime == null) {
        break missingId;
      }

      return new ItemAppuseChartListBinding((ConstraintLayout) rootView, chart, container,
          tvAppUseTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
