/*
 * Builds the layout_app_usage_lock_screen view tree and holds typed references to its twenty
 * required child views under a FrameLayout root. The children cover a background image and video,
 * top and bottom bars, three custom-text blocks with their containers, buttons, and labels for the
 * rule, reason, restriction type, time and list counts. Both inflate overloads create the views
 * and hand the root to bind. bind checks every child by id in one fixed order and returns a
 * binding only if all twenty are present. Otherwise it throws a NullPointerException naming the
 * first missing one. The fields are final and set once, so one binding always refers to one
 * inflated tree.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class LayoutAppUsageLockScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This field is a LinearLayout rather than a Button, and btnWhitelist is the same. Click
   * listeners set on them apply to the whole container and its children.
   */
  @NonNull
  public final LinearLayout btnChangeSkin;

  /**
   * Unlike the two LinearLayout entries, this field is a TextView, so its text can be set directly
   * through TextView methods.
   */
  @NonNull
  public final TextView btnPauseLock;

  @NonNull
  public final LinearLayout btnWhitelist;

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
  public final TextView tvBlockListLabel;

  @NonNull
  public final TextView tvCustomTextBottom;

  @NonNull
  public final TextView tvCustomTextMiddle;

  @NonNull
  public final TextView tvCustomTextTop;

  @NonNull
  public final TextView tvLockReason;

  @NonNull
  public final TextView tvRestrictionType;

  @NonNull
  public final TextView tvRuleName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWhitelistCount;

  /**
   * A VideoView and an ImageView are both kept for the background. Callers decide which one to
   * show; bind only requires that both exist in the layout.
   */
  @NonNull
  public final VideoView videoBackground;

  /**
   * The constructor takes the root plus twenty children, and their order must match the call at
   * the end of bind. Many parameters share the TextView or LinearLayout type, so a reordering
   * would compile while silently binding the wrong views to fields.
   */
  public LayoutAppUsageLockScreenBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnChangeSkin, @NonNull TextView btnPauseLock,
      @NonNull LinearLayout btnWhitelist, @NonNull ImageView ivBackground,
      @NonNull ImageView ivBlockListIcon, @NonNull LinearLayout layoutBottomBar,
      @NonNull LinearLayout layoutBottomText, @NonNull LinearLayout layoutMiddleText,
      @NonNull LinearLayout layoutTopBar, @NonNull LinearLayout layoutTopText,
      @NonNull TextView tvBlockListLabel, @NonNull TextView tvCustomTextBottom,
      @NonNull TextView tvCustomTextMiddle, @NonNull TextView tvCustomTextTop,
      @NonNull TextView tvLockReason, @NonNull TextView tvRestrictionType,
      @NonNull TextView tvRuleName, @NonNull TextView tvTime, @NonNull TextView tvWhitelistCount,
      @NonNull VideoView videoBackground) {
    this.rootView = rootView;
    this.btnChangeSkin = btnChangeSkin;
    this.btnPauseLock = btnPauseLock;
    this.btnWhitelist = btnWhitelist;
    this.ivBackground = ivBackground;
    this.ivBlockListIcon = ivBlockListIcon;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutBottomText = layoutBottomText;
    this.layoutMiddleText = layoutMiddleText;
    this.layoutTopBar = layoutTopBar;
    this.layoutTopText = layoutTopText;
    this.tvBlockListLabel = tvBlockListLabel;
    this.tvCustomTextBottom = tvCustomTextBottom;
    this.tvCustomTextMiddle = tvCustomTextMiddle;
    this.tvCustomTextTop = tvCustomTextTop;
    this.tvLockReason = tvLockReason;
    this.tvRestrictionType = tvRestrictionType;
    this.tvRuleName = tvRuleName;
    this.tvTime = tvTime;
    this.tvWhitelistCount = tvWhitelistCount;
    this.videoBackground = videoBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This returns the FrameLayout type instead of plain View, so callers can use FrameLayout
    // methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutAppUsageLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppUsageLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can read layout parameters from it, while attachment is
    // left to the next lines. Passing true with a null parent makes parent.addView throw a
    // NullPointerException, and passing false returns a detached root that the caller must add
    // itself.
    View root = inflater.inflate(R.layout.layout_app_usage_lock_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppUsageLockScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The twenty lookups run top to bottom, and a null result at any step jumps past the return to
    // the exception. Only the first missing view is ever reported, so a layout lacking several ids
    // needs several runs to reveal them all.
    missingId: {
      id = R.id.btn_change_skin;
      LinearLayout btnChangeSkin = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeSkin == null) {
        break missingId;
      }

      id = R.id.btn_pause_lock;
      TextView btnPauseLock = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseLock == null) {
        break missingId;
      }

      id = R.id.btn_whitelist;
      LinearLayout btnWhitelist = ViewBindings.findChildViewById(rootView, id);
      if (btnWhitelist == null) {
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

      // The four bar and text containers are looked up just like the leaf views, so removing a
      // container from the layout fails here even if its children are still present.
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

      id = R.id.tv_block_list_label;
      TextView tvBlockListLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockListLabel == null) {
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

      id = R.id.tv_lock_reason;
      TextView tvLockReason = ViewBindings.findChildViewById(rootView, id);
      if (tvLockReason == null) {
        break missingId;
      }

      id = R.id.tv_restriction_type;
      TextView tvRestrictionType = ViewBindings.findChildViewById(rootView, id);
      if (tvRestrictionType == null) {
        break missingId;
      }

      id = R.id.tv_rule_name;
      TextView tvRuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_whitelist_count;
      TextView tvWhitelistCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWhitelistCount == null) {
        break missingId;
      }

      // This is the twentieth and last check, so a missing video_background is reported only when
      // the other nineteen views were all found.
      id = R.id.video_background;
      VideoView videoBackground = ViewBindings.findChildViewById(rootView, id);
      if (videoBackground == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child was resolved. A root of another
      // type throws ClassCastException here, not the missing-view exception.
      return new LayoutAppUsageLockScreenBinding((FrameLayout) rootView, btnChangeSkin,
          btnPauseLock, btnWhitelist, ivBackground, ivBlockListIcon, layoutBottomBar,
          layoutBottomText, layoutMiddleText, layoutTopBar, layoutTopText, tvBlockListLabel,
          tvCustomTextBottom, tvCustomTextMiddle, tvCustomTextTop, tvLockReason, tvRestrictionType,
          tvRuleName, tvTime, tvWhitelistCount, videoBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tv_rule_name is absent, lookups one through sixteen succeed and the
    // seventeenth breaks out. The message then names tv_rule_name, and tv_time, tv_whitelist_count
    // and video_background are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
