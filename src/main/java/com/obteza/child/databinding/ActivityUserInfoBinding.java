/*
 * Gives typed, final access to the views of the activity_user_info layout under a
 * CoordinatorLayout root. These are an AppBarLayout and Toolbar, an avatar ImageView, a
 * ScrollView, nine ConstraintLayouts whose names each match one of nine TextViews ending in Value,
 * plus btnLogout and tvCancelAccount. inflate inflates the layout and passes its root to bind.
 * bind resolves the twenty-four child ids in a fixed order and constructs the binding only when
 * all are present; otherwise it throws naming the first one missing.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * As a ViewBinding, it lets generic code reach the root through getRoot without depending on this
 * concrete class.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * bind casts the view it receives to CoordinatorLayout before storing it here, so the layout's
   * top-level element must be a CoordinatorLayout or a subclass.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * This is the Material AppBarLayout class, so the element with id appBarLayout must be of that
   * type; another type fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final ConstraintLayout clApple;

  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final ConstraintLayout clGender;

  @NonNull
  public final ConstraintLayout clGoogle;

  @NonNull
  public final ConstraintLayout clHuawei;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clUserId;

  @NonNull
  public final ConstraintLayout clUserName;

  @NonNull
  public final ConstraintLayout clWechat;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppleValue;

  @NonNull
  public final TextView tvCancelAccount;

  @NonNull
  public final TextView tvEmailValue;

  @NonNull
  public final TextView tvGenderValue;

  @NonNull
  public final TextView tvGoogleValue;

  @NonNull
  public final TextView tvHuaweiValue;

  @NonNull
  public final TextView tvPhoneValue;

  @NonNull
  public final TextView tvUserIdValue;

  @NonNull
  public final TextView tvUserNameValue;

  @NonNull
  public final TextView tvWeChatValue;

  public ActivityUserInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView btnLogout,
      @NonNull ConstraintLayout clApple, @NonNull ConstraintLayout clEmail,
      @NonNull ConstraintLayout clGender, @NonNull ConstraintLayout clGoogle,
      @NonNull ConstraintLayout clHuawei, @NonNull ConstraintLayout clPhone,
      @NonNull ConstraintLayout clUserId, @NonNull ConstraintLayout clUserName,
      @NonNull ConstraintLayout clWechat, @NonNull ImageView ivAvatar,
      @NonNull ScrollView scrollContent, @NonNull Toolbar toolbar, @NonNull TextView tvAppleValue,
      @NonNull TextView tvCancelAccount, @NonNull TextView tvEmailValue,
      @NonNull TextView tvGenderValue, @NonNull TextView tvGoogleValue,
      @NonNull TextView tvHuaweiValue, @NonNull TextView tvPhoneValue,
      @NonNull TextView tvUserIdValue, @NonNull TextView tvUserNameValue,
      @NonNull TextView tvWeChatValue) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnLogout = btnLogout;
    this.clApple = clApple;
    this.clEmail = clEmail;
    this.clGender = clGender;
    this.clGoogle = clGoogle;
    this.clHuawei = clHuawei;
    this.clPhone = clPhone;
    this.clUserId = clUserId;
    this.clUserName = clUserName;
    this.clWechat = clWechat;
    this.ivAvatar = ivAvatar;
    this.scrollContent = scrollContent;
    this.toolbar = toolbar;
    this.tvAppleValue = tvAppleValue;
    this.tvCancelAccount = tvCancelAccount;
    this.tvEmailValue = tvEmailValue;
    this.tvGenderValue = tvGenderValue;
    this.tvGoogleValue = tvGoogleValue;
    this.tvHuaweiValue = tvHuaweiValue;
    this.tvPhoneValue = tvPhoneValue;
    this.tvUserIdValue = tvUserIdValue;
    this.tvUserNameValue = tvUserNameValue;
    this.tvWeChatValue = tvWeChatValue;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers need no cast to use
   * its methods.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no
   * container-derived layout params.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns the inflated root itself rather than the
    // parent. A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // With attachToParent true and a null parent, the addView call throws NullPointerException.
    // Because bind runs afterwards, a missing child is reported after the root was already
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from activity_user_info. Lookups come before the root cast, so a
   * missing child is always reported as NullPointerException before any ClassCastException from
   * the root type.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Every check breaks out of this labeled block on null, skipping the return. Since id was
    // assigned just before the failed lookup, it names the missing view. Example: if appBarLayout
    // and btnLogout are found but clApple is not, the break leaves id equal to R.id.clApple.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.clApple;
      ConstraintLayout clApple = ViewBindings.findChildViewById(rootView, id);
      if (clApple == null) {
        break missingId;
      }

      id = R.id.clEmail;
      ConstraintLayout clEmail = ViewBindings.findChildViewById(rootView, id);
      if (clEmail == null) {
        break missingId;
      }

      id = R.id.clGender;
      ConstraintLayout clGender = ViewBindings.findChildViewById(rootView, id);
      if (clGender == null) {
        break missingId;
      }

      id = R.id.clGoogle;
      ConstraintLayout clGoogle = ViewBindings.findChildViewById(rootView, id);
      if (clGoogle == null) {
        break missingId;
      }

      id = R.id.clHuawei;
      ConstraintLayout clHuawei = ViewBindings.findChildViewById(rootView, id);
      if (clHuawei == null) {
        break missingId;
      }

      id = R.id.clPhone;
      ConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.clUserId;
      ConstraintLayout clUserId = ViewBindings.findChildViewById(rootView, id);
      if (clUserId == null) {
        break missingId;
      }

      id = R.id.clUserName;
      ConstraintLayout clUserName = ViewBindings.findChildViewById(rootView, id);
      if (clUserName == null) {
        break missingId;
      }

      id = R.id.clWechat;
      ConstraintLayout clWechat = ViewBindings.findChildViewById(rootView, id);
      if (clWechat == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      // This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so the layout element
      // with id toolbar must be the appcompat class or a subclass of it.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAppleValue;
      TextView tvAppleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAppleValue == null) {
        break missingId;
      }

      id = R.id.tvCancelAccount;
      TextView tvCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAccount == null) {
        break missingId;
      }

      id = R.id.tvEmailValue;
      TextView tvEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailValue == null) {
        break missingId;
      }

      id = R.id.tvGenderValue;
      TextView tvGenderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderValue == null) {
        break missingId;
      }

      id = R.id.tvGoogleValue;
      TextView tvGoogleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleValue == null) {
        break missingId;
      }

      id = R.id.tvHuaweiValue;
      TextView tvHuaweiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHuaweiValue == null) {
        break missingId;
      }

      id = R.id.tvPhoneValue;
      TextView tvPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneValue == null) {
        break missingId;
      }

      id = R.id.tvUserIdValue;
      TextView tvUserIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIdValue == null) {
        break missingId;
      }

      id = R.id.tvUserNameValue;
      TextView tvUserNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameValue == null) {
        break missingId;
      }

      // Last of the twenty-four lookups. If several ids are absent, only the earliest in this
      // order is reported, so fixing one may expose the next.
      id = R.id.tvWeChatValue;
      TextView tvWeChatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeChatValue == null) {
        break missingId;
      }

      // Reached only when no lookup returned null, so every field of the returned binding refers
      // to a found view.
      return new ActivityUserInfoBinding((CoordinatorLayout) rootView, appBarLayout, btnLogout,
          clApple, clEmail, clGender, clGoogle, clHuawei, clPhone, clUserId, clUserName, clWechat,
          ivAvatar, scrollContent, toolbar, tvAppleValue, tvCancelAccount, tvEmailValue,
          tvGenderValue, tvGoogleValue, tvHuaweiValue, tvPhoneValue, tvUserIdValue, tvUserNameValue,
          tvWeChatValue);
    }
    // getResourceName yields the package:type/entry form, such as a name ending in id/clApple,
    // which matches the id written in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means no caller ever holds a binding with some views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
