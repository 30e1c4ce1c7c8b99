/*
 * Builds the item_weekly_time_setting view tree and exposes its delete icon, day label and
 * duration label under a ConstraintLayout root. inflate creates the views and delegates to bind.
 * bind resolves the three children by id and throws if any one is absent.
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

public final class ItemWeeklyTimeSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDuration;

  /**
   * The two TextView parameters must stay in the order day, then duration, matching the call in
   * bind. Swapping them would still compile.
   */
  public ItemWeeklyTimeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull TextView tvDay, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvDay = tvDay;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeeklyTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeeklyTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters without attaching. A true attachToParent with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.item_weekly_time_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeeklyTimeSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out of this block, skipping the return and leaving id on the
    // absent view.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, and it fails with
      // ClassCastException for a root that is not a ConstraintLayout.
      return new ItemWeeklyTimeSettingBinding((ConstraintLayout) rootView, ivDelete, tvDay,
          tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with tv_day missing, iv_delete was already found, tv_duration is never checked,
    // and the message names tv_day.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
