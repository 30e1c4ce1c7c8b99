/*
 * Holds the views of the item_appuse_data_list layout: the root, a header container, two images
 * and five labels. bind casts the root, then looks up eight children by id in field order from
 * clHeader to tvTipAudio. It builds the holder only when all eight are found; otherwise it throws
 * with the id of the first absent one. The inflate overloads build the view tree from the layout
 * and delegate to bind.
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

public final class ItemAppuseDataListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the root view by bind, so container and rootView are one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView imgAppicon;

  @NonNull
  public final ImageView imgPoint;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipAudio;

  public ItemAppuseDataListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout clHeader,
      @NonNull ImageView imgAppicon, @NonNull ImageView imgPoint, @NonNull TextView tvAppName,
      @NonNull TextView tvLimit, @NonNull TextView tvTime, @NonNull TextView tvTip,
      @NonNull TextView tvTipAudio) {
    this.rootView = rootView;
    this.container = container;
    this.clHeader = clHeader;
    this.imgAppicon = imgAppicon;
    this.imgPoint = imgPoint;
    this.tvAppName = tvAppName;
    this.tvLimit = tvLimit;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvTipAudio = tvTipAudio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppuseDataListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself, and the
    // root's layout_ attributes have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppuseDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_appuse_data_list, parent, false);
    // parent must be non-null when attachToParent is true; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppuseDataListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.clHeader;
      // The lookup's generic return type is cast to ConstraintLayout on assignment, so a view with
      // this id of another type throws ClassCastException rather than breaking out.
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.imgAppicon;
      ImageView imgAppicon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppicon == null) {
        break missingId;
      }

      id = R.id.imgPoint;
      ImageView imgPoint = ViewBindings.findChildViewById(rootView, id);
      if (imgPoint == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // tvTipAudio is checked last, so its absence is reported only when the other seven are
      // present.
      id = R.id.tvTipAudio;
      TextView tvTipAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvTipAudio == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups returned non-null views, which the @NonNull
      // fields expect.
      return new ItemAppuseDataListBinding((ConstraintLayout) rootView, container, clHeader,
          imgAppicon, imgPoint, tvAppName, tvLimit, tvTime, tvTip, tvTipAudio);
    }
    // For example, with tvTip missing, the message ends in "com.obteza.child:id/tvTip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
