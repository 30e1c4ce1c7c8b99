/*
 * Builds the item_time_range view tree and keeps typed references to its delete icon, container
 * and label under a FrameLayout root. Both inflate overloads create the views and pass the root to
 * bind. bind looks up each required child by id and either returns a filled binding or throws if
 * one is absent.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

/**
 * Every field is set once in the constructor, so callers reach the views directly instead of
 * repeating findViewById.
 */
public final class ItemTimeRangeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llTimeRangeContainer;

  @NonNull
  public final TextView tvTimeRange;

  public ItemTimeRangeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llTimeRangeContainer, @NonNull TextView tvTimeRange) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.llTimeRangeContainer = llTimeRangeContainer;
    this.tvTimeRange = tvTimeRange;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can read layout parameters from it without
    // attaching. Attaching happens only on the next lines, and only when asked; with
    // attachToParent true and a null parent, parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_time_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeRangeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block and skips the return, so control reaches the
    // exception below with id naming the absent view.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_time_range_container;
      LinearLayout llTimeRangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTimeRangeContainer == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRange == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, and this is checked
      // only after all three children were found.
      return new ItemTimeRangeBinding((FrameLayout) rootView, ivDelete, llTimeRangeContainer,
          tvTimeRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if iv_delete exists but ll_time_range_container does not, the message names
    // ll_time_range_container, and tv_time_range is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
