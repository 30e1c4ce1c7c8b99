/*
 * Gives typed access to the views of the item_appuse_chart_list_daily layout. Either inflate call
 * builds the view tree and hands it to bind. bind finds each required child by id in a fixed order
 * and builds the holder, or throws a NullPointerException naming the first id it could not find.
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

public final class ItemAppuseChartListDailyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BarChart chart1;

  /**
   * Holds the same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvAppUseTime;

  public ItemAppuseChartListDailyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart chart1, @NonNull ConstraintLayout layout, @NonNull TextView tvAppUseTime) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.layout = layout;
    this.tvAppUseTime = tvAppUseTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppuseChartListDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppuseChartListDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only supplies layout parameters, and
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_appuse_chart_list_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppuseChartListDailyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chart1;
      BarChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this runs after chart1 is
      // found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tvAppUseTime;
      TextView tvAppUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUseTime == null) {
        break missingId;
      }

      return new ItemAppuseChartListDailyBinding((ConstraintLayout) rootView, chart1, layout,
          tvAppUseTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
