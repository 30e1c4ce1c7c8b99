/*
 * Builds the item_vip_product view tree and keeps typed references to an inner product container,
 * a title row and five text views under a ConstraintLayout root. inflate creates the views and
 * passes the root to bind. bind resolves each child by id in a fixed order, then returns the
 * binding or throws naming the first child that could not be found.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class ItemVipProductBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is a child found by id in bind and is stored separately from rootView. The root
   * itself is only cast, never looked up by id.
   */
  @NonNull
  public final ConstraintLayout clProductRoot;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvRightBottom;

  @NonNull
  public final TextView tvRightTop;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The five TextView parameters share a type, so their order here must match the argument order
   * in bind. Swapping two of them would still compile but bind the wrong views.
   */
  public ItemVipProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProductRoot, @NonNull LinearLayout llTitle,
      @NonNull TextView tvBadge, @NonNull TextView tvRightBottom, @NonNull TextView tvRightTop,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clProductRoot = clProductRoot;
    this.llTitle = llTitle;
    this.tvBadge = tvBadge;
    this.tvRightBottom = tvRightBottom;
    this.tvRightTop = tvRightTop;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters without attaching. The root is added only when
    // attachToParent is true, so a null parent is allowed only with false.
    View root = inflater.inflate(R.layout.item_vip_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipProductBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Control leaves this block early on the first null lookup, and id then holds that view's id
    // for the error message.
    missingId: {
      id = R.id.clProductRoot;
      ConstraintLayout clProductRoot = ViewBindings.findChildViewById(rootView, id);
      if (clProductRoot == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvRightBottom;
      TextView tvRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBottom == null) {
        break missingId;
      }

      id = R.id.tvRightTop;
      TextView tvRightTop = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTop == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast succeeds only for a ConstraintLayout root; any other root throws
      // ClassCastException after the seven children were already resolved.
      return new ItemVipProductBinding((ConstraintLayout) rootView, clProductRoot, llTitle,
          tvBadge, tvRightBottom, tvRightTop, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tvRightTop is missing, clProductRoot, llTitle, tvBadge and tvRightBottom
    // were found first, and the message names tvRightTop.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
