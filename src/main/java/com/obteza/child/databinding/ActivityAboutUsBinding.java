/*
 * Binds the activity_about_us layout to typed fields: a ConstraintLayout root, five
 * ConstraintLayout rows, five ImageViews and a Toolbar. inflate runs the layout inflater and then
 * hands the new root to bind, while bind alone serves a root that already exists. bind finds each
 * of the eleven children by id in a fixed order and stops at the first absent one with a
 * NullPointerException. Nothing is looked up after construction, and the fields never change.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a view somewhere below it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAboutWeb;

  @NonNull
  public final ConstraintLayout clAppLog;

  @NonNull
  public final ConstraintLayout clPrivacyAgreement;

  @NonNull
  public final ConstraintLayout clUserAgreement;

  @NonNull
  public final ConstraintLayout clVipAgreement;

  @NonNull
  public final ImageView iconAbout;

  @NonNull
  public final ImageView iconAppLog;

  @NonNull
  public final ImageView iconPrivacyAgreement;

  @NonNull
  public final ImageView iconUserAgreement;

  @NonNull
  public final ImageView iconVipAgreement;

  /**
   * This is the androidx.appcompat Toolbar, so the layout element with this id must be that class
   * or a subclass of it. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes views that were already resolved and checks nothing; bind is the path that verifies each
   * one exists.
   */
  public ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAboutWeb, @NonNull ConstraintLayout clAppLog,
      @NonNull ConstraintLayout clPrivacyAgreement, @NonNull ConstraintLayout clUserAgreement,
      @NonNull ConstraintLayout clVipAgreement, @NonNull ImageView iconAbout,
      @NonNull ImageView iconAppLog, @NonNull ImageView iconPrivacyAgreement,
      @NonNull ImageView iconUserAgreement, @NonNull ImageView iconVipAgreement,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clAboutWeb = clAboutWeb;
    this.clAppLog = clAppLog;
    this.clPrivacyAgreement = clPrivacyAgreement;
    this.clUserAgreement = clUserAgreement;
    this.clVipAgreement = clVipAgreement;
    this.iconAbout = iconAbout;
    this.iconAppLog = iconAppLog;
    this.iconPrivacyAgreement = iconPrivacyAgreement;
    this.iconUserAgreement = iconUserAgreement;
    this.iconVipAgreement = iconVipAgreement;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and attachToParent false.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root rather than parent, which the
    // cast in bind relies on; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the id being searched when a break happens. So if clAppLog and toolbar are
   * both missing, the exception names clAppLog, the earlier of the two.
   */
  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // The ids are the layout's own names and mix forms such as clAboutWeb and icon_about. A
      // field name therefore does not always spell its id the same way.
      id = R.id.clAboutWeb;
      ConstraintLayout clAboutWeb = ViewBindings.findChildViewById(rootView, id);
      if (clAboutWeb == null) {
        break missingId;
      }

      id = R.id.clAppLog;
      ConstraintLayout clAppLog = ViewBindings.findChildViewById(rootView, id);
      if (clAppLog == null) {
        break missingId;
      }

      id = R.id.clPrivacyAgreement;
      ConstraintLayout clPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.clUserAgreement;
      ConstraintLayout clUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (clUserAgreement == null) {
        break missingId;
      }

      id = R.id.clVipAgreement;
      ConstraintLayout clVipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (clVipAgreement == null) {
        break missingId;
      }

      id = R.id.icon_about;
      ImageView iconAbout = ViewBindings.findChildViewById(rootView, id);
      if (iconAbout == null) {
        break missingId;
      }

      id = R.id.icon_app_log;
      ImageView iconAppLog = ViewBindings.findChildViewById(rootView, id);
      if (iconAppLog == null) {
        break missingId;
      }

      id = R.id.icon_privacy_agreement;
      ImageView iconPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (iconPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.icon_user_agreement;
      ImageView iconUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (iconUserAgreement == null) {
        break missingId;
      }

      id = R.id.icon_vip_agreement;
      ImageView iconVipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (iconVipAgreement == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root of the given view is a ConstraintLayout and throws
      // ClassCastException when it is not.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, clAboutWeb, clAppLog,
          clPrivacyAgreement, clUserAgreement, clVipAgreement, iconAbout, iconAppLog,
          iconPrivacyAgreement, iconUserAgreement, iconVipAgreement, toolbar);
    }
    // For a missing toolbar this yields "com.obteza.child:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
