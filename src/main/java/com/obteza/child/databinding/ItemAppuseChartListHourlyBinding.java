/*
 * Wraps the item_appuse_chart_list_hourly layout in a holder with direct fields for its bar chart,
 * its time label and its root. inflate creates the view tree, optionally adds it to a parent, and
 * passes it to bind. bind searches below the root for the chart first and then the label, stopping
 * at the first one absent.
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

public final class ItemAppuseChartListHourlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BarChart chart1;

  /**
   * Not a separate child: bind casts the root view into this field, so it equals rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvAppUseTime;

  public ItemAppuseChartListHourlyBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemAppuseChartListHourlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppuseChartListHourlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_appuse_chart_list_hourly, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppuseChartListHourlyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chart1;
      // findChildViewById looks through the views beneath rootView; a view not found there comes
      // back as null.
      BarChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root of another type, before tvAppUseTime is
      // looked up.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tvAppUseTime;
      TextView tvAppUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUseTime == null) {
        break missingId;
      }

      return new ItemAppuseChartListHourlyBinding((ConstraintLayout) rootView, chart1, layout,
          tvAppUseTime);
    }
    // getResourceName gives "package:type/entry", for example "com.obteza.child:id/chart1", which
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
