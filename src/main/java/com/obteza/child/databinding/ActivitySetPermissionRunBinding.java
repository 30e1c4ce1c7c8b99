/*
 * Holds typed references to the views of the activity_set_permission_run layout, whose root is a
 * ConstraintLayout. Either inflate overload creates the tree and passes its root to bind. bind
 * finds six child views by ID and passes them with the root to the constructor. It throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class ActivitySetPermissionRunBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btStartGuard;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final RecyclerView lvBaseFunction;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPermissionReason;

  public ActivitySetPermissionRunBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btStartGuard, @NonNull FrameLayout fragmentContent,
      @NonNull ImageView ivGuide, @NonNull RecyclerView lvBaseFunction, @NonNull Toolbar toolbar,
      @NonNull TextView tvPermissionReason) {
    this.rootView = rootView;
    this.btStartGuard = btStartGuard;
    this.fragmentContent = fragmentContent;
    this.ivGuide = ivGuide;
    this.lvBaseFunction = lvBaseFunction;
    this.toolbar = toolbar;
    this.tvPermissionReason = tvPermissionReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPermissionRunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPermissionRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's root and not parent; the optional attach
    // follows.
    View root = inflater.inflate(R.layout.activity_set_permission_run, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPermissionRunBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If fragmentContent is absent, only bt_start_guard is checked
      // before the block is left with id set to R.id.fragmentContent.
      id = R.id.bt_start_guard;
      Button btStartGuard = ViewBindings.findChildViewById(rootView, id);
      if (btStartGuard == null) {
        break missingId;
      }

      id = R.id.fragmentContent;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      // The field is ivGuide but the ID constant is iv_guid, so the view is found under iv_guid in
      // the layout.
      id = R.id.iv_guid;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.lv_base_function;
      RecyclerView lvBaseFunction = ViewBindings.findChildViewById(rootView, id);
      if (lvBaseFunction == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The field is tvPermissionReason but the ID constant is tvPermssionReason; the layout's ID
      // and this constant have to stay spelled the same.
      id = R.id.tvPermssionReason;
      TextView tvPermissionReason = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionReason == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the ConstraintLayout cast of rootView can
      // still throw a ClassCastException.
      return new ActivitySetPermissionRunBinding((ConstraintLayout) rootView, btStartGuard,
          fragmentContent, ivGuide, lvBaseFunction, toolbar, tvPermissionReason);
    }
    // Converts the integer ID to its resource name so the message names the view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
