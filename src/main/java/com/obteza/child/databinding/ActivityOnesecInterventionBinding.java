/*
 * Binds the activity_onesec_intervention layout: a FrameLayout root holding a FrameLayout overlay
 * and a ViewPager2, both exposed as final fields. The inflate overloads build the tree detached
 * and hand its root to bind. bind looks up the two children and fails with the name of the first
 * one it cannot find.
 */
package com.obteza.child.databinding;

import com.obteza.child.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;


public final class ActivityOnesecInterventionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout curtainOverlay;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityOnesecInterventionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout curtainOverlay, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.curtainOverlay = curtainOverlay;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnesecInterventionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnesecInterventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the FrameLayout root, not parent, reaches bind;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onesec_intervention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnesecInterventionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to one shared throw below. id holds the last
    // ID tried, so when both views are missing the message names only curtainOverlay, which is
    // checked first.
    missingId: {
      id = R.id.curtainOverlay;
      FrameLayout curtainOverlay = ViewBindings.findChildViewById(rootView, id);
      if (curtainOverlay == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, so neither child field is null. The root is cast,
      // and any root that is not a FrameLayout fails here with ClassCastException.
      return new ActivityOnesecInterventionBinding((FrameLayout) rootView, curtainOverlay,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
