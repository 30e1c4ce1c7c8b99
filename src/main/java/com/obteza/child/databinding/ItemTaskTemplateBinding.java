/*
 * Wraps the item_task_template layout, whose root MaterialCardView is stored twice: once as
 * rootView and once as card. It also holds three ImageViews and six TextViews. inflate builds the
 * tree and hands it to bind. bind first casts the root, then resolves the nine children in order,
 * stopping with a NullPointerException that names the first missing ID. A complete binding is
 * returned only when every lookup succeeds.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemTaskTemplateBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * The same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView defaultIcon;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView endTimeInfo;

  @NonNull
  public final TextView lockIntensity;

  @NonNull
  public final TextView lockType;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView startTimeType;

  @NonNull
  public final TextView taskName;

  public ItemTaskTemplateBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull ImageView background,
      @NonNull ImageView defaultIcon, @NonNull ImageView more, @NonNull TextView endTimeInfo,
      @NonNull TextView lockIntensity, @NonNull TextView lockType, @NonNull TextView start,
      @NonNull TextView startTimeType, @NonNull TextView taskName) {
    this.rootView = rootView;
    this.card = card;
    this.background = background;
    this.defaultIcon = defaultIcon;
    this.more = more;
    this.endTimeInfo = endTimeInfo;
    this.lockIntensity = lockIntensity;
    this.lockType = lockType;
    this.start = start;
    this.startTimeType = startTimeType;
    this.taskName = taskName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The later addView does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_task_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskTemplateBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a MaterialCardView fails at once with
      // ClassCastException, and no ID is ever assigned or reported.
      MaterialCardView card = (MaterialCardView) rootView;

      // The field for this ID is named background. It is the one child whose ID does not follow
      // the iv_ or tv_ pattern of the others.
      id = R.id.imgBg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_default_icon;
      ImageView defaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.tv_end_time_info;
      TextView endTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (endTimeInfo == null) {
        break missingId;
      }

      id = R.id.tv_lock_intensity;
      TextView lockIntensity = ViewBindings.findChildViewById(rootView, id);
      if (lockIntensity == null) {
        break missingId;
      }

      id = R.id.tv_lock_type;
      TextView lockType = ViewBindings.findChildViewById(rootView, id);
      if (lockType == null) {
        break missingId;
      }

      // If this ID is missing, for example, then iv_default_icon, iv_more and the three earlier
      // TextViews were found, and tv_start_time_type and tv_task_name are not searched.
      id = R.id.tv_start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.tv_start_time_type;
      TextView startTimeType = ViewBindings.findChildViewById(rootView, id);
      if (startTimeType == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      // The root is passed both as rootView and as card, so the two fields always point to one
      // object.
      return new ItemTaskTemplateBinding((MaterialCardView) rootView, card, background, defaultIcon,
          more, endTimeInfo, lockIntensity, lockType, start, startTimeType, taskName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
