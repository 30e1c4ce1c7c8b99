/*
 * Binds the activity_data_backup_restore layout, whose root is a CoordinatorLayout, to typed
 * fields. inflate builds the tree and passes it to bind, which checks each required child in
 * order. bind constructs the binding only if all are present, otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityDataBackupRestoreBinding implements ViewBinding {
  /**
   * bind fills this by casting its argument, so the layout's top-level element must be a
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final RecyclerView rvBackupRestore;

  @NonNull
  public final Toolbar toolbar;

  public ActivityDataBackupRestoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llWarning, @NonNull RecyclerView rvBackupRestore,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.llInfo = llInfo;
    this.llWarning = llWarning;
    this.rvBackupRestore = rvBackupRestore;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataBackupRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataBackupRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root is returned; parent, when given,
    // only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_data_backup_restore, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataBackupRestoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup. For example, if llInfo and toolbar are both absent,
    // llInfo is reported because it is checked first.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llWarning;
      LinearLayout llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.rvBackupRestore;
      RecyclerView rvBackupRestore = ViewBindings.findChildViewById(rootView, id);
      if (rvBackupRestore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded; a root that is not a CoordinatorLayout still
      // fails here with ClassCastException.
      return new ActivityDataBackupRestoreBinding((CoordinatorLayout) rootView, appBarLayout, llInfo,
          llWarning, rvBackupRestore, toolbar);
    }
    // Turns the numeric id into its resource name so the exception message names the view as
    // declared in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
