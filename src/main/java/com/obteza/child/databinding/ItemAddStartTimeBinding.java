/*
 * Wraps the item_add_start_time layout, a FrameLayout root with a single TextView, so code can
 * reach both without searching the tree. inflate builds the view, bind looks up tv_add_start_time
 * and constructs the binding, and getRoot returns the FrameLayout.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class ItemAddStartTimeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvAddStartTime;

  public ItemAddStartTimeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvAddStartTime) {
    this.rootView = rootView;
    this.tvAddStartTime = tvAddStartTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddStartTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddStartTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, and parent only supplies layout parameters. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_add_start_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddStartTimeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // The one lookup either yields the TextView and returns, or breaks out so the throw names
    // tv_add_start_time. A root that is not a FrameLayout fails at the cast.
    missingId: {
      id = R.id.tv_add_start_time;
      TextView tvAddStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddStartTime == null) {
        break missingId;
      }

      return new ItemAddStartTimeBinding((FrameLayout) rootView, tvAddStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
