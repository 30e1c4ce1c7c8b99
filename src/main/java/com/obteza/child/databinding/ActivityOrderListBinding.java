/*
 * Holds typed references to the views of the activity_order_list layout, whose root is a
 * CoordinatorLayout. Either inflate overload creates the tree and passes its root to bind. bind
 * finds nine child views by ID in a fixed order and hands them, with the root, to the constructor.
 * The first ID that finds no view stops the lookups and is reported in a NullPointerException. Two
 * fields are SuperTextView from an external library, so the views under those IDs must be of that
 * class.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityOrderListBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts its argument to CoordinatorLayout only after every child lookup
   * has succeeded, so a root of another type fails with a ClassCastException at that point.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView btnRestoreSubscription;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SuperTextView tvSelectPaymentStatus;

  @NonNull
  public final SuperTextView tvSelectProductType;

  public ActivityOrderListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView btnRestoreSubscription,
      @NonNull LinearLayout layoutEmpty, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvOrders, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull SuperTextView tvSelectPaymentStatus,
      @NonNull SuperTextView tvSelectProductType) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnRestoreSubscription = btnRestoreSubscription;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.rvOrders = rvOrders;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvSelectPaymentStatus = tvSelectPaymentStatus;
    this.tvSelectProductType = tvSelectProductType;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's root comes back for bind; with true,
    // LayoutInflater would return parent instead. Any attach happens by hand below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so leaving missingId keeps the failing ID for the error message.
   * Example: a layout without rvOrders passes the first four checks and stops at the fifth. It
   * reports rvOrders even if tvSelectProductType is also absent.
   */
  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnRestoreSubscription;
      TextView btnRestoreSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnRestoreSubscription == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvOrders;
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSelectPaymentStatus;
      // A view with this ID but of a class other than SuperTextView fails the cast at this
      // assignment and does not return null.
      SuperTextView tvSelectPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tvSelectProductType;
      SuperTextView tvSelectProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectProductType == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The two SuperTextView arguments share a type, so
      // swapping them would compile and bind the wrong views.
      return new ActivityOrderListBinding((CoordinatorLayout) rootView, appBarLayout,
          btnRestoreSubscription, layoutEmpty, progressBar, rvOrders, swipeRefreshLayout, toolbar,
          tvSelectPaymentStatus, tvSelectProductType);
    }
    // Only the first absent ID reaches the message, because the block is left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
