/*
 * Binds the views of the activity_app_setting layout, whose root is a CoordinatorLayout, into one
 * holder of final fields. Both inflate overloads pass the new tree to bind. bind looks up sixteen
 * child views by ID, among them a third-party SuperTextView, three theme radio buttons and their
 * RadioGroup. The lookups run in a fixed order and stop at the first view that is absent, and that
 * view's ID goes into the thrown exception. getRoot returns the same root that bind was given, so
 * callers can set it as the activity content.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAppSettingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivLanguage;

  /**
   * Typed as SuperTextView; since findChildViewById returns whatever view carries this ID, storing
   * it here throws ClassCastException if the layout puts a different view type under the ID.
   */
  @NonNull
  public final SuperTextView ivLanguageValue;

  @NonNull
  public final ImageView ivNight;

  @NonNull
  public final RadioButton rbThemeType0;

  @NonNull
  public final RadioButton rbThemeType1;

  @NonNull
  public final RadioButton rbThemeType2;

  @NonNull
  public final RadioGroup rgThemeType;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCountryTip;

  @NonNull
  public final TextView tvCountryTitle;

  @NonNull
  public final TextView tvCountryValue;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvNightTitle;

  /**
   * Assigns every argument as is without checking it; bind is the factory that makes sure each
   * reference was actually found before calling this.
   */
  public ActivityAppSettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivCountry, @NonNull ImageView ivLanguage,
      @NonNull SuperTextView ivLanguageValue, @NonNull ImageView ivNight,
      @NonNull RadioButton rbThemeType0, @NonNull RadioButton rbThemeType1,
      @NonNull RadioButton rbThemeType2, @NonNull RadioGroup rgThemeType,
      @NonNull ScrollView scrollContent, @NonNull Toolbar toolbar, @NonNull TextView tvCountryTip,
      @NonNull TextView tvCountryTitle, @NonNull TextView tvCountryValue,
      @NonNull TextView tvLanguage, @NonNull TextView tvNightTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivCountry = ivCountry;
    this.ivLanguage = ivLanguage;
    this.ivLanguageValue = ivLanguageValue;
    this.ivNight = ivNight;
    this.rbThemeType0 = rbThemeType0;
    this.rbThemeType1 = rbThemeType1;
    this.rbThemeType2 = rbThemeType2;
    this.rgThemeType = rgThemeType;
    this.scrollContent = scrollContent;
    this.toolbar = toolbar;
    this.tvCountryTip = tvCountryTip;
    this.tvCountryTitle = tvCountryTitle;
    this.tvCountryValue = tvCountryValue;
    this.tvLanguage = tvLanguage;
    this.tvNightTitle = tvNightTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached and the root's layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it still holds the ID that failed; for
    // example, a missing rbThemeType1 stops the search before rbThemeType2 and the rest are looked
    // up.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ivCountry;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.ivLanguage;
      ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.ivLanguageValue;
      SuperTextView ivLanguageValue = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageValue == null) {
        break missingId;
      }

      id = R.id.ivNight;
      ImageView ivNight = ViewBindings.findChildViewById(rootView, id);
      if (ivNight == null) {
        break missingId;
      }

      id = R.id.rbThemeType0;
      RadioButton rbThemeType0 = ViewBindings.findChildViewById(rootView, id);
      if (rbThemeType0 == null) {
        break missingId;
      }

      id = R.id.rbThemeType1;
      RadioButton rbThemeType1 = ViewBindings.findChildViewById(rootView, id);
      if (rbThemeType1 == null) {
        break missingId;
      }

      id = R.id.rbThemeType2;
      RadioButton rbThemeType2 = ViewBindings.findChildViewById(rootView, id);
      if (rbThemeType2 == null) {
        break missingId;
      }

      id = R.id.rgThemeType;
      RadioGroup rgThemeType = ViewBindings.findChildViewById(rootView, id);
      if (rgThemeType == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCountryTip;
      TextView tvCountryTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryTip == null) {
        break missingId;
      }

      id = R.id.tvCountryTitle;
      TextView tvCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryTitle == null) {
        break missingId;
      }

      id = R.id.tvCountryValue;
      TextView tvCountryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryValue == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvNightTitle;
      TextView tvNightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNightTitle == null) {
        break missingId;
      }

      // Runs only once all sixteen views were found; the cast requires the inflated root to be a
      // CoordinatorLayout.
      return new ActivityAppSettingBinding((CoordinatorLayout) rootView, appBarLayout, ivCountry,
          ivLanguage, ivLanguageValue, ivNight, rbThemeType0, rbThemeType1, rbThemeType2,
          rgThemeType, scrollContent, toolbar, tvCountryTip, tvCountryTitle, tvCountryValue,
          tvLanguage, tvNightTitle);
    }
    // Looks up the resource name for the failed ID so that the NullPointerException message shows
    // a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
