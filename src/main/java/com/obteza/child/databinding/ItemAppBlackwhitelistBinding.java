/*
 * Wraps one inflated item_app_blackwhitelist row and exposes its root LinearLayout and six child
 * views as final fields, so callers avoid repeated lookups. Either inflate overload builds the
 * view tree and passes it to bind. bind looks each child up by id and either returns a fully
 * populated instance or throws. The constructor can also take views found elsewhere, which skips
 * those checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class ItemAppBlackwhitelistBinding implements ViewBinding {
  /**
   * Root of the row returned by getRoot; bind gets it by casting the view it was given, not by
   * looking it up.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llAppInfo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDeletedTag;

  @NonNull
  public final TextView tvPackageName;

  public ItemAppBlackwhitelistBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llAppInfo,
      @NonNull TextView tvAppName, @NonNull TextView tvDeletedTag,
      @NonNull TextView tvPackageName) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivDelete = ivDelete;
    this.llAppInfo = llAppInfo;
    this.tvAppName = tvAppName;
    this.tvDeletedTag = tvDeletedTag;
    this.tvPackageName = tvPackageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppBlackwhitelistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppBlackwhitelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and addView
    // below attaches the root, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.item_app_blackwhitelist, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppBlackwhitelistBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Children are looked up in this fixed order, and the first one absent ends the search. For
    // example, if iv_app_icon exists but iv_delete does not, id still holds R.id.iv_delete when
    // the block is left.
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_app_info;
      LinearLayout llAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAppInfo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_deleted_tag;
      TextView tvDeletedTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletedTag == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws ClassCastException even after
      // every child was found.
      return new ItemAppBlackwhitelistBinding((LinearLayout) rootView, ivAppIcon, ivDelete,
          llAppInfo, tvAppName, tvDeletedTag, tvPackageName);
    }
    // getResourceName gives the full package:type/entry name of the failing id, which is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
