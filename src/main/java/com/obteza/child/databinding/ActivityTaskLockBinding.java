/*
 * Keeps final, typed references to the root and the twenty-five child views of the
 * activity_task_lock layout, so callers reach each view through a field instead of repeated
 * lookups. Either inflate method inflates the layout and passes its root to bind, and bind can
 * also be called on a root inflated elsewhere. bind resolves the child ids one by one in a fixed
 * order and calls the constructor only when every lookup succeeded. Otherwise it throws with the
 * resource name of the first id not found. Because all fields are final, one binding always points
 * into a single inflated view tree.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

/**
 * Implementing ViewBinding lets code that handles bindings generically get the root view through
 * getRoot without knowing this concrete class.
 */
public final class ActivityTaskLockBinding implements ViewBinding {
  /**
   * bind casts whatever view it is given to FrameLayout before storing it here, so the top-level
   * element of activity_task_lock has to be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnChangeSkin;

  @NonNull
  public final ImageView btnCloseLock;

  /**
   * bind assigns the view found for btn_end_task to a TextView variable, so that element must be a
   * TextView or a subclass; any other type fails with ClassCastException when bind runs.
   */
  @NonNull
  public final TextView btnEndTask;

  @NonNull
  public final LinearLayout btnOpenWhitelist;

  @NonNull
  public final LinearLayout btnRest;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBlockListIcon;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final LinearLayout layoutBottomText;

  @NonNull
  public final LinearLayout layoutMiddleText;

  @NonNull
  public final LinearLayout layoutTopBar;

  @NonNull
  public final LinearLayout layoutTopText;

  @NonNull
  public final ProgressBar pbTaskProgress;

  @NonNull
  public final TextView tvBlockListLabel;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvCustomTextBottom;

  @NonNull
  public final TextView tvCustomTextMiddle;

  @NonNull
  public final TextView tvCustomTextTop;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTaskCountdown;

  @NonNull
  public final TextView tvTaskIcon;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvWhitelistCount;

  @NonNull
  public final VideoView videoBackground;

