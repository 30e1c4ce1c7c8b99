/*
 * Gives typed references to nine required views under a ConstraintLayout root inflated from
 * LayoutIds.activity_scan, among them a SurfaceView and a zxing ViewfinderView. inflate creates
 * the tree and passes it to bind. bind resolves each id in the same order as the fields and builds
 * the binding only when all nine are found. Otherwise it throws a NullPointerException naming the
 * first id that failed, and no binding exists.
 */
package com.drabelia.mkwebview.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.zxing.ViewfinderView;
import com.drabelia.mkwebview.LayoutIds;
import com.drabelia.mkwebview.ViewIds;

public final class ActivityScanBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commonTitle;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivTorch;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Stores the references exactly as given without checking them; only the bind path guarantees
   * that every field is non-null.
   */
  public ActivityScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commonTitle, @NonNull ImageView ivAlbum,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivTorch, @NonNull SurfaceView surfaceView,
      @NonNull TextView tvCommonTitle, @NonNull View viewBottom,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivTorch = ivTorch;
    this.surfaceView = surfaceView;
    this.tvCommonTitle = tvCommonTitle;
    this.viewBottom = viewBottom;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only on request, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block and is set just before each lookup, so when a lookup
    // returns null and breaks out, id still holds the value that failed.
    int id;
    missingId: {
      id = ViewIds.common_title;
      // findChildViewById takes its return type from the variable, so a view that has this id but
      // a different class throws ClassCastException at this assignment instead of yielding null.
      ConstraintLayout commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = ViewIds.ivAlbum;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      // Example: if common_title and ivAlbum resolve but iv_back does not, the break leaves id
      // equal to ViewIds.iv_back. The message then names iv_back, and the ids after it are never
      // looked up.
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

      id = ViewIds.ivTorch;
      ImageView ivTorch = ViewBindings.findChildViewById(rootView, id);
      if (ivTorch == null) {
        break missingId;
      }

      id = ViewIds.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = ViewIds.tv_common_title;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = ViewIds.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = ViewIds.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityScanBinding((ConstraintLayout) rootView, commonTitle, ivAlbum, ivBack,
          ivClose, ivTorch, surfaceView, tvCommonTitle, viewBottom, viewfinderView);
    }
    // getResourceName turns the int into a readable resource name for the message. If the id is
    // unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
