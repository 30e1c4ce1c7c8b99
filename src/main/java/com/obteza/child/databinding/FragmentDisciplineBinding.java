/*
 * Holds typed references to the views of the fragment_discipline layout so callers can reach them
 * without repeated ID lookups. Either inflate overload builds the view tree and hands it to bind,
 * which looks up each required child by ID and passes the results to the constructor. A binding is
 * produced only when every child is found. Otherwise bind throws a NullPointerException naming the
 * first ID that had no match. The root must be a LinearLayout, because bind casts it to one.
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

public final class FragmentDisciplineBinding implements ViewBinding {

  /**
   * Fields are final and set once in the constructor, so a binding always points at the views of
   * the single tree it was made from.
   */
  public final LinearLayout appUsageSectionLayout;

  public final AppBarLayout appBarLayout;

  public final RecyclerView appUsageRulesList;

  public final TextView addScreenRuleText;

  public final TextView addUsageRuleText;

  public final TextView limitCountText;

  public final LinearLayout rootLayout;

  public final LinearLayout screenUsageSectionLayout;

  public final RecyclerView screenUsageRulesList;

  public final TextView savedTimeText;

  public final Toolbar toolbar;

  public final TextView permWarningText;

  /**
   * Stores the arguments without checking them; bind is the path that guarantees each one is a
   * found, non-null view.
   */
  public FragmentDisciplineBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout appUsageSectionLayout,
      @NonNull LinearLayout screenUsageSectionLayout, @NonNull RecyclerView appUsageRulesList,
      @NonNull RecyclerView screenUsageRulesList, @NonNull Toolbar toolbar,
      @NonNull TextView addScreenRuleText, @NonNull TextView addUsageRuleText,
      @NonNull TextView limitCountText, @NonNull TextView permWarningText,
      @NonNull TextView savedTimeText) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.appUsageSectionLayout = appUsageSectionLayout;
    this.screenUsageSectionLayout = screenUsageSectionLayout;
    this.appUsageRulesList = appUsageRulesList;
    this.screenUsageRulesList = screenUsageRulesList;
    this.toolbar = toolbar;
    this.addScreenRuleText = addScreenRuleText;
    this.addUsageRuleText = addUsageRuleText;
    this.limitCountText = limitCountText;
    this.permWarningText = permWarningText;
    this.savedTimeText = savedTimeText;
  }

  /**
   * Returns the same LinearLayout that bind received as rootView, so the fragment can use it
   * directly as its content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Delegates with no parent and no attachment, so the returned root has no parent and no
   * parent-derived layout params.
   */
  @NonNull
  public static FragmentDisciplineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisciplineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params can be resolved against it, while false keeps inflate
    // from attaching; attachment is done separately below.
    View root = inflater.inflate(R.layout.fragment_discipline, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisciplineBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each lookup runs in order, and the first null breaks out to the throw below. For example, if
    // the first eight views are found but tv_limit_count is not, id is left at R.id.tv_limit_count
    // and the error names that ID.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_app_usage_section;
      LinearLayout appUsageSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (appUsageSectionLayout == null) {
        break missingId;
      }

      id = R.id.ll_screen_usage_section;
      LinearLayout screenUsageSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenUsageSectionLayout == null) {
        break missingId;
      }

      id = R.id.rv_app_usage_rules;
      RecyclerView appUsageRulesList = ViewBindings.findChildViewById(rootView, id);
      if (appUsageRulesList == null) {
        break missingId;
      }

      id = R.id.rv_screen_usage_rules;
      RecyclerView screenUsageRulesList = ViewBindings.findChildViewById(rootView, id);
      if (screenUsageRulesList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_screen_rule;
      TextView addScreenRuleText = ViewBindings.findChildViewById(rootView, id);
      if (addScreenRuleText == null) {
        break missingId;
      }

      id = R.id.tv_add_usage_rule;
      TextView addUsageRuleText = ViewBindings.findChildViewById(rootView, id);
      if (addUsageRuleText == null) {
        break missingId;
      }

      id = R.id.tv_limit_count;
      TextView limitCountText = ViewBindings.findChildViewById(rootView, id);
      if (limitCountText == null) {
        break missingId;
      }

      id = R.id.tv_perm_warning;
      TextView permWarningText = ViewBindings.findChildViewById(rootView, id);
      if (permWarningText == null) {
        break missingId;
      }

      id = R.id.tv_saved_time;
      TextView savedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (savedTimeText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; a rootView that is not a LinearLayout
      // fails here with ClassCastException.
      return new FragmentDisciplineBinding((LinearLayout) rootView, appBarLayout,
          appUsageSectionLayout, screenUsageSectionLayout, appUsageRulesList,
          screenUsageRulesList, toolbar, addScreenRuleText, addUsageRuleText, limitCountText,
          permWarningText, savedTimeText);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
