/*
 * Binds the fragment_uninstal layout, a ScrollView root with five TextViews, to public final
 * fields. inflate builds the tree and calls bind, which looks up each TextView by id and passes
 * all five to the constructor. getRoot returns the ScrollView. bind throws a NullPointerException
 * naming the first absent view instead of returning a partial binding.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class FragmentUninstalBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView btnRelease;

  @NonNull
  public final TextView swAccessibility;

  @NonNull
  public final TextView swDeviceowner;

  @NonNull
  public final TextView swManager;

  @NonNull
  public final TextView tvAdminActive;

  public FragmentUninstalBinding(@NonNull ScrollView rootView, @NonNull TextView btnRelease,
      @NonNull TextView swAccessibility, @NonNull TextView swDeviceowner,
      @NonNull TextView swManager, @NonNull TextView tvAdminActive) {
    this.rootView = rootView;
    this.btnRelease = btnRelease;
    this.swAccessibility = swAccessibility;
    this.swDeviceowner = swDeviceowner;
    this.swManager = swManager;
    this.tvAdminActive = tvAdminActive;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is detached and must be added by the caller.
   */
  @NonNull
  public static FragmentUninstalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUninstalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, and parent only provides layout parameters. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_uninstal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btnRelease, swAccessibility, swDeviceowner, swManager and tvAdminActive in that order.
   * If swDeviceowner is the first one missing, id holds R.id.swDeviceowner when the block is left,
   * and the message names it.
   */
  @NonNull
  public static FragmentUninstalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Any break skips the return, so reaching the throw below means one lookup returned null.
    missingId: {
      id = R.id.btnRelease;
      TextView btnRelease = ViewBindings.findChildViewById(rootView, id);
      if (btnRelease == null) {
        break missingId;
      }

      id = R.id.swAccessibility;
      TextView swAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (swAccessibility == null) {
        break missingId;
      }

      id = R.id.swDeviceowner;
      TextView swDeviceowner = ViewBindings.findChildViewById(rootView, id);
      if (swDeviceowner == null) {
        break missingId;
      }

      id = R.id.swManager;
      TextView swManager = ViewBindings.findChildViewById(rootView, id);
      if (swManager == null) {
        break missingId;
      }

      id = R.id.tvAdminActive;
      TextView tvAdminActive = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminActive == null) {
        break missingId;
      }

      return new FragmentUninstalBinding((ScrollView) rootView, btnRelease, swAccessibility,
          swDeviceowner, swManager, tvAdminActive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
