/*
 * Wraps the item_screen_usage_empty layout, which has a MaterialCardView root and no child views
 * referenced by ID. inflate creates the tree and passes it to bind, and bind only checks and casts
 * the root. The instance just carries that card for getRoot.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obteza.child.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemScreenUsageEmptyBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  public ItemScreenUsageEmptyBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenUsageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenUsageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_screen_usage_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenUsageEmptyBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop null at run time, so this check makes a null argument
    // fail with a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root of the tree is not a MaterialCardView.
    return new ItemScreenUsageEmptyBinding((MaterialCardView) rootView);
  }
}
