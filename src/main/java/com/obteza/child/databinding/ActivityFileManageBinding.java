package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

/**
 * References to the views of activity_file_manage (the log file list).
 */
public final class ActivityFileManageBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final LinearLayout bottomBar;
  @NonNull public final Button cancelSelectButton;
  @NonNull public final TextView emptyView;
  @NonNull public final TextView fileCount;
  @NonNull public final RecyclerView filesList;
  @NonNull public final LinearLayout statsLayout;
  @NonNull public final Toolbar toolbar;
  @NonNull public final TextView totalSize;
  @NonNull public final Button uploadButton;

  private ActivityFileManageBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.bottomBar = (LinearLayout) v[0];
    this.cancelSelectButton = (Button) v[1];
    this.emptyView = (TextView) v[2];
    this.fileCount = (TextView) v[3];
    this.filesList = (RecyclerView) v[4];
    this.statsLayout = (LinearLayout) v[5];
    this.toolbar = (Toolbar) v[6];
    this.totalSize = (TextView) v[7];
    this.uploadButton = (Button) v[8];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_file_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileManageBinding bind(@NonNull View rootView) {
    // Looks up every required child view in turn; the first missing one is reported by name.
    int[] ids = {R.id.bottom_bar, R.id.cancel_select_button, R.id.empty_view, R.id.file_count,
        R.id.files_list, R.id.stats_layout, R.id.toolbar, R.id.total_size, R.id.upload_button};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ActivityFileManageBinding((LinearLayout) rootView, views);
  }
}
