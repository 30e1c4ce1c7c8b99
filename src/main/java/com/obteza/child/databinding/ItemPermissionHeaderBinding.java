/*
 * Wraps the item_permission_header layout and holds its ConstraintLayout root, a view with ID
 * location_line_1 and the content TextView. inflate builds the tree and passes it to bind. bind
 * checks both children in order and fails on the first missing one, with a NullPointerException
 * naming that ID. The fields are final, so an instance stays tied to the one tree it was bound
 * from.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class ItemPermissionHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View locationLine1;

  @NonNull
  public final TextView tvContent;

  public ItemPermissionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View locationLine1, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.locationLine1 = locationLine1;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Adding to the parent is a separate
    // step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_permission_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionHeaderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.location_line_1;
      // Looked up as a plain View, so any widget type carrying this ID satisfies the check.
      View locationLine1 = ViewBindings.findChildViewById(rootView, id);
      if (locationLine1 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast throws ClassCastException if the
      // tree's root is not a ConstraintLayout.
      return new ItemPermissionHeaderBinding((ConstraintLayout) rootView, locationLine1, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
