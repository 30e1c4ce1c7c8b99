/*
 * Wraps the item_permission_list layout and holds six child views plus its ConstraintLayout root:
 * an image, a line view, a SwitchCompat and three TextViews. inflate creates the tree and hands it
 * to bind. bind resolves the children one by one in field order and aborts at the first ID not
 * found. The thrown NullPointerException names only that first ID, so later children are not
 * checked at all. A binding is only returned when all six children exist.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class ItemPermissionListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final View locationLine1;

  @NonNull
  public final SwitchCompat swState;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvSkip;

  public ItemPermissionListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivState,
      @NonNull View locationLine1, @NonNull SwitchCompat swState, @NonNull TextView tvContent1,
      @NonNull TextView tvContent2, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.locationLine1 = locationLine1;
    this.swState = swState;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here only borrows the parent's layout params. The explicit addView
    // below does the attaching, and it throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_permission_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the first missing one.
    int id;
    // The lookup order decides which ID a failure reports. For example, if both tv_content_1 and
    // tv_skip are absent, the block breaks with id set to tv_content_1, and tv_skip is never
    // searched.
    missingId: {
      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.location_line_1;
      View locationLine1 = ViewBindings.findChildViewById(rootView, id);
      if (locationLine1 == null) {
        break missingId;
      }

      id = R.id.sw_state;
      // The result is assigned straight to SwitchCompat. A view with this ID of another class
      // therefore fails with ClassCastException, not through the missing-ID path.
      SwitchCompat swState = ViewBindings.findChildViewById(rootView, id);
      if (swState == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root cast is the last check. A root that is not a ConstraintLayout throws
      // ClassCastException even though every child was found.
      return new ItemPermissionListBinding((ConstraintLayout) rootView, ivState, locationLine1,
          swState, tvContent1, tvContent2, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
