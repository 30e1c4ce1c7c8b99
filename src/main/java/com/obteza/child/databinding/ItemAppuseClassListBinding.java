/*
 * Binds the item_appuse_class_list layout to a holder with fields for its root, two images, a
 * progress bar and two labels. bind checks the root's type first, then looks up five children by
 * id in order: imgClassIcon, ivArrow, progressBar, tvTagName, tvUseTime. The first that is not
 * found stops the lookups, and its id names the failure. inflate goes through the same bind after
 * building the view tree.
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

public final class ItemAppuseClassListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgClassIcon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final TextView tvUseTime;

  public ItemAppuseClassListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imgClassIcon,
      @NonNull ImageView ivArrow, @NonNull ProgressBar progressBar, @NonNull TextView tvTagName,
      @NonNull TextView tvUseTime) {
    this.rootView = rootView;
    this.container = container;
    this.imgClassIcon = imgClassIcon;
    this.ivArrow = ivArrow;
    this.progressBar = progressBar;
    this.tvTagName = tvTagName;
    this.tvUseTime = tvUseTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppuseClassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppuseClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_appuse_class_list, parent, false);
    // Adding the view after inflation, rather than letting the inflater attach it, keeps the
    // inflated root as the view passed to bind instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppuseClassListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is present.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imgClassIcon;
      ImageView imgClassIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgClassIcon == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      // If both ivArrow and tvUseTime are absent, this lookup breaks first with id set to
      // R.id.ivArrow, so only ivArrow appears in the message and tvUseTime is never checked.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvTagName;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      id = R.id.tvUseTime;
      TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTime == null) {
        break missingId;
      }

      return new ItemAppuseClassListBinding((ConstraintLayout) rootView, container, imgClassIcon,
          ivArrow, progressBar, tvTagName, tvUseTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
