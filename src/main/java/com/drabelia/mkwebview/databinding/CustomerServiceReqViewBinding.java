/*
 * Gives typed access to a ConstraintLayout root and the single TextView it must contain, inflated
 * from LayoutIds.customer_service_req_view. Both inflate overloads end in bind. bind looks up
 * ViewIds.tv_tips_msg and throws a NullPointerException carrying that id's resource name when the
 * view is absent.
 */
package com.drabelia.mkwebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabelia.mkwebview.LayoutIds;
import com.drabelia.mkwebview.ViewIds;

public final class CustomerServiceReqViewBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTipsMsg;

  public CustomerServiceReqViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTipsMsg) {
    this.rootView = rootView;
    this.tvTipsMsg = tvTipsMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerServiceReqViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerServiceReqViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root can be bound before any attachment. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(LayoutIds.customer_service_req_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerServiceReqViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_tips_msg;
      // A view with this id that is not a TextView causes ClassCastException here rather than the
      // missing-id exception.
      TextView tvTipsMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsMsg == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root view is not a ConstraintLayout.
      return new CustomerServiceReqViewBinding((ConstraintLayout) rootView, tvTipsMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
