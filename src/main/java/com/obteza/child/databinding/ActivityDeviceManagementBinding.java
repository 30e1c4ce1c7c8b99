package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

/**
 * References to the views of activity_device_management (signed-in devices).
 */
public final class ActivityDeviceManagementBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final ImageView avatar;
  @NonNull public final RecyclerView devicesList;
  @NonNull public final TextView emptyView;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final Toolbar toolbar;
  @NonNull public final TextView userId;
  @NonNull public final TextView userName;
  @NonNull public final TextView vipExpiry;

  private ActivityDeviceManagementBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.avatar = (ImageView) v[0];
    this.devicesList = (RecyclerView) v[1];
    this.emptyView = (TextView) v[2];
    this.progressBar = (ProgressBar) v[3];
    this.toolbar = (Toolbar) v[4];
    this.userId = (TextView) v[5];
    this.userName = (TextView) v[6];
    this.vipExpiry = (TextView) v[7];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManagementBinding bind(@NonNull View rootView) {
    // Looks up every required child view in turn; the first missing one is reported by name.
    int[] ids = {R.id.avatar, R.id.devices_list, R.id.empty_view, R.id.progress_bar, R.id.toolbar,
        R.id.user_id, R.id.user_name, R.id.vip_expiry};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ActivityDeviceManagementBinding((LinearLayout) rootView, views);
  }
}
