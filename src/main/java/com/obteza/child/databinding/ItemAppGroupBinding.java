/*
 * Holds typed references to one item_app_group card: the MaterialCardView root, its icons, its
 * title row, a nested RecyclerView and two text views. The inflate overloads create the view tree
 * from the layout and pass it to bind. bind resolves every child by id and throws if any is
 * absent, so a returned instance never carries a null field.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemAppGroupBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView ivDefaultIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvGroupApps;

  @NonNull
  public final TextView tvAppCount;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Stores the given views as they are, with no lookups or null checks; only bind performs those.
   */
  public ItemAppGroupBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivDefaultIcon, @NonNull ImageView ivMore, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView rvGroupApps, @NonNull TextView tvAppCount,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.ivDefaultIcon = ivDefaultIcon;
    this.ivMore = ivMore;
    this.llTitle = llTitle;
    this.rvGroupApps = rvGroupApps;
    this.tvAppCount = tvAppCount;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come only from the layout itself and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A non-null parent here only supplies layout params, and the
    // explicit addView does the attaching, so the same root reaches bind in both cases.
    View root = inflater.inflate(R.layout.item_app_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppGroupBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Six lookups run in order. If iv_default_icon and iv_more are found but ll_title is not, the
    // break leaves id equal to R.id.ll_title and the remaining lookups are skipped.
    missingId: {
      id = R.id.iv_default_icon;
      ImageView ivDefaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_group_apps;
      // rvGroupApps is only located here; this class sets neither its adapter nor its layout
      // manager.
      RecyclerView rvGroupApps = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupApps == null) {
        break missingId;
      }

      id = R.id.tv_app_count;
      TextView tvAppCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCount == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView; any other root type throws
      // ClassCastException.
      return new ItemAppGroupBinding((MaterialCardView) rootView, ivDefaultIcon, ivMore, llTitle,
          rvGroupApps, tvAppCount, tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
