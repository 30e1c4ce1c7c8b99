/*
 * Binds the dialog_strict_mode_confirm layout, a FrameLayout root with two TextView actions, a
 * ProgressBar and an info TextView, to final fields. inflate builds the tree and defers to bind,
 * which finds each child by id and either returns a complete binding or throws for the first id it
 * cannot find.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class DialogStrictModeConfirmBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnLongPressActivate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvUnlockInfo;

  /**
   * Keeps the references exactly as passed. Only bind checks them for null.
   */
  public DialogStrictModeConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnLongPressActivate,
      @NonNull ProgressBar progressBar, @NonNull TextView tvUnlockInfo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLongPressActivate = btnLongPressActivate;
    this.progressBar = progressBar;
    this.tvUnlockInfo = tvUnlockInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStrictModeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStrictModeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's root comes back instead of parent. parent is
    // still passed so the inflater can build fitting layout params. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_strict_mode_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStrictModeConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order decides which id is reported: with both progress_bar and tv_unlock_info absent,
    // progress_bar is checked first and is the one named.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_long_press_activate;
      TextView btnLongPressActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnLongPressActivate == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_unlock_info;
      TextView tvUnlockInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockInfo == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all four lookups succeed, so a root of another type gives
      // ClassCastException instead of the missing-id message.
      return new DialogStrictModeConfirmBinding((FrameLayout) rootView, btnCancel,
          btnLongPressActivate, progressBar, tvUnlockInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads like "Missing required view with ID: com.obteza.child:id/progress_bar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
