/*
 * Binds the dialog_lock_screen_app_list layout's cancel button, apps RecyclerView, tvEmpty text
 * and list title to final fields under a LinearLayout root. inflate builds the tree and passes its
 * root to bind. bind resolves the four views in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class DialogLockScreenAppListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * Bound without an adapter or layout manager; the caller must supply both for the list to show
   * items.
   */
  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvListTitle;

  /**
   * Stores the four views and root as given; only bind checks them before calling this.
   */
  public DialogLockScreenAppListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull RecyclerView rvApps, @NonNull TextView tvEmpty,
      @NonNull TextView tvListTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rvApps = rvApps;
    this.tvEmpty = tvEmpty;
    this.tvListTitle = tvListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockScreenAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockScreenAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so the layout's own root comes back for bind; attaching happens below,
    // and only when requested.
    View root = inflater.inflate(R.layout.dialog_lock_screen_app_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockScreenAppListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null lookup breaks to the error path with id naming that view, so a layout missing both
    // rv_apps and tv_empty reports rv_apps.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and it runs only once all four views are found.
      return new DialogLockScreenAppListBinding((LinearLayout) rootView, btnCancel, rvApps, tvEmpty,
          tvListTitle);
    }
    // Turns the numeric id into its resource name so the error shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
