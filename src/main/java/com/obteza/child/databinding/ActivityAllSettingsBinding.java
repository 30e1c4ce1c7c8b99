/*
 * Holds typed references to every view a settings screen needs, built either by inflating
 * R.layout.activity_all_settings or by binding a view that was already inflated. Both inflate
 * overloads end in bind. bind looks up forty-six child views by resource id in a fixed order, then
 * passes them and the root, cast to ConstraintLayout, to the constructor. If any lookup returns
 * null, no object is built and a NullPointerException naming the first missing id is thrown
 * instead. The fields are final, so the set of views a binding refers to never changes after
 * construction.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class ActivityAllSettingsBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts whatever view it is given to
   * ConstraintLayout, so a root of another type fails with ClassCastException, and only after all
   * the child lookups have succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The fifteen ConstraintLayout fields from clAboutUS to clVipInfo are each non-null when built
   * through bind, because bind refuses to construct the binding if any of their ids is not found.
   */
  @NonNull
  public final ConstraintLayout clAboutUS;

  @NonNull
  public final ConstraintLayout clAccountInfo;

  @NonNull
  public final ConstraintLayout clAppSettings;

  @NonNull
  public final ConstraintLayout clAppVersion;

  @NonNull
  public final ConstraintLayout clCustomerService;

  @NonNull
  public final ConstraintLayout clDeviceManagement;

  @NonNull
  public final ConstraintLayout clFAQ;

  @NonNull
  public final ConstraintLayout clOrderList;

  @NonNull
  public final ConstraintLayout clSetting1;

  @NonNull
  public final ConstraintLayout clSetting2;

  @NonNull
  public final ConstraintLayout clSetting3;

  @NonNull
  public final ConstraintLayout clSettingPerm;

  @NonNull
  public final ConstraintLayout clSettingRemoveControl;

  @NonNull
  public final ConstraintLayout clSettingSuperControl;

  @NonNull
  public final ConstraintLayout clVipInfo;

  /**
   * The ImageView fields from iconAbout through ivVipArrow are resolved by bind after the
   * ConstraintLayout fields, in the same order as they are declared here.
   */
  @NonNull
  public final ImageView iconAbout;

  @NonNull
  public final ImageView iconAccount;

  @NonNull
  public final ImageView iconAppSettings;

  @NonNull
  public final ImageView iconCustomer;

  @NonNull
  public final ImageView iconCustomerArrow;

  @NonNull
  public final ImageView iconDevices;

  @NonNull
  public final ImageView iconFaq;

  @NonNull
  public final ImageView iconOrder;

  @NonNull
  public final ImageView iconPerm;

  @NonNull
  public final ImageView iconRemove;

  @NonNull
  public final ImageView iconSetting1;

  @NonNull
  public final ImageView iconSetting2;

  @NonNull
  public final ImageView iconSetting3;

  @NonNull
  public final ImageView iconSuper;

  @NonNull
  public final ImageView iconVersion;

  @NonNull
  public final ImageView iconVip;

  @NonNull
  public final ImageView imgPerm;

  @NonNull
  public final ImageView imgStrictModeArrow;

  @NonNull
  public final ImageView ivAccountArrow;

  @NonNull
  public final ImageView ivVersionArrow;

  @NonNull
  public final ImageView ivVipArrow;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so the element with this
   * id in the layout must be that class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The nine TextView fields close the list. Like every other field, they hold exactly the view
   * bind found, with no extra checks.
   */
  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvCustomerServiceBadge;

  @NonNull
  public final TextView tvPermWarning;

  @NonNull
  public final TextView tvStrictModeStatus;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvVersionTitle;

  @NonNull
  public final TextView tvVersionValue;

  @NonNull
  public final TextView tvVipTime;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * Only stores its arguments. The constructor is public, so a caller may build a binding
   * directly, and then the non-null promise of the annotations rests on that caller rather than on
   * bind's lookups.
   */
  public ActivityAllSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAboutUS, @NonNull ConstraintLayout clAccountInfo,
      @NonNull ConstraintLayout clAppSettings, @NonNull ConstraintLayout clAppVersion,
      @NonNull ConstraintLayout clCustomerService, @NonNull ConstraintLayout clDeviceManagement,
      @NonNull ConstraintLayout clFAQ, @NonNull ConstraintLayout clOrderList,
      @NonNull ConstraintLayout clSetting1, @NonNull ConstraintLayout clSetting2,
      @NonNull ConstraintLayout clSetting3, @NonNull ConstraintLayout clSettingPerm,
      @NonNull ConstraintLayout clSettingRemoveControl,
      @NonNull ConstraintLayout clSettingSuperControl, @NonNull ConstraintLayout clVipInfo,
      @NonNull ImageView iconAbout, @NonNull ImageView iconAccount,
      @NonNull ImageView iconAppSettings, @NonNull ImageView iconCustomer,
      @NonNull ImageView iconCustomerArrow, @NonNull ImageView iconDevices,
      @NonNull ImageView iconFaq, @NonNull ImageView iconOrder, @NonNull ImageView iconPerm,
      @NonNull ImageView iconRemove, @NonNull ImageView iconSetting1,
      @NonNull ImageView iconSetting2, @NonNull ImageView iconSetting3,
      @NonNull ImageView iconSuper, @NonNull ImageView iconVersion, @NonNull ImageView iconVip,
      @NonNull ImageView imgPerm, @NonNull ImageView imgStrictModeArrow,
      @NonNull ImageView ivAccountArrow, @NonNull ImageView ivVersionArrow,
      @NonNull ImageView ivVipArrow, @NonNull Toolbar toolbar, @NonNull TextView tvAccountTitle,
      @NonNull TextView tvCustomerServiceBadge, @NonNull TextView tvPermWarning,
      @NonNull TextView tvStrictModeStatus, @NonNull TextView tvUid,
      @NonNull TextView tvVersionTitle, @NonNull TextView tvVersionValue,
      @NonNull TextView tvVipTime, @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.clAboutUS = clAboutUS;
    this.clAccountInfo = clAccountInfo;
    this.clAppSettings = clAppSettings;
    this.clAppVersion = clAppVersion;
    this.clCustomerService = clCustomerService;
    this.clDeviceManagement = clDeviceManagement;
    this.clFAQ = clFAQ;
    this.clOrderList = clOrderList;
    this.clSetting1 = clSetting1;
    this.clSetting2 = clSetting2;
    this.clSetting3 = clSetting3;
    this.clSettingPerm = clSettingPerm;
    this.clSettingRemoveControl = clSettingRemoveControl;
    this.clSettingSuperControl = clSettingSuperControl;
    this.clVipInfo = clVipInfo;
    this.iconAbout = iconAbout;
    this.iconAccount = iconAccount;
    this.iconAppSettings = iconAppSettings;
    this.iconCustomer = iconCustomer;
    this.iconCustomerArrow = iconCustomerArrow;
    this.iconDevices = iconDevices;
    this.iconFaq = iconFaq;
    this.iconOrder = iconOrder;
    this.iconPerm = iconPerm;
    this.iconRemove = iconRemove;
    this.iconSetting1 = iconSetting1;
    this.iconSetting2 = iconSetting2;
    this.iconSetting3 = iconSetting3;
    this.iconSuper = iconSuper;
    this.iconVersion = iconVersion;
    this.iconVip = iconVip;
    this.imgPerm = imgPerm;
    this.imgStrictModeArrow = imgStrictModeArrow;
    this.ivAccountArrow = ivAccountArrow;
    this.ivVersionArrow = ivVersionArrow;
    this.ivVipArrow = ivVipArrow;
    this.toolbar = toolbar;
    this.tvAccountTitle = tvAccountTitle;
    this.tvCustomerServiceBadge = tvCustomerServiceBadge;
    this.tvPermWarning = tvPermWarning;
    this.tvStrictModeStatus = tvStrictModeStatus;
    this.tvUid = tvUid;
    this.tvVersionTitle = tvVersionTitle;
    this.tvVersionValue = tvVersionValue;
    this.tvVipTime = tvVipTime;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call: the single view that contains all the
    // others held here.
    return rootView;
  }

  @NonNull
  public static ActivityAllSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater gives the inflated root no LayoutParams from a container;
    // the root gets them only when it is attached somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below. When a parent is
    // given, LayoutInflater still uses it to generate LayoutParams for the root, so the sizes
    // declared on the root are kept.
    View root = inflater.inflate(R.layout.activity_all_settings, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so a non-null parent
    // is a precondition of attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the inflated root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, provided every required id is present below it. The
   * root itself must be a ConstraintLayout, as the final cast shows.
   */
  @NonNull
  public static ActivityAllSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one shared exit through a single break. Control
    // reaches the code after the block only through such a break, because the block's last
    // statement returns.
    missingId: {
      id = R.id.clAboutUS;
      // findChildViewById searches below rootView and returns null, rather than throwing, when the
      // id is absent.
      ConstraintLayout clAboutUS = ViewBindings.findChildViewById(rootView, id);
      if (clAboutUS == null) {
        break missingId;
      }

      id = R.id.clAccountInfo;
      ConstraintLayout clAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAccountInfo == null) {
        break missingId;
      }

      id = R.id.clAppSettings;
      ConstraintLayout clAppSettings = ViewBindings.findChildViewById(rootView, id);
      if (clAppSettings == null) {
        break missingId;
      }

      id = R.id.clAppVersion;
      ConstraintLayout clAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (clAppVersion == null) {
        break missingId;
      }

      id = R.id.clCustomerService;
      ConstraintLayout clCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (clCustomerService == null) {
        break missingId;
      }

      id = R.id.clDeviceManagement;
      ConstraintLayout clDeviceManagement = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceManagement == null) {
        break missingId;
      }

      id = R.id.clFAQ;
      ConstraintLayout clFAQ = ViewBindings.findChildViewById(rootView, id);
      if (clFAQ == null) {
        break missingId;
      }

      id = R.id.clOrderList;
      ConstraintLayout clOrderList = ViewBindings.findChildViewById(rootView, id);
      if (clOrderList == null) {
        break missingId;
      }

      id = R.id.clSetting1;
      ConstraintLayout clSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (clSetting1 == null) {
        break missingId;
      }

      id = R.id.clSetting2;
      ConstraintLayout clSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (clSetting2 == null) {
        break missingId;
      }

      id = R.id.clSetting3;
      ConstraintLayout clSetting3 = ViewBindings.findChildViewById(rootView, id);
      if (clSetting3 == null) {
        break missingId;
      }

      id = R.id.clSettingPerm;
      ConstraintLayout clSettingPerm = ViewBindings.findChildViewById(rootView, id);
      if (clSettingPerm == null) {
        break missingId;
      }

      id = R.id.clSettingRemoveControl;
      ConstraintLayout clSettingRemoveControl = ViewBindings.findChildViewById(rootView, id);
      if (clSettingRemoveControl == null) {
        break missingId;
      }

      id = R.id.clSettingSuperControl;
      ConstraintLayout clSettingSuperControl = ViewBindings.findChildViewById(rootView, id);
      if (clSettingSuperControl == null) {
        break missingId;
      }

      id = R.id.clVipInfo;
      ConstraintLayout clVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (clVipInfo == null) {
        break missingId;
      }

      // Lookups run in field order. When several ids are missing, only the first one in this
      // sequence is named in the exception; for example, clAboutUS is named before icon_about.
      id = R.id.icon_about;
      ImageView iconAbout = ViewBindings.findChildViewById(rootView, id);
      if (iconAbout == null) {
        break missingId;
      }

      id = R.id.icon_account;
      ImageView iconAccount = ViewBindings.findChildViewById(rootView, id);
      if (iconAccount == null) {
        break missingId;
      }

      id = R.id.icon_app_settings;
      ImageView iconAppSettings = ViewBindings.findChildViewById(rootView, id);
      if (iconAppSettings == null) {
        break missingId;
      }

      id = R.id.icon_customer;
      ImageView iconCustomer = ViewBindings.findChildViewById(rootView, id);
      if (iconCustomer == null) {
        break missingId;
      }

      id = R.id.icon_customer_arrow;
      ImageView iconCustomerArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconCustomerArrow == null) {
        break missingId;
      }

      id = R.id.icon_devices;
      ImageView iconDevices = ViewBindings.findChildViewById(rootView, id);
      if (iconDevices == null) {
        break missingId;
      }

      id = R.id.icon_faq;
      ImageView iconFaq = ViewBindings.findChildViewById(rootView, id);
      if (iconFaq == null) {
        break missingId;
      }

      id = R.id.icon_order;
      ImageView iconOrder = ViewBindings.findChildViewById(rootView, id);
      if (iconOrder == null) {
        break missingId;
      }

      id = R.id.icon_perm;
      ImageView iconPerm = ViewBindings.findChildViewById(rootView, id);
      if (iconPerm == null) {
        break missingId;
      }

      id = R.id.icon_remove;
      ImageView iconRemove = ViewBindings.findChildViewById(rootView, id);
      if (iconRemove == null) {
        break missingId;
      }

      id = R.id.icon_setting1;
      ImageView iconSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (iconSetting1 == null) {
        break missingId;
      }

      id = R.id.icon_setting2;
      ImageView iconSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (iconSetting2 == null) {
        break missingId;
      }

      id = R.id.icon_setting3;
      ImageView iconSetting3 = ViewBindings.findChildViewById(rootView, id);
      if (iconSetting3 == null) {
        break missingId;
      }

      id = R.id.icon_super;
      ImageView iconSuper = ViewBindings.findChildViewById(rootView, id);
      if (iconSuper == null) {
        break missingId;
      }

      id = R.id.icon_version;
      ImageView iconVersion = ViewBindings.findChildViewById(rootView, id);
      if (iconVersion == null) {
        break missingId;
      }

      id = R.id.icon_vip;
      ImageView iconVip = ViewBindings.findChildViewById(rootView, id);
      if (iconVip == null) {
        break missingId;
      }

      id = R.id.imgPerm;
      ImageView imgPerm = ViewBindings.findChildViewById(rootView, id);
      if (imgPerm == null) {
        break missingId;
      }

      id = R.id.imgStrictModeArrow;
      ImageView imgStrictModeArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgStrictModeArrow == null) {
        break missingId;
      }

      id = R.id.ivAccountArrow;
      ImageView ivAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountArrow == null) {
        break missingId;
      }

      id = R.id.ivVersionArrow;
      ImageView ivVersionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivVersionArrow == null) {
        break missingId;
      }

      id = R.id.ivVipArrow;
      ImageView ivVipArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivVipArrow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Only null is tested. If the view with this id is not an appcompat Toolbar, the assignment
      // throws ClassCastException instead of taking the missing-id path.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAccountTitle;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvCustomerServiceBadge;
      TextView tvCustomerServiceBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerServiceBadge == null) {
        break missingId;
      }

      id = R.id.tvPermWarning;
      TextView tvPermWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvPermWarning == null) {
        break missingId;
      }

      id = R.id.tvStrictModeStatus;
      TextView tvStrictModeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStrictModeStatus == null) {
        break missingId;
      }

      id = R.id.tvUid;
      // tvUid follows the same rule as every other lookup: a layout without this id cannot be
      // bound at all, even though the other forty-five views would be found.
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tvVersionTitle;
      TextView tvVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTitle == null) {
        break missingId;
      }

      id = R.id.tvVersionValue;
      TextView tvVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionValue == null) {
        break missingId;
      }

      id = R.id.tvVipTime;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.tvVipTitle;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      // Reached only when all forty-six lookups returned non-null. The cast of rootView is
      // evaluated here, after every lookup, which is why a wrong root type surfaces last.
      return new ActivityAllSettingsBinding((ConstraintLayout) rootView, clAboutUS, clAccountInfo,
          clAppSettings, clAppVersion, clCustomerService, clDeviceManagement, clFAQ, clOrderList,
          clSetting1, clSetting2, clSetting3, clSettingPerm, clSettingRemoveControl,
          clSettingSuperControl, clVipInfo, iconAbout, iconAccount, iconAppSettings, iconCustomer,
          iconCustomerArrow, iconDevices, iconFaq, iconOrder, iconPerm, iconRemove, iconSetting1,
          iconSetting2, iconSetting3, iconSuper, iconVersion, iconVip, imgPerm, imgStrictModeArrow,
          ivAccountArrow, ivVersionArrow, ivVipArrow, toolbar, tvAccountTitle,
          tvCustomerServiceBadge, tvPermWarning, tvStrictModeStatus, tvUid, tvVersionTitle,
          tvVersionValue, tvVipTime, tvVipTitle);
    }
    // Builds the name in package:type/entry form, for example "com.obteza.child:id/clVipInfo" when
    // clVipInfo was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
