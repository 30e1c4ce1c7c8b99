/*
 * Builds the item_use_log_list view tree and exposes its header, point image, message and time
 * views next to the ConstraintLayout root. inflate creates the views and delegates to bind. bind
 * casts the root, resolves the four children by id in a fixed order and throws on the first one
 * missing. rootView and rootLayout hold the same object, which is stored under two names.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class ItemUseLogListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView imgPoint;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  /**
   * The parameter order differs from the field order: rootLayout comes second, right after
   * rootView. Code that builds this binding directly must pass the root in both of those
   * positions.
   */
  public ItemUseLogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout clHeader,
      @NonNull ImageView imgPoint, @NonNull TextView tvMessage, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.imgPoint = imgPoint;
    this.rootLayout = rootLayout;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUseLogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUseLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching here. The root is added only when
    // attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.item_use_log_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUseLogListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup. A root of another type therefore throws
      // ClassCastException at once, before any missing-view report could be made.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.imgPoint;
      ImageView imgPoint = ViewBindings.findChildViewById(rootView, id);
      if (imgPoint == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned non-null. The repeated cast
      // cannot fail, because the same cast already succeeded above.
      return new ItemUseLogListBinding((ConstraintLayout) rootView, rootLayout, clHeader, imgPoint,
          tvMessage, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if clHeader and imgPoint are found but tvMessage is not, the message names
    // tvMessage, and tvTime is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
