/*
 * Binds the three views of the dialog_countdown_timer layout to typed fields on top of a
 * FrameLayout root. The inflate methods inflate the layout and delegate to bind, which looks up
 * each view by id in order and throws a NullPointerException naming the first one missing. A
 * returned binding therefore has every field set.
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

public final class DialogCountdownTimerBinding implements ViewBinding {
  /**
   * Layout root, stored after bind casts it to FrameLayout; any other root type fails there with a
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ProgressBar progressCountdown;

  @NonNull
  public final TextView tvCountdown;

  public DialogCountdownTimerBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull ProgressBar progressCountdown, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.progressCountdown = progressCountdown;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountdownTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only used for layout params during inflation; it must be non-null if attachToParent
   * is true, because addView is called on it.
   */
  @NonNull
  public static DialogCountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_countdown_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws on the first missing view instead of returning a binding with empty fields.
   */
  @NonNull
  public static DialogCountdownTimerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    // A missing view breaks out of this block with id still set to it. For example, if btn_cancel
    // is absent, id holds R.id.btn_cancel and neither progress_countdown nor tv_countdown is
    // looked up.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.progress_countdown;
      ProgressBar progressCountdown = ViewBindings.findChildViewById(rootView, id);
      if (progressCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new DialogCountdownTimerBinding((FrameLayout) rootView, btnCancel, progressCountdown,
          tvCountdown);
    }
    // Maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
