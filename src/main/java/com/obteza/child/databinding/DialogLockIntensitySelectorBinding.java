/*
 * Holds typed references to the dialog_lock_intensity_selector layout: cancel and confirm buttons,
 * a detail card, the loose, normal and strict radio buttons with a same-named detail panel each,
 * and their radio group. Both inflate overloads end in bind. bind looks up the ten child views in
 * a fixed order, stops at the first missing one and reports it by resource name in a
 * NullPointerException. The fields are final and set once, so a binding always refers to the same
 * view tree.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.google.android.material.card.MaterialCardView;

/**
 * The root is a LinearLayout, so bind's cast fails with a ClassCastException if the layout's root
 * type changes.
 */
public final class DialogLockIntensitySelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final MaterialCardView cardIntensityDetail;

  /**
   * The three detail panels are separate fields with no link to the radio buttons in this class,
   * so any switching between them has to be done outside it.
   */
  @NonNull
  public final LinearLayout llLooseDetail;

  @NonNull
  public final LinearLayout llNormalDetail;

  @NonNull
  public final LinearLayout llStrictDetail;

  /**
   * Each intensity choice is bound individually, so callers can read or set one button's checked
   * state without going through rgLockIntensity.
   */
  @NonNull
  public final RadioButton rbLoose;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioButton rbStrict;

  @NonNull
  public final RadioGroup rgLockIntensity;

  /**
   * Stores the ten views and root as given; it performs no null checks, so bind is the path that
   * guarantees each one exists.
   */
  public DialogLockIntensitySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull MaterialCardView cardIntensityDetail, @NonNull LinearLayout llLooseDetail,
      @NonNull LinearLayout llNormalDetail, @NonNull LinearLayout llStrictDetail,
      @NonNull RadioButton rbLoose, @NonNull RadioButton rbNormal, @NonNull RadioButton rbStrict,
      @NonNull RadioGroup rgLockIntensity) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cardIntensityDetail = cardIntensityDetail;
    this.llLooseDetail = llLooseDetail;
    this.llNormalDetail = llNormalDetail;
    this.llStrictDetail = llStrictDetail;
    this.rbLoose = rbLoose;
    this.rbNormal = rbNormal;
    this.rbStrict = rbStrict;
    this.rgLockIntensity = rgLockIntensity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static DialogLockIntensitySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockIntensitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; passing false keeps the return value as the layout's own
    // root, which bind searches.
    View root = inflater.inflate(R.layout.dialog_lock_intensity_selector, parent, false);
    // Adding the view by hand afterwards needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockIntensitySelectorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in this order, and a null at any step breaks out with id still set to that view.
    // Example: if rb_loose and rb_normal exist but rb_strict does not, the error names rb_strict,
    // and rg_lock_intensity is never checked.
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

      id = R.id.card_intensity_detail;
      MaterialCardView cardIntensityDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardIntensityDetail == null) {
        break missingId;
      }

      id = R.id.ll_loose_detail;
      LinearLayout llLooseDetail = ViewBindings.findChildViewById(rootView, id);
      if (llLooseDetail == null) {
        break missingId;
      }

      id = R.id.ll_normal_detail;
      LinearLayout llNormalDetail = ViewBindings.findChildViewById(rootView, id);
      if (llNormalDetail == null) {
        break missingId;
      }

      id = R.id.ll_strict_detail;
      LinearLayout llStrictDetail = ViewBindings.findChildViewById(rootView, id);
      if (llStrictDetail == null) {
        break missingId;
      }

      id = R.id.rb_loose;
      RadioButton rbLoose = ViewBindings.findChildViewById(rootView, id);
      if (rbLoose == null) {
        break missingId;
      }

      id = R.id.rb_normal;
      RadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.rb_strict;
      RadioButton rbStrict = ViewBindings.findChildViewById(rootView, id);
      if (rbStrict == null) {
        break missingId;
      }

      id = R.id.rg_lock_intensity;
      RadioGroup rgLockIntensity = ViewBindings.findChildViewById(rootView, id);
      if (rgLockIntensity == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, so every argument is non-null.
      return new DialogLockIntensitySelectorBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          cardIntensityDetail, llLooseDetail, llNormalDetail, llStrictDetail, rbLoose, rbNormal,
          rbStrict, rgLockIntensity);
    }
    // Converts the integer id to its package:type/entry name so the message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
