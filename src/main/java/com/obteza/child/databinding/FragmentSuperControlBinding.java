/*
 * Holds direct references to the views of the fragment_super_control layout: a ScrollView root
 * plus four LinearLayout and five TextView children. inflate builds the tree and hands it to bind.
 * bind finds each required child by id and passes them all to the constructor, and getRoot returns
 * the ScrollView. If any of the nine children is absent, bind throws, so it never returns a
 * binding with a field left empty.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class FragmentSuperControlBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to ScrollView, so the layout's root
   * element has to be one.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout llParentPhoneActivate;

  @NonNull
  public final LinearLayout llPcActivate;

  @NonNull
  public final LinearLayout llSkipSc;

  @NonNull
  public final LinearLayout llWirelessActivate;

  @NonNull
  public final TextView swAccessibility;

  @NonNull
  public final TextView swDeviceowner;

  @NonNull
  public final TextView swManager;

  @NonNull
  public final TextView tvSkipContent;

  @NonNull
  public final TextView tvSkipTitle;

  public FragmentSuperControlBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llParentPhoneActivate, @NonNull LinearLayout llPcActivate,
      @NonNull LinearLayout llSkipSc, @NonNull LinearLayout llWirelessActivate,
      @NonNull TextView swAccessibility, @NonNull TextView swDeviceowner,
      @NonNull TextView swManager, @NonNull TextView tvSkipContent, @NonNull TextView tvSkipTitle) {
    this.rootView = rootView;
    this.llParentPhoneActivate = llParentPhoneActivate;
    this.llPcActivate = llPcActivate;
    this.llSkipSc = llSkipSc;
    this.llWirelessActivate = llWirelessActivate;
    this.swAccessibility = swAccessibility;
    this.swDeviceowner = swDeviceowner;
    this.swManager = swManager;
    this.tvSkipContent = tvSkipContent;
    this.tvSkipTitle = tvSkipTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the returned root is detached and the caller must add it
   * to a container.
   */
  @NonNull
  public static FragmentSuperControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the root. parent is still used to create the root's
    // layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_super_control, parent, false);
    // When attachToParent is true, parent must not be null, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first miss. If ll_parent_phone_activate is found
   * but ll_pc_activate is not, id stays R.id.ll_pc_activate and that name is reported, even when
   * later views are also missing.
   */
  @NonNull
  public static FragmentSuperControlBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block past the return, so code after the block runs only
    // when a view was not found.
    missingId: {
      id = R.id.ll_parent_phone_activate;
      LinearLayout llParentPhoneActivate = ViewBindings.findChildViewById(rootView, id);
      if (llParentPhoneActivate == null) {
        break missingId;
      }

      id = R.id.ll_pc_activate;
      LinearLayout llPcActivate = ViewBindings.findChildViewById(rootView, id);
      if (llPcActivate == null) {
        break missingId;
      }

      id = R.id.ll_skip_sc;
      LinearLayout llSkipSc = ViewBindings.findChildViewById(rootView, id);
      if (llSkipSc == null) {
        break missingId;
      }

      id = R.id.ll_wireless_activate;
      LinearLayout llWirelessActivate = ViewBindings.findChildViewById(rootView, id);
      if (llWirelessActivate == null) {
        break missingId;
      }

      id = R.id.swAccessibility;
      TextView swAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (swAccessibility == null) {
        break missingId;
      }

      id = R.id.swDeviceowner;
      TextView swDeviceowner = ViewBindings.findChildViewById(rootView, id);
      if (swDeviceowner == null) {
        break missingId;
      }

      id = R.id.swManager;
      TextView swManager = ViewBindings.findChildViewById(rootView, id);
      if (swManager == null) {
        break missingId;
      }

      id = R.id.tvSkipContent;
      TextView tvSkipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipContent == null) {
        break missingId;
      }

      id = R.id.tvSkipTitle;
      TextView tvSkipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipTitle == null) {
        break missingId;
      }

      return new FragmentSuperControlBinding((ScrollView) rootView, llParentPhoneActivate,
          llPcActivate, llSkipSc, llWirelessActivate, swAccessibility, swDeviceowner, swManager,
          tvSkipContent, tvSkipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
