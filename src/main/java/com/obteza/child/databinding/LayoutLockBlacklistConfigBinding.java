/*
 * Wraps the lock blacklist configuration layout so callers reach its three text-view buttons, its
 * app list and its empty-state label as typed fields instead of repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind resolves every child by ID in a fixed
 * order and builds the instance only once all of them are found. bind can also be called on its
 * own with a root that is already inflated. The six fields are final and set once in the
 * constructor, so a binding always reflects the root it was built from.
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

public final class LayoutLockBlacklistConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnEditBlacklist;

  @NonNull
  public final TextView btnSelectBlacklistApps;

  @NonNull
  public final TextView btnSelectBlacklistGroup;

  @NonNull
  public final RecyclerView rvBlacklistApps;

  @NonNull
  public final TextView tvBlacklistEmpty;

  public LayoutLockBlacklistConfigBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnEditBlacklist, @NonNull TextView btnSelectBlacklistApps,
      @NonNull TextView btnSelectBlacklistGroup, @NonNull RecyclerView rvBlacklistApps,
      @NonNull TextView tvBlacklistEmpty) {
    this.rootView = rootView;
    this.btnEditBlacklist = btnEditBlacklist;
    this.btnSelectBlacklistApps = btnSelectBlacklistApps;
    this.btnSelectBlacklistGroup = btnSelectBlacklistGroup;
    this.rvBlacklistApps = rvBlacklistApps;
    this.tvBlacklistEmpty = tvBlacklistEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLockBlacklistConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockBlacklistConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it; attaching happens separately
    // below. Passing true for attachToParent therefore requires a non-null parent, or addView
    // fails.
    View root = inflater.inflate(R.layout.layout_lock_blacklist_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockBlacklistConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_edit_blacklist;
      TextView btnEditBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (btnEditBlacklist == null) {
        break missingId;
      }

      id = R.id.btn_select_blacklist_apps;
      TextView btnSelectBlacklistApps = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectBlacklistApps == null) {
        break missingId;
      }

      id = R.id.btn_select_blacklist_group;
      TextView btnSelectBlacklistGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectBlacklistGroup == null) {
        break missingId;
      }

      id = R.id.rv_blacklist_apps;
      RecyclerView rvBlacklistApps = ViewBindings.findChildViewById(rootView, id);
      if (rvBlacklistApps == null) {
        break missingId;
      }

      id = R.id.tv_blacklist_empty;
      TextView tvBlacklistEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvBlacklistEmpty == null) {
        break missingId;
      }

      return new LayoutLockBlacklistConfigBinding((LinearLayout) rootView, btnEditBlacklist,
          btnSelectBlacklistApps, btnSelectBlacklistGroup, rvBlacklistApps, tvBlacklistEmpty);
    }
    // Reached only through a break, so id holds the first ID, in the order above, that was not
    // found. For example, if only btn_select_blacklist_apps is absent, the message names that ID
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
