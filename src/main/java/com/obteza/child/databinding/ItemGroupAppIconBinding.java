/*
 * Wraps the item_group_app_icon layout, a LinearLayout root holding one ImageView. bind finds that
 * image by id beneath the root and throws naming it if absent; inflate builds the tree and calls
 * bind.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class ItemGroupAppIconBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  public ItemGroupAppIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppIcon) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupAppIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_app_icon, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupAppIconBinding bind(@NonNull View rootView) {
    // The layout names this view iv_app_icon; the holder exposes it as ivAppIcon.
    int id = R.id.iv_app_icon;
    ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
    if (ivAppIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // A root that is not a LinearLayout throws ClassCastException here, after the image is found.
    return new ItemGroupAppIconBinding((LinearLayout) rootView, ivAppIcon);
  }
}
