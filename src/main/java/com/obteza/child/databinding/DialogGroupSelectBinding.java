/*
 * Binds the dialog_group_select layout's five child views, cancel, confirm and edit-groups
 * buttons, the groups RecyclerView and the title, to final fields under a LinearLayout root.
 * inflate creates the tree and calls bind. bind checks each id in turn and throws a
 * NullPointerException naming the first one missing.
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

public final class DialogGroupSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnEditGroups;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here, so the caller
   * must attach both before any items can appear.
   */
  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Stores the views as given without checks; bind calls this only after all five lookups succeed.
   */
  public DialogGroupSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull TextView btnEditGroups,
      @NonNull RecyclerView rvGroups, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnEditGroups = btnEditGroups;
    this.rvGroups = rvGroups;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in this call so root is the layout's own root, which bind later casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.dialog_group_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // btn_edit_groups is as required as the others, so a layout without it fails here rather
      // than leaving a null field.
      id = R.id.btn_edit_groups;
      TextView btnEditGroups = ViewBindings.findChildViewById(rootView, id);
      if (btnEditGroups == null) {
        break missingId;
      }

      id = R.id.rv_groups;
      RecyclerView rvGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvGroups == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so no field of the new binding is null.
      return new DialogGroupSelectBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          btnEditGroups, rvGroups, tvDialogTitle);
    }
    // The numeric id is turned into its resource name so the message identifies the absent view,
    // for example one ending in id/rv_groups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
