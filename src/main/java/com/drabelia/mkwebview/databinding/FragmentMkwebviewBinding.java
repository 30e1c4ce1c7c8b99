/*
 * Gives typed access to seven required views under a ConstraintLayout root inflated from
 * LayoutIds.fragment_mkwebview, including a FrameLayout and a SuperTextView from the coorchice
 * library. inflate always goes through bind. bind resolves the ids in field order and returns a
 * binding only when every one is present. If any id is missing, it throws a NullPointerException
 * with the first missing id's resource name. It shares several ids with the scan binding, so both
 * layouts must keep those ids.
 */
package com.drabelia.mkwebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.drabelia.mkwebview.LayoutIds;
import com.drabelia.mkwebview.ViewIds;

public final class FragmentMkwebviewBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commonTitle;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final SuperTextView tvRightTitle;

  @NonNull
  public final View viewBottom;

  /**
   * Takes the views as given with no checks; non-null fields are only guaranteed when the instance
   * comes from bind.
   */
  public FragmentMkwebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commonTitle, @NonNull FrameLayout flContent,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivClose,
      @NonNull TextView tvCommonTitle, @NonNull SuperTextView tvRightTitle,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.tvCommonTitle = tvCommonTitle;
    this.tvRightTitle = tvRightTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMkwebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMkwebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The no-parent overload passes null and false, so the root has no parent-derived layout
    // parameters and must be added by the caller. Passing true with a null parent makes addView
    // throw.
    View root = inflater.inflate(LayoutIds.fragment_mkwebview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMkwebviewBinding bind(@NonNull View rootView) {
    // Each step writes id before its lookup, so a break out of the block carries the exact id that
    // was not found.
    int id;
    missingId: {
      id = ViewIds.common_title;
      ConstraintLayout commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = ViewIds.fl_content;
      // The generic result is cast to FrameLayout on assignment, so a different view class under
      // fl_content throws ClassCastException rather than reaching the missing-id path.
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tv_common_title;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      // Example: if the first five lookups succeed and tv_right_title is absent, id equals
      // ViewIds.tv_right_title at the break. The message names tv_right_title, and view_bottom is
      // never searched.
      id = ViewIds.tv_right_title;
      SuperTextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = ViewIds.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new FragmentMkwebviewBinding((ConstraintLayout) rootView, commonTitle, flContent,
          ivBack, ivClose, tvCommonTitle, tvRightTitle, viewBottom);
    }
    // If getResourceName cannot resolve id, it throws Resources.NotFoundException and the intended
    // message is lost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
