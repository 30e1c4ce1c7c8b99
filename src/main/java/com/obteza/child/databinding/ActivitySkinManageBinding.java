/*
 * Collects typed references to the views of the activity_skin_manage layout, among them a Material
 * AppBarLayout. Both inflate overloads build the view tree and hand its root to bind. bind
 * resolves six child views by id and passes them, with the root, to the constructor. The fields
 * are final, so each binding belongs to one tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySkinManageBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout only once every child lookup has succeeded; a root
   * of another type then throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView btnSkinRes;

  @NonNull
  public final LinearLayout llWarning;

  @NonNull
  public final RecyclerView rvThemes;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddTheme;

  public ActivitySkinManageBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView btnSkinRes,
      @NonNull LinearLayout llWarning, @NonNull RecyclerView rvThemes, @NonNull Toolbar toolbar,
      @NonNull TextView tvAddTheme) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSkinRes = btnSkinRes;
    this.llWarning = llWarning;
    this.rvThemes = rvThemes;
    this.toolbar = toolbar;
    this.tvAddTheme = tvAddTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkinManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkinManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout's own root, with parent used only for layout
    // params. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_skin_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkinManageBinding bind(@NonNull View rootView) {
    // Looks up every required child view in turn; the first missing one is reported by name.
    int id;
    // A failed lookup leaves id at that view and breaks out. With rv_themes and tv_add_theme both
    // missing, rv_themes fails first, so its name is the one reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnSkinRes;
      TextView btnSkinRes = ViewBindings.findChildViewById(rootView, id);
      if (btnSkinRes == null) {
        break missingId;
      }

      id = R.id.llWarning;
      LinearLayout llWarning = ViewBindings.findChildViewById(rootView, id);
      if (llWarning == null) {
        break missingId;
      }

      id = R.id.rv_themes;
      RecyclerView rvThemes = ViewBindings.findChildViewById(rootView, id);
      if (rvThemes == null) {
        break missingId;
      }

      // Shares the R.id.toolbar constant with the other bindings here. The lookup stays inside
      // rootView, so it finds this layout's toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_theme;
      TextView tvAddTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTheme == null) {
        break missingId;
      }

      return new ActivitySkinManageBinding((LinearLayout) rootView, appBarLayout, btnSkinRes,
          llWarning, rvThemes, toolbar, tvAddTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
