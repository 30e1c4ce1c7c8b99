/*
 * Gives typed access to the activity_admin layout, whose root is a ScrollView holding 26 required
 * child views. These are thirteen Buttons, one MyEditView, three LinearLayouts and nine TextViews.
 * Callers get an instance from inflate, which inflates and optionally attaches the layout, or from
 * bind on a root that already exists. bind resolves every child by id in a fixed order and throws
 * a NullPointerException for the first one missing. The finished object only carries final
 * references; it adds no behaviour to the views.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.obteza.child.common.view.MyEditView;

public final class ActivityAdminBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot returns that type instead of a plain View.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnChangeProducthost;

  @NonNull
  public final Button btnChangeTesthost;

  @NonNull
  public final Button btnDisableAdb;

  @NonNull
  public final Button btnDisableUsb;

  @NonNull
  public final Button btnEnableAdb;

  @NonNull
  public final Button btnEnableUsb;

  @NonNull
  public final Button btnFactoryReset;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnRemoveForceActivate;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final Button btnVerify;

  /**
   * Typed as the app's MyEditView, so the view with id et_code in the layout must be of that
   * class. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyEditView etCode;

  /**
   * Declared as Button, like ivSyncTime, so the views with these ids must be Buttons or subclasses
   * for bind to succeed.
   */
  @NonNull
  public final Button ivBack;

  @NonNull
  public final Button ivSyncTime;

  /**
   * The three LinearLayout groups are bound like any other view; the binding sets no visibility on
   * them.
   */
  @NonNull
  public final LinearLayout layoutIntranetconfig;

  @NonNull
  public final LinearLayout layoutOperation;

  @NonNull
  public final LinearLayout layoutVerify;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView networkStatus;

  @NonNull
  public final TextView serialNumber;

  @NonNull
  public final TextView tvCurrentAPI;

  @NonNull
  public final TextView tvIsAdminActive;

  @NonNull
  public final TextView tvIsDeviceowner;

  @NonNull
  public final TextView tvIsProfileOwner;

  @NonNull
  public final TextView tvRequestCode;

  @NonNull
  public final TextView tvVersionInfo;

  /**
   * Stores all 26 views exactly as given without checking them. The order of the parameters
   * matches the field order and the order of the lookups in bind.
   */
  public ActivityAdminBinding(@NonNull ScrollView rootView, @NonNull Button btnChangeProducthost,
      @NonNull Button btnChangeTesthost, @NonNull Button btnDisableAdb, @NonNull Button btnDisableUsb,
      @NonNull Button btnEnableAdb, @NonNull Button btnEnableUsb, @NonNull Button btnFactoryReset,
      @NonNull Button btnGetCode, @NonNull Button btnRemoveForceActivate, @NonNull Button btnUpdate,
      @NonNull Button btnVerify, @NonNull MyEditView etCode, @NonNull Button ivBack,
      @NonNull Button ivSyncTime, @NonNull LinearLayout layoutIntranetconfig,
      @NonNull LinearLayout layoutOperation, @NonNull LinearLayout layoutVerify,
      @NonNull TextView model, @NonNull TextView networkStatus, @NonNull TextView serialNumber,
      @NonNull TextView tvCurrentAPI, @NonNull TextView tvIsAdminActive,
      @NonNull TextView tvIsDeviceowner, @NonNull TextView tvIsProfileOwner,
      @NonNull TextView tvRequestCode, @NonNull TextView tvVersionInfo) {
    this.rootView = rootView;
    this.btnChangeProducthost = btnChangeProducthost;
    this.btnChangeTesthost = btnChangeTesthost;
    this.btnDisableAdb = btnDisableAdb;
    this.btnDisableUsb = btnDisableUsb;
    this.btnEnableAdb = btnEnableAdb;
    this.btnEnableUsb = btnEnableUsb;
    this.btnFactoryReset = btnFactoryReset;
    this.btnGetCode = btnGetCode;
    this.btnRemoveForceActivate = btnRemoveForceActivate;
    this.btnUpdate = btnUpdate;
    this.btnVerify = btnVerify;
    this.etCode = etCode;
    this.ivBack = ivBack;
    this.ivSyncTime = ivSyncTime;
    this.layoutIntranetconfig = layoutIntranetconfig;
    this.layoutOperation = layoutOperation;
    this.layoutVerify = layoutVerify;
    this.model = model;
    this.networkStatus = networkStatus;
    this.serialNumber = serialNumber;
    this.tvCurrentAPI = tvCurrentAPI;
    this.tvIsAdminActive = tvIsAdminActive;
    this.tvIsDeviceowner = tvIsDeviceowner;
    this.tvIsProfileOwner = tvIsProfileOwner;
    this.tvRequestCode = tvRequestCode;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the ScrollView root gets no layout params from a parent and is
   * not attached.
   */
  @NonNull
  public static ActivityAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws a NullPointerException before bind runs.
   */
  @NonNull
  public static ActivityAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ScrollView itself, not parent. The cast in bind
    // needs that, and the manual addView below takes the place of automatic attaching.
    View root = inflater.inflate(R.layout.activity_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the views below rootView rather than rootView itself. The lookups
   * therefore reach through the single content child a ScrollView may hold. Each step sets id
   * first, so a break leaves the id of the first missing view.
   */
  @NonNull
  public static ActivityAdminBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.btn_change_producthost;
      Button btnChangeProducthost = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeProducthost == null) {
        break missingId;
      }

      id = R.id.btn_change_testhost;
      Button btnChangeTesthost = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeTesthost == null) {
        break missingId;
      }

      id = R.id.btn_disable_adb;
      Button btnDisableAdb = ViewBindings.findChildViewById(rootView, id);
      if (btnDisableAdb == null) {
        break missingId;
      }

      id = R.id.btn_disable_usb;
      Button btnDisableUsb = ViewBindings.findChildViewById(rootView, id);
      if (btnDisableUsb == null) {
        break missingId;
      }

      id = R.id.btn_enable_adb;
      Button btnEnableAdb = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableAdb == null) {
        break missingId;
      }

      id = R.id.btn_enable_usb;
      Button btnEnableUsb = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableUsb == null) {
        break missingId;
      }

      id = R.id.btn_factory_reset;
      Button btnFactoryReset = ViewBindings.findChildViewById(rootView, id);
      if (btnFactoryReset == null) {
        break missingId;
      }

      // Field names follow the ids, which mix camelCase such as btnGetCode with snake_case such as
      // btn_factory_reset. Searching for one form may miss the other.
      id = R.id.btnGetCode;
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_remove_force_activate;
      Button btnRemoveForceActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveForceActivate == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.et_code;
      MyEditView etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      // The type is fixed by the declared local, Button here, whatever the view's name suggests.
      id = R.id.ivBack;
      Button ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSyncTime;
      Button ivSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSyncTime == null) {
        break missingId;
      }

      id = R.id.layout_intranetconfig;
      LinearLayout layoutIntranetconfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntranetconfig == null) {
        break missingId;
      }

      id = R.id.layoutOperation;
      LinearLayout layoutOperation = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperation == null) {
        break missingId;
      }

      id = R.id.layout_verify;
      LinearLayout layoutVerify = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerify == null) {
        break missingId;
      }

      // From here the lookups fetch the TextViews, which come last in the layout's id order. A
      // missing view here is only reported once all 17 earlier views have been found.
      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.network_status;
      TextView networkStatus = ViewBindings.findChildViewById(rootView, id);
      if (networkStatus == null) {
        break missingId;
      }

      id = R.id.serial_number;
      TextView serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.tvCurrentAPI;
      TextView tvCurrentAPI = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAPI == null) {
        break missingId;
      }

      id = R.id.tvIsAdminActive;
      TextView tvIsAdminActive = ViewBindings.findChildViewById(rootView, id);
      if (tvIsAdminActive == null) {
        break missingId;
      }

      id = R.id.tvIsDeviceowner;
      TextView tvIsDeviceowner = ViewBindings.findChildViewById(rootView, id);
      if (tvIsDeviceowner == null) {
        break missingId;
      }

      id = R.id.tvIsProfileOwner;
      TextView tvIsProfileOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvIsProfileOwner == null) {
        break missingId;
      }

      id = R.id.tv_request_code;
      TextView tvRequestCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestCode == null) {
        break missingId;
      }

      id = R.id.tv_version_info;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ScrollView. The argument order must
      // stay in step with the constructor's parameters.
      return new ActivityAdminBinding((ScrollView) rootView, btnChangeProducthost,
          btnChangeTesthost, btnDisableAdb, btnDisableUsb, btnEnableAdb, btnEnableUsb,
          btnFactoryReset, btnGetCode, btnRemoveForceActivate, btnUpdate, btnVerify, etCode, ivBack,
          ivSyncTime, layoutIntranetconfig, layoutOperation, layoutVerify, model, networkStatus,
          serialNumber, tvCurrentAPI, tvIsAdminActive, tvIsDeviceowner, tvIsProfileOwner,
          tvRequestCode, tvVersionInfo);
    }
    // Gives, for example, "com.obteza.child:id/btn_verify" when only that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
