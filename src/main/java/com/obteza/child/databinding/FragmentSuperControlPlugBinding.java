/*
 * Gives typed access to the fragment_super_control_plug layout: a ScrollView root with five
 * LinearLayouts and four TextViews. inflate creates the tree, bind locates each of the nine
 * children by id and builds the binding from them, and getRoot returns the ScrollView. bind either
 * finds all nine views or throws, naming the first missing one, so a binding it returns has every
 * field filled.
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

public final class FragmentSuperControlPlugBinding implements ViewBinding {
  /**
   * The tree's root. The cast in bind requires the layout's top element to be a ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout llManagerActivate;

  @NonNull
  public final LinearLayout llParentAndroidPhone;

  @NonNull
  public final LinearLayout llParentPhoneActivate;

  @NonNull
  public final LinearLayout llPcActivate;

  @NonNull
  public final LinearLayout llWirelessActivate;

  @NonNull
  public final TextView swAccessibility;

  @NonNull
  public final TextView swDeviceowner;

  @NonNull
  public final TextView swManager;

  @NonNull
  public final TextView tvManagerPlugUrl;

  public FragmentSuperControlPlugBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llManagerActivate, @NonNull LinearLayout llParentAndroidPhone,
      @NonNull LinearLayout llParentPhoneActivate, @NonNull LinearLayout llPcActivate,
      @NonNull LinearLayout llWirelessActivate, @NonNull TextView swAccessibility,
      @NonNull TextView swDeviceowner, @NonNull TextView swManager,
      @NonNull TextView tvManagerPlugUrl) {
    this.rootView = rootView;
    this.llManagerActivate = llManagerActivate;
    this.llParentAndroidPhone = llParentAndroidPhone;
    this.llParentPhoneActivate = llParentPhoneActivate;
    this.llPcActivate = llPcActivate;
    this.llWirelessActivate = llWirelessActivate;
    this.swAccessibility = swAccessibility;
    this.swDeviceowner = swDeviceowner;
    this.swManager = swManager;
    this.tvManagerPlugUrl = tvManagerPlugUrl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so the result is not attached anywhere and the caller adds it.
   */
  @NonNull
  public static FragmentSuperControlPlugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperControlPlugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. parent, if given, only shapes the root's layout parameters, and the
    // flag below handles attaching.
    View root = inflater.inflate(R.layout.fragment_super_control_plug, parent, false);
    // A true flag with a null parent calls addView on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in declaration order, ll_manager_activate first and tvManagerPlugUrl last. The id
   * names must match the layout exactly, including the mix of the llParentAndroidPhone and
   * ll_parent_phone_activate styles. If only llParentAndroidPhone is absent, id is
   * R.id.llParentAndroidPhone at the break, and that resource name appears in the error.
   */
  @NonNull
  public static FragmentSuperControlPlugBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Breaking out of this labeled block skips the return, which is how every missing view reaches
    // the throw below.
    missingId: {
      id = R.id.ll_manager_activate;
      LinearLayout llManagerActivate = ViewBindings.findChildViewById(rootView, id);
      if (llManagerActivate == null) {
        break missingId;
      }

      id = R.id.llParentAndroidPhone;
      LinearLayout llParentAndroidPhone = ViewBindings.findChildViewById(rootView, id);
      if (llParentAndroidPhone == null) {
        break missingId;
      }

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

      id = R.id.tvManagerPlugUrl;
      TextView tvManagerPlugUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerPlugUrl == null) {
        break missingId;
      }

      return new FragmentSuperControlPlugBinding((ScrollView) rootView, llManagerActivate,
          llParentAndroidPhone, llParentPhoneActivate, llPcActivate, llWirelessActivate,
          swAccessibility, swDeviceowner, swManager, tvManagerPlugUrl);
    }
    // id still holds the value of the lookup that failed, and getResourceName makes it readable
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
