/*
 * Gives typed access to the seven child views of the app group manager layout, built either by
 * inflating R.layout.activity_app_group_manager or by binding an existing view. Each inflate path
 * finishes in bind. bind resolves the ids in declared order and builds the binding around the root
 * cast to LinearLayout. If any id is missing, it throws a NullPointerException naming the first
 * missing id.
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

public final class ActivityAppGroupManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * rvBlacklistGroups and rvWhitelistGroups are separate RecyclerViews with their own ids; the
   * binding only holds them, and any adapters must be set on them elsewhere.
   */
  @NonNull
  public final RecyclerView rvBlacklistGroups;

  @NonNull
  public final RecyclerView rvWhitelistGroups;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBlacklistAdd;

  @NonNull
  public final TextView tvLauncherName;

  @NonNull
  public final TextView tvWhitelistAdd;

  /**
   * Stores the given views without checks. Only bind guarantees that none of them is null.
   */
  public ActivityAppGroupManagerBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView rvBlacklistGroups,
      @NonNull RecyclerView rvWhitelistGroups, @NonNull Toolbar toolbar,
      @NonNull TextView tvBlacklistAdd, @NonNull TextView tvLauncherName,
      @NonNull TextView tvWhitelistAdd) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.rvBlacklistGroups = rvBlacklistGroups;
    this.rvWhitelistGroups = rvWhitelistGroups;
    this.toolbar = toolbar;
    this.tvBlacklistAdd = tvBlacklistAdd;
    this.tvLauncherName = tvLauncherName;
    this.tvWhitelistAdd = tvWhitelistAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so the explicit addView
    // below does the attaching; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_app_group_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppGroupManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookups run in field order, and the first one that returns null ends the block with a
    // break and skips the rest.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_blacklist_groups;
      RecyclerView rvBlacklistGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvBlacklistGroups == null) {
        break missingId;
      }

      id = R.id.rv_whitelist_groups;
      RecyclerView rvWhitelistGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvWhitelistGroups == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_blacklist_add;
      TextView tvBlacklistAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvBlacklistAdd == null) {
        break missingId;
      }

      id = R.id.tv_launcher_name;
      TextView tvLauncherName = ViewBindings.findChildViewById(rootView, id);
      if (tvLauncherName == null) {
        break missingId;
      }

      id = R.id.tv_whitelist_add;
      TextView tvWhitelistAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvWhitelistAdd == null) {
        break missingId;
      }

      // Runs only once all seven lookups succeeded. The LinearLayout cast of rootView happens at
      // this point, so a wrong root type fails only after the child views were found.
      return new ActivityAppGroupManagerBinding((LinearLayout) rootView, appBarLayout,
          rvBlacklistGroups, rvWhitelistGroups, toolbar, tvBlacklistAdd, tvLauncherName,
          tvWhitelistAdd);
    }
    // Turns the failed id into its resource name, e.g. "com.obteza.child:id/tv_launcher_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