  public ActivityTaskLockBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnChangeSkin,
      @NonNull ImageView btnCloseLock, @NonNull TextView btnEndTask,
      @NonNull LinearLayout btnOpenWhitelist, @NonNull LinearLayout btnRest,
      @NonNull ImageView ivBackground, @NonNull ImageView ivBlockListIcon,
      @NonNull LinearLayout layoutBottomBar, @NonNull LinearLayout layoutBottomText,
      @NonNull LinearLayout layoutMiddleText, @NonNull LinearLayout layoutTopBar,
      @NonNull LinearLayout layoutTopText, @NonNull ProgressBar pbTaskProgress,
      @NonNull TextView tvBlockListLabel, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvCustomTextBottom, @NonNull TextView tvCustomTextMiddle,
      @NonNull TextView tvCustomTextTop, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvTaskCountdown, @NonNull TextView tvTaskIcon, @NonNull TextView tvTaskName,
      @NonNull TextView tvWhitelistCount, @NonNull VideoView videoBackground) {
    this.rootView = rootView;
    this.btnChangeSkin = btnChangeSkin;
    this.btnCloseLock = btnCloseLock;
    this.btnEndTask = btnEndTask;
    this.btnOpenWhitelist = btnOpenWhitelist;
    this.btnRest = btnRest;
    this.ivBackground = ivBackground;
    this.ivBlockListIcon = ivBlockListIcon;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutBottomText = layoutBottomText;
    this.layoutMiddleText = layoutMiddleText;
    this.layoutTopBar = layoutTopBar;
    this.layoutTopText = layoutTopText;
    this.pbTaskProgress = pbTaskProgress;
    this.tvBlockListLabel = tvBlockListLabel;
    this.tvCurrentTime = tvCurrentTime;
    this.tvCustomTextBottom = tvCustomTextBottom;
    this.tvCustomTextMiddle = tvCustomTextMiddle;
    this.tvCustomTextTop = tvCustomTextTop;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTaskCountdown = tvTaskCountdown;
    this.tvTaskIcon = tvTaskIcon;
    this.tvTaskName = tvTaskName;
    this.tvWhitelistCount = tvWhitelistCount;
    this.videoBackground = videoBackground;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use FrameLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout params
   * derived from a container.
   */
  @NonNull
  public static ActivityTaskLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. LayoutInflater still uses a non-null parent to build
    // layout params for the root, and with false it returns the inflated root itself rather than
    // the parent, which is what bind needs; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_task_lock, parent, false);
    // Asking to attach while passing a null parent throws NullPointerException on the next line,
    // so a parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from activity_task_lock, not only ones produced by inflate. The
   * FrameLayout cast comes after all lookups, so a wrong root type surfaces as ClassCastException
   * only once every child was found, while a missing child surfaces as NullPointerException.
   */
  @NonNull
  public static ActivityTaskLockBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failing check breaks out of this labeled block, skipping the return and landing on the
    // error code below. Because id is set before every lookup, after a break it still holds the id
    // that failed. Example: if btn_change_skin and btn_close_lock are found but btn_end_task is
    // not, the third check breaks with id equal to R.id.btn_end_task, and the message names that
    // resource.
    missingId: {
      id = R.id.btn_change_skin;
      LinearLayout btnChangeSkin = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeSkin == null) {
        break missingId;
      }

      id = R.id.btn_close_lock;
      ImageView btnCloseLock = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseLock == null) {
        break missingId;
      }

      id = R.id.btn_end_task;
      TextView btnEndTask = ViewBindings.findChildViewById(rootView, id);
      if (btnEndTask == null) {
        break missingId;
      }

      id = R.id.btn_open_whitelist;
      LinearLayout btnOpenWhitelist = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenWhitelist == null) {
        break missingId;
      }

      id = R.id.btn_rest;
      LinearLayout btnRest = ViewBindings.findChildViewById(rootView, id);
      if (btnRest == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_block_list_icon;
      ImageView ivBlockListIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockListIcon == null) {
        break missingId;
      }

      id = R.id.layout_bottom_bar;
      LinearLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layout_bottom_text;
      LinearLayout layoutBottomText = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomText == null) {
        break missingId;
      }

      id = R.id.layout_middle_text;
      LinearLayout layoutMiddleText = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddleText == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      LinearLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.layout_top_text;
      LinearLayout layoutTopText = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopText == null) {
        break missingId;
      }

      id = R.id.pb_task_progress;
      ProgressBar pbTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbTaskProgress == null) {
        break missingId;
      }

      id = R.id.tv_block_list_label;
      TextView tvBlockListLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockListLabel == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_custom_text_bottom;
      TextView tvCustomTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTextBottom == null) {
        break missingId;
      }

      id = R.id.tv_custom_text_middle;
      TextView tvCustomTextMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTextMiddle == null) {
        break missingId;
      }

      id = R.id.tv_custom_text_top;
      TextView tvCustomTextTop = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTextTop == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_task_countdown;
      TextView tvTaskCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCountdown == null) {
        break missingId;
      }

      id = R.id.tv_task_icon;
      TextView tvTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskIcon == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_whitelist_count;
      TextView tvWhitelistCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWhitelistCount == null) {
        break missingId;
      }

      // This is the last of the twenty-five lookups. When a layout lacks several of these ids,
      // only the one earliest in this order is reported, so fixing it may reveal the next.
      id = R.id.video_background;
      VideoView videoBackground = ViewBindings.findChildViewById(rootView, id);
      if (videoBackground == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so each field of the new binding
      // refers to a found view.
      return new ActivityTaskLockBinding((FrameLayout) rootView, btnChangeSkin, btnCloseLock,
          btnEndTask, btnOpenWhitelist, btnRest, ivBackground, ivBlockListIcon, layoutBottomBar,
          layoutBottomText, layoutMiddleText, layoutTopBar, layoutTopText, pbTaskProgress,
          tvBlockListLabel, tvCurrentTime, tvCustomTextBottom, tvCustomTextMiddle, tvCustomTextTop,
          tvEndTime, tvStartTime, tvTaskCountdown, tvTaskIcon, tvTaskName, tvWhitelistCount,
          videoBackground);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, ending for
    // instance in id/tv_task_name, which matches what the layout XML declares.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers never receive a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
