/*
 * Wraps the lock whitelist configuration layout and exposes its edit and selection text-view
 * buttons, its app list and its empty-state label as final fields. The inflate overloads create
 * the view tree, and bind then looks up each required child under the root. If any child is
 * absent, bind throws NullPointerException naming its ID rather than returning a partly filled
 * binding. The class mirrors the blacklist binding field for field, but it uses its own layout and
 * its own ID constants.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class LayoutLockWhitelistConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnEditWhitelist;

  @NonNull
  public final TextView btnSelectWhitelistApps;

  @NonNull
  public final TextView btnSelectWhitelistGroup;

  @NonNull
  public final RecyclerView rvWhitelistApps;

  @NonNull
  public final TextView tvWhitelistEmpty;

  public LayoutLockWhitelistConfigBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnEditWhitelist, @NonNull TextView btnSelectWhitelistApps,
      @NonNull TextView btnSelectWhitelistGroup, @NonNull RecyclerView rvWhitelistApps,
      @NonNull TextView tvWhitelistEmpty) {
    this.rootView = rootView;
    this.btnEditWhitelist = btnEditWhitelist;
    this.btnSelectWhitelistApps = btnSelectWhitelistApps;
    this.btnSelectWhitelistGroup = btnSelectWhitelistGroup;
    this.rvWhitelistApps = rvWhitelistApps;
    this.tvWhitelistEmpty = tvWhitelistEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLockWhitelistConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the inflated root unattached and without a parent for
    // layout-param resolution.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockWhitelistConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lock_whitelist_config, parent, false);
    if (attachToParent) {
      // Attaching here rather than through inflate keeps the inflated root as the returned view.
      // With true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockWhitelistConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so when a check breaks out, id names exactly the view
    // that was missing. The five checks stop at the first failure and never try the later ones.
    missingId: {
      id = R.id.btn_edit_whitelist;
      TextView btnEditWhitelist = ViewBindings.findChildViewById(rootView, id);
      if (btnEditWhitelist == null) {
        break missingId;
      }

      id = R.id.btn_select_whitelist_apps;
      TextView btnSelectWhitelistApps = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectWhitelistApps == null) {
        break missingId;
      }

      id = R.id.btn_select_whitelist_group;
      TextView btnSelectWhitelistGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectWhitelistGroup == null) {
        break missingId;
      }

      id = R.id.rv_whitelist_apps;
      RecyclerView rvWhitelistApps = ViewBindings.findChildViewById(rootView, id);
      if (rvWhitelistApps == null) {
        break missingId;
      }

      id = R.id.tv_whitelist_empty;
      TextView tvWhitelistEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvWhitelistEmpty == null) {
        break missingId;
      }

      return new LayoutLockWhitelistConfigBinding((LinearLayout) rootView, btnEditWhitelist,
          btnSelectWhitelistApps, btnSelectWhitelistGroup, rvWhitelistApps, tvWhitelistEmpty);
    }
    // For example, a root with every child except tv_whitelist_empty passes the first four checks
    // and breaks at the fifth, so the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
