/*
 * Binds the dialog_version_update layout, whose root is a ConstraintLayout, to final fields: two
 * nested ConstraintLayouts, two ImageViews, a ScrollView and three TextViews. The inflate methods
 * create the tree and call bind. bind finds each child by id, stops at the first absent one and
 * throws, and otherwise returns the full binding.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class DialogVersionUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The same object as rootView, reached under a second name: bind fills it by casting the root
   * rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootDuplicate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopImage;

  @NonNull
  public final ScrollView svFlow;

  /**
   * Bound from the id text, not an id matching the field name, so searching the layout for
   * text_body finds nothing.
   */
  @NonNull
  public final TextView textBody;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvUpdate;

  /**
   * rootView and rootDuplicate are expected to be the same view. Callers using this constructor
   * directly are not checked on that.
   */
  public DialogVersionUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout rootDuplicate, @NonNull ImageView ivClose,
      @NonNull ImageView ivTopImage, @NonNull ScrollView svFlow, @NonNull TextView textBody,
      @NonNull TextView tvMessage, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.constraintLayout = constraintLayout;
    this.rootDuplicate = rootDuplicate;
    this.ivClose = ivClose;
    this.ivTopImage = ivTopImage;
    this.svFlow = svFlow;
    this.textBody = textBody;
    this.tvMessage = tvMessage;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the ConstraintLayout root, with parent used only
    // for layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked in the order cl_top, constraintLayout, iv_close, iv_top_image, sv_flow,
    // text, tv_message, tv_update. If iv_close and tv_update are both missing, iv_close is the one
    // reported.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here. The later id checks, and the missing-id message for them, are
      // never reached.
      ConstraintLayout rootDuplicate = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top_image;
      ImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.sv_flow;
      ScrollView svFlow = ViewBindings.findChildViewById(rootView, id);
      if (svFlow == null) {
        break missingId;
      }

      id = R.id.text;
      TextView textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // All lookups passed by here. The root is cast again, which always succeeds because the same
      // cast already ran above.
      return new DialogVersionUpdateBinding((ConstraintLayout) rootView, clTop, constraintLayout,
          rootDuplicate, ivClose, ivTopImage, svFlow, textBody, tvMessage, tvUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads like "Missing required view with ID: com.obteza.child:id/sv_flow". It
    // names only the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
