/*
 * Builds the layout_input_view view tree and exposes its text field, clear icon and leading icon
 * under a ConstraintLayout root. inflate creates the views and delegates to bind. bind resolves
 * the three children by id, then casts the root. rootView and rootLayout end up as the same
 * object.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class LayoutInputViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This field refers to the same object as rootView, because bind casts the root once and passes
   * it for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * rootLayout is the last parameter here, while in the field list it follows the icons. The two
   * ImageView parameters must keep the order clear, then icon.
   */
  public LayoutInputViewBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtInput,
      @NonNull ImageView ivClear, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.edtInput = edtInput;
    this.ivClear = ivClear;
    this.ivIcon = ivIcon;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching. Attaching happens only when
    // attachToParent is true, and a null parent in that case throws on addView.
    View root = inflater.inflate(R.layout.layout_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each null lookup exits this block early, and id then names the field that could not be
    // found.
    missingId: {
      id = R.id.edt_input;
      EditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This cast comes after the lookups, so a layout missing a child reports that child first. A
      // root that has every child but is not a ConstraintLayout throws ClassCastException here
      // instead.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new LayoutInputViewBinding((ConstraintLayout) rootView, edtInput, ivClear, ivIcon,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if edt_input exists but iv_clear does not, the message names iv_clear, and
    // iv_icon is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
