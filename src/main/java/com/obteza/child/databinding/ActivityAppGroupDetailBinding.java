/*
 * Gives typed access to the nine child views of the app group detail layout, built either by
 * inflating R.layout.activity_app_group_detail or by binding an existing view. Both inflate paths
 * finish in bind. bind resolves each id in declared order and wraps the root, cast to
 * LinearLayout. If any id cannot be found, it throws a NullPointerException naming the first one
 * instead.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAppGroupDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Declared as a TextView, so the element with id btn_save may be any TextView subclass,
   * including a Button.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddApp;

  @NonNull
  public final TextView tvAddFromGroup;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Only assigns its arguments. A binding built directly through this public constructor gets none
   * of bind's null checks.
   */
  public ActivityAppGroupDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView btnSave,
      @NonNull EditText etGroupName, @NonNull RecyclerView rvApps, @NonNull Toolbar toolbar,
      @NonNull TextView tvAddApp, @NonNull TextView tvAddFromGroup, @NonNull TextView tvDelete,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSave = btnSave;
    this.etGroupName = etGroupName;
    this.rvApps = rvApps;
    this.toolbar = toolbar;
    this.tvAddApp = tvAddApp;
    this.tvAddFromGroup = tvAddFromGroup;
    this.tvDelete = tvDelete;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for LayoutParams here; attaching happens afterwards by
    // hand, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppGroupDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Nine lookups run in field order. The first null breaks out, so later ids are not checked and
    // are not reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_group_name;
      EditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_app;
      TextView tvAddApp = ViewBindings.findChildViewById(rootView, id);
      if (tvAddApp == null) {
        break missingId;
      }

      id = R.id.tv_add_from_group;
      TextView tvAddFromGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFromGroup == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. A root that is not a LinearLayout fails here
      // with ClassCastException, not with the missing-id error.
      return new ActivityAppGroupDetailBinding((LinearLayout) rootView, appBarLayout, btnSave,
          etGroupName, rvApps, toolbar, tvAddApp, tvAddFromGroup, tvDelete, tvEmpty);
    }
    // For example, gives "com.obteza.child:id/tv_empty" if tv_empty is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
