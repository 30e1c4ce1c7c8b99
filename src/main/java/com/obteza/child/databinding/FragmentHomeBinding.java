/*
 * Wraps a view tree inflated from layout/fragment_home and gives typed access to its
 * ConstraintLayout root and thirty child views. The flow is one-way: inflate builds the tree
 * without attaching it, adds it to the parent if asked, and passes it to bind. bind looks up each
 * id in a fixed order, then either calls the constructor with every view or throws, naming the
 * first id it could not find. Every field is final, so one binding stays tied to one tree, and
 * each inflate or bind call returns a new object.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

/**
 * A view binding class for the layout: <code>layout/fragment_home</code>.
 * <p>
 * Provides access to all views in the layout, including the {@code btnStartTimer},
 * the {@code llTask} container, and the statistics and launcher state views.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind casts the passed view to ConstraintLayout, so the
   * layout's root element has to be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Banner is the com.youth.banner widget type; it is found by id like every other view and must
   * be present for bind to succeed.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout bottomLauncherArea;

  @NonNull
  public final LinearLayout btnStartTimer;

  /**
   * The three top-app icons are separate fields with separate ids, and each one is checked on its
   * own, so a layout with only two of them fails in bind.
   */
  @NonNull
  public final ImageView ivTopAppIcon1;

  @NonNull
  public final ImageView ivTopAppIcon2;

  @NonNull
  public final ImageView ivTopAppIcon3;

  @NonNull
  public final FrameLayout launcherRunningState;

  @NonNull
  public final LinearLayout layoutFocusStats;

  @NonNull
  public final LinearLayout layoutScreenTime;

  @NonNull
  public final LinearLayout layoutTopApp;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The four RecyclerView fields are only references; nothing here sets an adapter or layout
   * manager, so callers must do that before any rows appear.
   */
  @NonNull
  public final RecyclerView rvPresetTemplates;

  @NonNull
  public final RecyclerView rvQuickTasks;

  @NonNull
  public final RecyclerView rvSharedTemplates;

  @NonNull
  public final RecyclerView rvTimingTasks;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout statsContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFocusCount;

  @NonNull
  public final TextView tvPermWarning;

  @NonNull
  public final TextView tvPresetViewMore;

  @NonNull
  public final TextView tvQuickAdd;

  @NonNull
  public final TextView tvRunningTaskName;

  @NonNull
  public final TextView tvRunningTaskTime;

  @NonNull
  public final TextView tvScreenTime;

  @NonNull
  public final TextView tvSharedViewMore;

  @NonNull
  public final TextView tvTaskEmoji;

  @NonNull
  public final TextView tvTimingAdd;

  public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Banner banner, @NonNull LinearLayout bottomLauncherArea,
      @NonNull LinearLayout btnStartTimer, @NonNull ImageView ivTopAppIcon1,
      @NonNull ImageView ivTopAppIcon2, @NonNull ImageView ivTopAppIcon3,
      @NonNull FrameLayout launcherRunningState, @NonNull LinearLayout layoutFocusStats,
      @NonNull LinearLayout layoutScreenTime, @NonNull LinearLayout layoutTopApp,
      @NonNull LinearLayout llTask, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvPresetTemplates, @NonNull RecyclerView rvQuickTasks,
      @NonNull RecyclerView rvSharedTemplates, @NonNull RecyclerView rvTimingTasks,
      @NonNull ScrollView scrollView, @NonNull LinearLayout statsContainer, @NonNull Toolbar toolbar,
      @NonNull TextView tvFocusCount, @NonNull TextView tvPermWarning,
      @NonNull TextView tvPresetViewMore, @NonNull TextView tvQuickAdd,
      @NonNull TextView tvRunningTaskName, @NonNull TextView tvRunningTaskTime,
      @NonNull TextView tvScreenTime, @NonNull TextView tvSharedViewMore,
      @NonNull TextView tvTaskEmoji, @NonNull TextView tvTimingAdd) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.bottomLauncherArea = bottomLauncherArea;
    this.btnStartTimer = btnStartTimer;
    this.ivTopAppIcon1 = ivTopAppIcon1;
    this.ivTopAppIcon2 = ivTopAppIcon2;
    this.ivTopAppIcon3 = ivTopAppIcon3;
    this.launcherRunningState = launcherRunningState;
    this.layoutFocusStats = layoutFocusStats;
    this.layoutScreenTime = layoutScreenTime;
    this.layoutTopApp = layoutTopApp;
    this.llTask = llTask;
    this.progressBar = progressBar;
    this.rvPresetTemplates = rvPresetTemplates;
    this.rvQuickTasks = rvQuickTasks;
    this.rvSharedTemplates = rvSharedTemplates;
    this.rvTimingTasks = rvTimingTasks;
    this.scrollView = scrollView;
    this.statsContainer = statsContainer;
    this.toolbar = toolbar;
    this.tvFocusCount = tvFocusCount;
    this.tvPermWarning = tvPermWarning;
    this.tvPresetViewMore = tvPresetViewMore;
    this.tvQuickAdd = tvQuickAdd;
    this.tvRunningTaskName = tvRunningTaskName;
    this.tvRunningTaskTime = tvRunningTaskTime;
    this.tvScreenTime = tvScreenTime;
    this.tvSharedViewMore = tvSharedViewMore;
    this.tvTaskEmoji = tvTaskEmoji;
    this.tvTimingAdd = tvTimingAdd;
  }

  /**
   * Declares ConstraintLayout rather than View as the return type, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams for, so the root's layout_
   * attributes from the XML are not applied until the view is added somewhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its LayoutParams type is used for the root, but attach is
    // always false so that inflate returns the root itself rather than the parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Calls addView on the parent, so attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // is already in the parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, not only one made by inflate. For
   * example, if tv_perm_warning is absent, the first twenty-one lookups succeed, id still holds
   * R.id.tv_perm_warning at the break, and that is the name in the exception.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported.
    int id;
    // A labeled block rather than a loop: the normal exit is the return at its end, and any break
    // jumps to the error code after it. Each id is assigned before its lookup so that the value
    // left at a break is the id that failed.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById is generic and the cast happens at this assignment, so a view that
      // exists but has the wrong type fails with ClassCastException rather than the missing-view
      // message.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottom_launcher_area;
      LinearLayout bottomLauncherArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomLauncherArea == null) {
        break missingId;
      }

      id = R.id.btn_start_timer;
      LinearLayout btnStartTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTimer == null) {
        break missingId;
      }

      id = R.id.iv_top_app_icon_1;
      ImageView ivTopAppIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopAppIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_top_app_icon_2;
      ImageView ivTopAppIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopAppIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_top_app_icon_3;
      ImageView ivTopAppIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopAppIcon3 == null) {
        break missingId;
      }

      id = R.id.launcher_running_state;
      FrameLayout launcherRunningState = ViewBindings.findChildViewById(rootView, id);
      if (launcherRunningState == null) {
        break missingId;
      }

      id = R.id.layout_focus_stats;
      LinearLayout layoutFocusStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutFocusStats == null) {
        break missingId;
      }

      id = R.id.layout_screen_time;
      LinearLayout layoutScreenTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutScreenTime == null) {
        break missingId;
      }

      id = R.id.layout_top_app;
      LinearLayout layoutTopApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopApp == null) {
        break missingId;
      }

      id = R.id.llTask;
      LinearLayout llTask = ViewBindings.findChildViewById(rootView, id);
      if (llTask == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_preset_templates;
      RecyclerView rvPresetTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvPresetTemplates == null) {
        break missingId;
      }

      id = R.id.rv_quick_tasks;
      RecyclerView rvQuickTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickTasks == null) {
        break missingId;
      }

      id = R.id.rv_shared_templates;
      RecyclerView rvSharedTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvSharedTemplates == null) {
        break missingId;
      }

      id = R.id.rv_timing_tasks;
      RecyclerView rvTimingTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTimingTasks == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stats_container;
      LinearLayout statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_focus_count;
      TextView tvFocusCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusCount == null) {
        break missingId;
      }

      id = R.id.tv_perm_warning;
      TextView tvPermWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvPermWarning == null) {
        break missingId;
      }

      id = R.id.tv_preset_view_more;
      TextView tvPresetViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetViewMore == null) {
        break missingId;
      }

      id = R.id.tv_quick_add;
      TextView tvQuickAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickAdd == null) {
        break missingId;
      }

      id = R.id.tv_running_task_name;
      TextView tvRunningTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningTaskName == null) {
        break missingId;
      }

      id = R.id.tv_running_task_time;
      TextView tvRunningTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningTaskTime == null) {
        break missingId;
      }

      id = R.id.tv_screen_time;
      TextView tvScreenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTime == null) {
        break missingId;
      }

      id = R.id.tv_shared_view_more;
      TextView tvSharedViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedViewMore == null) {
        break missingId;
      }

      id = R.id.tv_task_emoji;
      TextView tvTaskEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskEmoji == null) {
        break missingId;
      }

      id = R.id.tv_timing_add;
      TextView tvTimingAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimingAdd == null) {
        break missingId;
      }

      // The cast of rootView runs only after all lookups have passed, so a root of another type
      // fails here with ClassCastException even though every child was found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, appBarLayout, banner,
          bottomLauncherArea, btnStartTimer, ivTopAppIcon1, ivTopAppIcon2, ivTopAppIcon3,
          launcherRunningState, layoutFocusStats, layoutScreenTime, layoutTopApp, llTask,
          progressBar, rvPresetTemplates, rvQuickTasks, rvSharedTemplates, rvTimingTasks,
          scrollView, statsContainer, toolbar, tvFocusCount, tvPermWarning, tvPresetViewMore,
          tvQuickAdd, tvRunningTaskName, tvRunningTaskTime, tvScreenTime, tvSharedViewMore,
          tvTaskEmoji, tvTimingAdd);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, such
    // as com.obteza.child:id/banner, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The method returns nothing on failure, so a caller never gets a binding with only some
    // fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
