/*
 * Binds an item_appuse_app_list row: a ConstraintLayout root, an icon, an arrow, a ProgressBar and
 * two text views. The inflate overloads build the row and hand it to bind, which resolves the
 * children by id in order and throws on the first one absent. The container field is never looked
 * up; it is the root itself.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class ItemAppuseAppListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, since bind fills it by casting the root rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvUseTime;

  public ItemAppuseAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imgAppIcon,
      @NonNull ImageView ivArrow, @NonNull ProgressBar progressBar,
      @NonNull TextView tvAppName, @NonNull TextView tvUseTime) {
    this.rootView = rootView;
    this.container = container;
    this.imgAppIcon = imgAppIcon;
    this.ivArrow = ivArrow;
    this.progressBar = progressBar;
    this.tvAppName = tvAppName;
    this.tvUseTime = tvUseTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppuseAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppuseAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching is done separately below when
    // requested.
    View root = inflater.inflate(R.layout.item_appuse_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppuseAppListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any absent child is reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Ids here are camel case: imgAppicon, ivArrow, progressBar, tvAppName, tvUseTime. If
      // imgAppicon and ivArrow exist but progressBar does not, id ends as R.id.progressBar.
      id = R.id.imgAppicon;
      ImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvUseTime;
      TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTime == null) {
        break missingId;
      }

      // rootView and container receive the same view, cast twice.
      return new ItemAppuseAppListBinding((ConstraintLayout) rootView, container, imgAppIcon,
          ivArrow, progressBar, tvAppName, tvUseTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
