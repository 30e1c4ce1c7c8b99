/*
 * Holds typed references to the views of the access_super_control_confirm_view layout, whose root
 * is a ConstraintLayout. Both inflate overloads end in bind, which can also be called on a root
 * inflated elsewhere. bind looks up six child views by id and throws a NullPointerException naming
 * the first one it cannot find. The result exposes only the root and those six views, all in final
 * fields.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class AccessSuperControlConfirmViewBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, and it is what callers add to a window or container.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnBegin;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView imgKefuBg;

  @NonNull
  public final TextView tvTipsMsg;

  @NonNull
  public final TextView tvTipsTitle;

  @NonNull
  public final View viewLine;

  /**
   * Only stores the given views and looks nothing up, so a caller that skips bind must pass views
   * from one layout itself.
   */
  public AccessSuperControlConfirmViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBegin, @NonNull Button btnCancel, @NonNull ImageView imgKefuBg,
      @NonNull TextView tvTipsMsg, @NonNull TextView tvTipsTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnBegin = btnBegin;
    this.btnCancel = btnCancel;
    this.imgKefuBg = imgKefuBg;
    this.tvTipsMsg = tvTipsMsg;
    this.tvTipsTitle = tvTipsTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static AccessSuperControlConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static AccessSuperControlConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent,
    // which bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.access_super_control_confirm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order, and id is set before each one, so after a break it names the
   * first missing view. If both btn_cancel and view_line are absent, only btn_cancel is reported.
   */
  @NonNull
  public static AccessSuperControlConfirmViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.btn_begin;
      Button btnBegin = ViewBindings.findChildViewById(rootView, id);
      if (btnBegin == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.img_kefu_bg;
      ImageView imgKefuBg = ViewBindings.findChildViewById(rootView, id);
      if (imgKefuBg == null) {
        break missingId;
      }

      id = R.id.tv_tips_msg;
      TextView tvTipsMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsMsg == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given view is not a ConstraintLayout.
      return new AccessSuperControlConfirmViewBinding((ConstraintLayout) rootView, btnBegin,
          btnCancel, imgKefuBg, tvTipsMsg, tvTipsTitle, viewLine);
    }
    // The name has the form package:type/entry, for example "com.obteza.child:id/btn_begin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
