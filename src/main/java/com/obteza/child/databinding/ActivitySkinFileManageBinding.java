/*
 * Gives typed access to the views of the activity_skin_file_manage layout, whose root is a
 * ConstraintLayout. Both inflate overloads create the tree and pass its root to bind. bind finds
 * six child views by id in a fixed order and passes them to the constructor, or throws naming the
 * first id it could not find.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class ActivitySkinFileManageBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout after the lookups, so a root of another
   * type ends in ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStats;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFileCount;

  @NonNull
  public final TextView tvTotalSize;

  public ActivitySkinFileManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStats, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView rvFiles, @NonNull Toolbar toolbar, @NonNull TextView tvFileCount,
      @NonNull TextView tvTotalSize) {
    this.rootView = rootView;
    this.clStats = clStats;
    this.llEmpty = llEmpty;
    this.rvFiles = rvFiles;
    this.toolbar = toolbar;
    this.tvFileCount = tvFileCount;
    this.tvTotalSize = tvTotalSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkinFileManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkinFileManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params. Attaching happens in the next step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_skin_file_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkinFileManageBinding bind(@NonNull View rootView) {
    // Looks up every required child view in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out with id left at that view's id. For example, if rvFiles is
    // missing, clStats and llEmpty were already found and the error names rvFiles.
    missingId: {
      id = R.id.clStats;
      ConstraintLayout clStats = ViewBindings.findChildViewById(rootView, id);
      if (clStats == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rvFiles;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFileCount;
      TextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCount == null) {
        break missingId;
      }

      id = R.id.tvTotalSize;
      TextView tvTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }

      // Reached only after all six lookups returned a view.
      return new ActivitySkinFileManageBinding((ConstraintLayout) rootView, clStats, llEmpty,
          rvFiles, toolbar, tvFileCount, tvTotalSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
