/*
 * Gives typed access to the views of the dialog_end_task layout: a cancel button, three long-press
 * TextViews, a progress bar and title and description texts under a FrameLayout root. Either
 * inflate overload builds the tree and passes its root to bind. bind looks up all seven views in
 * order and constructs the object only when none is missing. Otherwise it throws a
 * NullPointerException naming the first absent view.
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

/**
 * 结束任务对话框
 * 对应 dialog_end_task.xml
 */
public final class DialogEndTaskBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnLongPressDirectEnd;

  @NonNull
  public final TextView btnLongPressPenalty;

  @NonNull
  public final TextView btnLongPressTime;

  /**
   * Only the reference is stored; nothing in this class sets its progress or visibility, so any
   * updates belong to the code holding the binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the root and the seven views as given; unlike bind, it verifies nothing.
   */
  public DialogEndTaskBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnLongPressDirectEnd, @NonNull TextView btnLongPressPenalty,
      @NonNull TextView btnLongPressTime, @NonNull ProgressBar progressBar,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLongPressDirectEnd = btnLongPressDirectEnd;
    this.btnLongPressPenalty = btnLongPressPenalty;
    this.btnLongPressTime = btnLongPressTime;
    this.progressBar = progressBar;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEndTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached with parent used only for layout params, then adds the root by hand when
   * asked; a true attach flag needs a non-null parent.
   */
  @NonNull
  public static DialogEndTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_end_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEndTaskBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The three long-press views are resolved one after another, and a layout lacking any of
      // them stops at that one.
      id = R.id.btn_long_press_direct_end;
      TextView btnLongPressDirectEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnLongPressDirectEnd == null) {
        break missingId;
      }

      id = R.id.btn_long_press_penalty;
      TextView btnLongPressPenalty = ViewBindings.findChildViewById(rootView, id);
      if (btnLongPressPenalty == null) {
        break missingId;
      }

      id = R.id.btn_long_press_time;
      TextView btnLongPressTime = ViewBindings.findChildViewById(rootView, id);
      if (btnLongPressTime == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, unlike the LinearLayout roots of the other dialog
      // bindings, so a layout whose root changes type fails this cast.
      return new DialogEndTaskBinding((FrameLayout) rootView, btnCancel, btnLongPressDirectEnd,
          btnLongPressPenalty, btnLongPressTime, progressBar, tvDescription, tvTitle);
    }
    // Example: a layout missing progress_bar leaves id at R.id.progress_bar, and the thrown
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
