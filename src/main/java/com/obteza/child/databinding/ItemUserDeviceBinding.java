/*
 * Builds the item_user_device view tree and keeps typed references to its backup button, menu
 * icon, info container and five text fields under a ConstraintLayout root. Both inflate overloads
 * create the views and hand the root to bind. bind looks up the eight children one by one in
 * declaration order. It returns a binding only if every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first view it could not find.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class ItemUserDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is typed TextView because bind looks it up as a TextView. Changing the type
   * requires changing the lookup in bind and the constructor parameter together.
   */
  @NonNull
  public final TextView btnBackupRestore;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llDeviceInfo;

  @NonNull
  public final TextView tvCurrentDevice;

  @NonNull
  public final TextView tvDeviceKey;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvLastLoginTime;

  @NonNull
  public final TextView tvVipStatus;

  /**
   * The parameters must arrive in this exact order, root first, because each is assigned to the
   * field of the same position and several share the TextView type. A swap would compile but bind
   * the wrong views.
   */
  public ItemUserDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBackupRestore, @NonNull ImageView ivMore,
      @NonNull LinearLayout llDeviceInfo, @NonNull TextView tvCurrentDevice,
      @NonNull TextView tvDeviceKey, @NonNull TextView tvDeviceName,
      @NonNull TextView tvLastLoginTime, @NonNull TextView tvVipStatus) {
    this.rootView = rootView;
    this.btnBackupRestore = btnBackupRestore;
    this.ivMore = ivMore;
    this.llDeviceInfo = llDeviceInfo;
    this.tvCurrentDevice = tvCurrentDevice;
    this.tvDeviceKey = tvDeviceKey;
    this.tvDeviceName = tvDeviceName;
    this.tvLastLoginTime = tvLastLoginTime;
    this.tvVipStatus = tvVipStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters without attaching. The root is added only when
    // attachToParent is true, and a null parent in that case throws on addView.
    View root = inflater.inflate(R.layout.item_user_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDeviceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The lookups run in a fixed order and stop at the first null one, so at most one missing view
    // is reported per call.
    missingId: {
      id = R.id.btnBackupRestore;
      TextView btnBackupRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnBackupRestore == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llDeviceInfo;
      LinearLayout llDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tvCurrentDevice;
      TextView tvCurrentDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDevice == null) {
        break missingId;
      }

      id = R.id.tvDeviceKey;
      TextView tvDeviceKey = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceKey == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvLastLoginTime;
      TextView tvLastLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLoginTime == null) {
        break missingId;
      }

      id = R.id.tvVipStatus;
      TextView tvVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVipStatus == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all eight children were found. A root of
      // another type fails here with ClassCastException.
      return new ItemUserDeviceBinding((ConstraintLayout) rootView, btnBackupRestore, ivMore,
          llDeviceInfo, tvCurrentDevice, tvDeviceKey, tvDeviceName, tvLastLoginTime, tvVipStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only tvVipStatus is absent, seven lookups succeed, the eighth breaks out,
    // and the message names tvVipStatus.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
