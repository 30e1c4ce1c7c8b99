/*
 * Wraps the item_app_usage_empty card, whose only bound view is its MaterialCardView root; inflate
 * builds the card and bind wraps it without any child lookups.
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

public final class ItemAppUsageEmptyBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  public ItemAppUsageEmptyBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppUsageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppUsageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. With attachToParent true the root is then added to parent, which must
    // not be null.
    View root = inflater.inflate(R.layout.item_app_usage_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppUsageEmptyBinding bind(@NonNull View rootView) {
    // With no children to check, a null root is the only failure bind tests before casting. A root
    // that is not a MaterialCardView throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAppUsageEmptyBinding((MaterialCardView) rootView);
  }
}
