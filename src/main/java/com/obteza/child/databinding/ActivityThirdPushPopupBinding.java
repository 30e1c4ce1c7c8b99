/*
 * Wraps only the root LinearLayout of the activity_third_push_popup layout, with no child views
 * bound. inflate inflates the layout and hands its root to bind, which simply casts it and stores
 * it.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obteza.child.R;

public final class ActivityThirdPushPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityThirdPushPopupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPushPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPushPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_third_push_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPushPopupBinding bind(@NonNull View rootView) {
    // There are no child lookups here to fail first, so null is checked explicitly. The cast below
    // throws ClassCastException for any root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityThirdPushPopupBinding((LinearLayout) rootView);
  }
}
