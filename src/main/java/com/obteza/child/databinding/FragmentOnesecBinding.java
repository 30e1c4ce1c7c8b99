/*
 * Holds the root LinearLayout of the fragment_onesec layout and eight child views, among them an
 * AppBarLayout, a Toolbar, a RecyclerView and five TextViews. inflate builds the hierarchy from
 * R.layout.fragment_onesec and passes its root to bind. bind resolves each child by ID in a fixed
 * order and throws a NullPointerException naming the first ID it cannot find. The instance holds
 * only final references set once in the constructor.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentOnesecBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddApp;

  @NonNull
  public final TextView tvBlockedCount;

  @NonNull
  public final TextView tvInterventionCount;

  @NonNull
  public final TextView tvPermWarning;

  @NonNull
  public final TextView tvSavedTime;

  /**
   * Parameter order matches bind's call. Five consecutive TextView parameters mean a swap still
   * compiles but would show, for example, the saved-time text in the blocked-count view.
   */
  public FragmentOnesecBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView rvApps, @NonNull Toolbar toolbar,
      @NonNull TextView tvAddApp, @NonNull TextView tvBlockedCount,
      @NonNull TextView tvInterventionCount, @NonNull TextView tvPermWarning,
      @NonNull TextView tvSavedTime) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.rvApps = rvApps;
    this.toolbar = toolbar;
    this.tvAddApp = tvAddApp;
    this.tvBlockedCount = tvBlockedCount;
    this.tvInterventionCount = tvInterventionCount;
    this.tvPermWarning = tvPermWarning;
    this.tvSavedTime = tvSavedTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, giving a detached hierarchy.
   */
  @NonNull
  public static FragmentOnesecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent, since the parent is dereferenced to
   * add the root.
   */
  @NonNull
  public static FragmentOnesecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot always false makes the inflater return the layout's own root,
    // which bind needs; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_onesec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnesecBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so an early exit reports exactly the view that was missing.
    int id;
    // Any failed lookup breaks out of this block and skips the rest, so only the first absent ID
    // in this order is reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The IDs rv_apps and the tv_ ones below use underscores, while the fields use camel case;
      // renaming an ID means updating its lookup and field together.
      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_app;
      TextView tvAddApp = ViewBindings.findChildViewById(rootView, id);
      if (tvAddApp == null) {
        break missingId;
      }

      id = R.id.tv_blocked_count;
      TextView tvBlockedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockedCount == null) {
        break missingId;
      }

      id = R.id.tv_intervention_count;
      TextView tvInterventionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInterventionCount == null) {
        break missingId;
      }

      id = R.id.tv_perm_warning;
      TextView tvPermWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvPermWarning == null) {
        break missingId;
      }

      id = R.id.tv_saved_time;
      TextView tvSavedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedTime == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found, so a root of another class fails
      // with ClassCastException instead of the missing-view error.
      return new FragmentOnesecBinding((LinearLayout) rootView, appBarLayout, rvApps, toolbar,
          tvAddApp, tvBlockedCount, tvInterventionCount, tvPermWarning, tvSavedTime);
    }
    // Resolves the numeric ID to its resource name for the message, reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
