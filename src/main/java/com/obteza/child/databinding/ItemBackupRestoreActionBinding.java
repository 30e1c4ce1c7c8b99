/*
 * Gives direct references to the item_backup_restore_action layout: a title, three TextViews named
 * for backup, preview and restore, and a LinearLayout container. bind finds these five children
 * under the ConstraintLayout root in a set order, btnBackup first and tvTitle last, and throws on
 * the first that is absent. Both inflate overloads lead to bind, attaching to a parent only when
 * asked.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class ItemBackupRestoreActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBackup;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final TextView btnRestore;

  /**
   * The field type is LinearLayout, so the view with id llContent must be one; another type fails
   * with ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTitle;

  public ItemBackupRestoreActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBackup, @NonNull TextView btnPreview, @NonNull TextView btnRestore,
      @NonNull LinearLayout llContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBackup = btnBackup;
    this.btnPreview = btnPreview;
    this.btnRestore = btnRestore;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackupRestoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackupRestoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_backup_restore_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ItemBackupRestoreActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBackup;
      TextView btnBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnBackup == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.llContent;
      // The generic result is cast to LinearLayout when assigned, so a view of another type here
      // throws ClassCastException instead of breaking out.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children are found.
      return new ItemBackupRestoreActionBinding((ConstraintLayout) rootView, btnBackup, btnPreview,
          btnRestore, llContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
