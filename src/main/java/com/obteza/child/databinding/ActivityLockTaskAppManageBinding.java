package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

/**
 * Binding for activity_lock_task_app_manage: list-type switch, the app list with its empty hint, and the action buttons.
 */
public final class ActivityLockTaskAppManageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button addAppButton;

  @NonNull
  public final Button addFromGroupButton;

  @NonNull
  public final RecyclerView appsList;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final RadioButton rbBlacklist;

  @NonNull
  public final RadioButton rbWhitelist;

  @NonNull
  public final RadioGroup rgListType;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmptyHint;

  public ActivityLockTaskAppManageBinding(@NonNull LinearLayout rootView,
      @NonNull Button addAppButton,
      @NonNull Button addFromGroupButton,
      @NonNull RecyclerView appsList,
      @NonNull Button deleteButton,
      @NonNull RadioButton rbBlacklist,
      @NonNull RadioButton rbWhitelist,
      @NonNull RadioGroup rgListType,
      @NonNull Button saveButton,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvEmptyHint) {
    this.rootView = rootView;
    this.addAppButton = addAppButton;
    this.addFromGroupButton = addFromGroupButton;
    this.appsList = appsList;
    this.deleteButton = deleteButton;
    this.rbBlacklist = rbBlacklist;
    this.rbWhitelist = rbWhitelist;
    this.rgListType = rgListType;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
    this.tvEmptyHint = tvEmptyHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockTaskAppManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockTaskAppManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lock_task_app_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockTaskAppManageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.add_app_button;
      Button addAppButton = ViewBindings.findChildViewById(rootView, id);
      if (addAppButton == null) {
        break missingId;
      }

      id = R.id.add_from_group_button;
      Button addFromGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (addFromGroupButton == null) {
        break missingId;
      }

      id = R.id.apps_list;
      RecyclerView appsList = ViewBindings.findChildViewById(rootView, id);
      if (appsList == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.rb_blacklist;
      RadioButton rbBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (rbBlacklist == null) {
        break missingId;
      }

      id = R.id.rb_whitelist;
      RadioButton rbWhitelist = ViewBindings.findChildViewById(rootView, id);
      if (rbWhitelist == null) {
        break missingId;
      }

      id = R.id.rg_list_type;
      RadioGroup rgListType = ViewBindings.findChildViewById(rootView, id);
      if (rgListType == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      return new ActivityLockTaskAppManageBinding((LinearLayout) rootView, addAppButton, addFromGroupButton, appsList, deleteButton, rbBlacklist, rbWhitelist, rgListType, saveButton, toolbar, tvEmptyHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
