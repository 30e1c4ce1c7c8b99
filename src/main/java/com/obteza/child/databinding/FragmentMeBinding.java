/*
 * Holds the root ConstraintLayout of the fragment_me layout plus 42 child views found by ID, so
 * callers read final fields instead of searching the view tree themselves. Either inflate method
 * builds the hierarchy from R.layout.fragment_me and passes its root to bind. bind looks up every
 * child in a fixed order and either builds the instance through the constructor or, at the first
 * ID it cannot find, throws a NullPointerException naming that ID. Once built, the instance holds
 * nothing but those final references, each set once in the constructor.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.coorchice.library.SuperTextView;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * The same View object that was given to bind, typed as ConstraintLayout because bind casts it.
   * getRoot returns it, and it is what a caller attaches to a window or returns from a fragment's
   * view creation.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRestorePurchase;

  @NonNull
  public final ConstraintLayout clCustomer;

  @NonNull
  public final ConstraintLayout clCustomerService;

  @NonNull
  public final TextView clDeviceManagement;

  @NonNull
  public final ConstraintLayout clFAQ;

  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final ConstraintLayout clSetting1;

  @NonNull
  public final ConstraintLayout clSetting2;

  @NonNull
  public final ConstraintLayout clSetting3;

  @NonNull
  public final ConstraintLayout clSettingPerm;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView iconCustomer;

  @NonNull
  public final ImageView iconCustomerArrow;

  @NonNull
  public final ImageView iconFaq;

  @NonNull
  public final ImageView iconPerm;

  @NonNull
  public final ImageView iconSetting1;

  @NonNull
  public final ImageView iconSetting2;

  @NonNull
  public final ImageView iconSetting3;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgPerm;

  @NonNull
  public final ImageView imgStrictModeArrow;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llPermissionSection;

  @NonNull
  public final LinearLayout llVipInfo;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SuperTextView tvCustomer;

  @NonNull
  public final TextView tvCustomerBadge;

  @NonNull
  public final TextView tvCustomerServiceBadge;

  @NonNull
  public final TextView tvPermTitle;

  @NonNull
  public final TextView tvPermWarning;

  @NonNull
  public final TextView tvPermissionTitle;

  @NonNull
  public final SuperTextView tvSetting;

  @NonNull
  public final TextView tvStrictModeStatus;

  @NonNull
  public final SuperTextView tvUid;

  @NonNull
  public final SuperTextView tvUserName;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvVipTip;

  @NonNull
  public final TextView tvVipTipTime;

  /**
   * Parameters follow the field order exactly, and bind passes its locals in that same order. Many
   * neighbours share a type (thirteen ConstraintLayouts, eleven ImageViews after them), so two
   * swapped arguments would still compile but would bind the wrong view to a field.
   */
  public FragmentMeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRestorePurchase,
      @NonNull ConstraintLayout clCustomer, @NonNull ConstraintLayout clCustomerService,
      @NonNull TextView clDeviceManagement, @NonNull ConstraintLayout clFAQ,
      @NonNull ConstraintLayout clSetting, @NonNull ConstraintLayout clSetting1,
      @NonNull ConstraintLayout clSetting2, @NonNull ConstraintLayout clSetting3,
      @NonNull ConstraintLayout clSettingPerm, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clVip, @NonNull ImageView iconCustomer,
      @NonNull ImageView iconCustomerArrow, @NonNull ImageView iconFaq,
      @NonNull ImageView iconPerm, @NonNull ImageView iconSetting1, @NonNull ImageView iconSetting2,
      @NonNull ImageView iconSetting3, @NonNull ImageView imgInfo, @NonNull ImageView imgPerm,
      @NonNull ImageView imgStrictModeArrow, @NonNull ImageView ivCustomer, @NonNull ImageView ivHead,
      @NonNull ImageView ivSetting, @NonNull LinearLayout llPermissionSection,
      @NonNull LinearLayout llVipInfo, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull SuperTextView tvCustomer, @NonNull TextView tvCustomerBadge,
      @NonNull TextView tvCustomerServiceBadge, @NonNull TextView tvPermTitle,
      @NonNull TextView tvPermWarning, @NonNull TextView tvPermissionTitle,
      @NonNull SuperTextView tvSetting, @NonNull TextView tvStrictModeStatus,
      @NonNull SuperTextView tvUid, @NonNull SuperTextView tvUserName, @NonNull TextView tvVip,
      @NonNull TextView tvVipTip, @NonNull TextView tvVipTipTime) {
    // Plain assignment with no null checks; non-null values rely on bind having rejected every
    // missing view before calling here.
    this.rootView = rootView;
    this.btnRestorePurchase = btnRestorePurchase;
    this.clCustomer = clCustomer;
    this.clCustomerService = clCustomerService;
    this.clDeviceManagement = clDeviceManagement;
    this.clFAQ = clFAQ;
    this.clSetting = clSetting;
    this.clSetting1 = clSetting1;
    this.clSetting2 = clSetting2;
    this.clSetting3 = clSetting3;
    this.clSettingPerm = clSettingPerm;
    this.clTop = clTop;
    this.clVip = clVip;
    this.iconCustomer = iconCustomer;
    this.iconCustomerArrow = iconCustomerArrow;
    this.iconFaq = iconFaq;
    this.iconPerm = iconPerm;
    this.iconSetting1 = iconSetting1;
    this.iconSetting2 = iconSetting2;
    this.iconSetting3 = iconSetting3;
    this.imgInfo = imgInfo;
    this.imgPerm = imgPerm;
    this.imgStrictModeArrow = imgStrictModeArrow;
    this.ivCustomer = ivCustomer;
    this.ivHead = ivHead;
    this.ivSetting = ivSetting;
    this.llPermissionSection = llPermissionSection;
    this.llVipInfo = llVipInfo;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvCustomer = tvCustomer;
    this.tvCustomerBadge = tvCustomerBadge;
    this.tvCustomerServiceBadge = tvCustomerServiceBadge;
    this.tvPermTitle = tvPermTitle;
    this.tvPermWarning = tvPermWarning;
    this.tvPermissionTitle = tvPermissionTitle;
    this.tvSetting = tvSetting;
    this.tvStrictModeStatus = tvStrictModeStatus;
    this.tvUid = tvUid;
    this.tvUserName = tvUserName;
    this.tvVip = tvVip;
    this.tvVipTip = tvVipTip;
    this.tvVipTipTime = tvVipTipTime;
  }

  /**
   * Satisfies ViewBinding with a covariant ConstraintLayout return, so callers need no cast to use
   * layout-specific methods on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a view that has no parent yet: delegates with a null parent and no
   * attaching, so the result is a detached hierarchy.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent may be true only when parent is non-null, because the parent is
   * dereferenced to add the root. When parent is given but attachToParent is false, the parent
   * only shapes the root's layout params and the root stays detached.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attaching is wanted. The inflater then returns
    // the layout's own root rather than the parent, which is what bind needs to search and cast;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // Attaching here, after inflation, adds the root as the last child of parent using the layout
    // params the inflater derived from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root should contain every ID bind needs, so a failure here means the
    // layout resource and this class disagree.
    return bind(root);
  }

  /**
   * Can also wrap a view tree that was inflated elsewhere. The tree must contain every ID below
   * and its root must be a ConstraintLayout, or this throws.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so when the block is left early it names the
    // first view that was not found.
    int id;
    // Labelled block used as an early exit: each failed lookup breaks out of it, skipping the
    // remaining lookups and the constructor, and lands on the error code after the block.
    missingId: {
      // Lookups run in this fixed order, and only the first missing view is reported. For example,
      // if both clCustomer and toolbar are absent, id stops at R.id.clCustomer and toolbar is
      // never searched for.
      id = R.id.btnRestorePurchase;
      // findChildViewById searches the descendants of rootView for the ID and returns null when
      // none matches. The result is assigned to the declared local type without a check, so a view
      // of a different class is not caught here.
      TextView btnRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnRestorePurchase == null) {
        break missingId;
      }

      id = R.id.clCustomer;
      ConstraintLayout clCustomer = ViewBindings.findChildViewById(rootView, id);
      if (clCustomer == null) {
        break missingId;
      }

      id = R.id.clCustomerService;
      ConstraintLayout clCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (clCustomerService == null) {
        break missingId;
      }

      id = R.id.clDeviceManagement;
      TextView clDeviceManagement = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceManagement == null) {
        break missingId;
      }

      id = R.id.clFAQ;
      ConstraintLayout clFAQ = ViewBindings.findChildViewById(rootView, id);
      if (clFAQ == null) {
        break missingId;
      }

      id = R.id.clSetting;
      ConstraintLayout clSetting = ViewBindings.findChildViewById(rootView, id);
      if (clSetting == null) {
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

      // The resource ID is cl_top while the field is clTop. IDs written with underscores map to
      // camel-case field names here and in the icon_ lookups below, so renaming an ID in the
      // layout means updating both this lookup and the field.
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clVip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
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

      id = R.id.icon_faq;
      ImageView iconFaq = ViewBindings.findChildViewById(rootView, id);
      if (iconFaq == null) {
        break missingId;
      }

      id = R.id.icon_perm;
      ImageView iconPerm = ViewBindings.findChildViewById(rootView, id);
      if (iconPerm == null) {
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

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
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

      id = R.id.ivCustomer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llPermissionSection;
      LinearLayout llPermissionSection = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionSection == null) {
        break missingId;
      }

      id = R.id.llVipInfo;
      LinearLayout llVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVipInfo == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This view and tvSetting, tvUid and tvUserName are typed as SuperTextView. The layout must
      // declare that class for these IDs, since the lookup result is used directly as that type.
      id = R.id.tvCustomer;
      SuperTextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tvCustomerBadge;
      TextView tvCustomerBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerBadge == null) {
        break missingId;
      }

      id = R.id.tvCustomerServiceBadge;
      TextView tvCustomerServiceBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerServiceBadge == null) {
        break missingId;
      }

      id = R.id.tvPermTitle;
      TextView tvPermTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermTitle == null) {
        break missingId;
      }

      id = R.id.tvPermWarning;
      TextView tvPermWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvPermWarning == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      SuperTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvStrictModeStatus;
      TextView tvStrictModeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStrictModeStatus == null) {
        break missingId;
      }

      id = R.id.tvUid;
      SuperTextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      SuperTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tvVipTip;
      TextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 42 children were found.
      id = R.id.tvVipTipTime;
      TextView tvVipTipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTipTime == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-ID error. Argument order must match
      // the constructor's parameter list.
      return new FragmentMeBinding((ConstraintLayout) rootView, btnRestorePurchase, clCustomer,
          clCustomerService, clDeviceManagement, clFAQ, clSetting, clSetting1, clSetting2,
          clSetting3, clSettingPerm, clTop, clVip, iconCustomer, iconCustomerArrow, iconFaq,
          iconPerm, iconSetting1, iconSetting2, iconSetting3, imgInfo, imgPerm, imgStrictModeArrow,
          ivCustomer, ivHead, ivSetting, llPermissionSection, llVipInfo, swipeRefreshLayout,
          toolbar, tvCustomer, tvCustomerBadge, tvCustomerServiceBadge, tvPermTitle, tvPermWarning,
          tvPermissionTitle, tvSetting, tvStrictModeStatus, tvUid, tvUserName, tvVip, tvVipTip,
          tvVipTipTime);
    }
    // Turns the numeric ID into its full resource name so the error message is readable. It is
    // reached only through a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, so callers catching that type will also
    // catch a mismatch between the layout and this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
