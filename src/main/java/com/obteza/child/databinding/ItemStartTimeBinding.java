/*
 * Wraps the item_start_time layout and holds its FrameLayout root, a delete ImageView, a
 * LinearLayout container and a TextView. inflate creates the tree and passes it to bind. bind
 * resolves the three children in order and throws a NullPointerException naming the first ID it
 * cannot find. Field names drop the layout IDs' type prefixes: iv_delete becomes delete, and
 * ll_start_time_container becomes startTimeContainer.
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

public final class ItemStartTimeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final LinearLayout startTimeContainer;

  @NonNull
  public final TextView startTime;

  public ItemStartTimeBinding(@NonNull FrameLayout rootView, @NonNull ImageView delete,
      @NonNull LinearLayout startTimeContainer, @NonNull TextView startTime) {
    this.rootView = rootView;
    this.delete = delete;
    this.startTimeContainer = startTimeContainer;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStartTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStartTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation time. Attaching is a separate addView,
    // so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_start_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStartTimeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the first missing one.
    int id;
    // All three lookups start from the root. tv_start_time is found wherever it sits, including
    // inside the container, and a failure reports the first absent ID in the order iv_delete,
    // ll_start_time_container, tv_start_time.
    missingId: {
      id = R.id.iv_delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.ll_start_time_container;
      // Typed as LinearLayout, so a view with this ID of another class throws ClassCastException.
      LinearLayout startTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (startTimeContainer == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // The root cast runs only after the three children are found. It throws ClassCastException
      // if the root is not a FrameLayout.
      return new ItemStartTimeBinding((FrameLayout) rootView, delete, startTimeContainer,
          startTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
