/*
 * Holds typed references to the views of the fragment_forgetpwd layout, which groups fields for
 * phone, SMS code, email, email code, password and password confirmation, plus a title bar and a
 * next button. Callers obtain a binding through inflate, which builds the tree and passes it to
 * bind. bind looks up each of the 32 required children by ID in a fixed order and hands them to
 * the constructor. If any lookup returns null, bind stops and throws a NullPointerException naming
 * that ID. The root must be a ConstraintLayout, and each child must have the declared type.
 * Otherwise a ClassCastException is raised during lookup.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.obteza.child.common.view.InputView;
import com.coorchice.library.SuperTextView;

public final class FragmentForgetpwdBinding implements ViewBinding {

  /**
   * Containers for each input row. Each row pairs with an InputView, a divider View and a tip
   * TextView of the same stem, for example clPhone, inPhone, Phoneline and tvSmsTip's counterpart
   * rows.
   */
  public final ConstraintLayout clConfirmPwd;

  public final ConstraintLayout clEmail;

  public final ConstraintLayout clEmailCode;

  /**
   * Declared as a LinearLayout despite the cl prefix that the ConstraintLayout rows share. The
   * layout must use a LinearLayout for this ID, or the typed lookup in bind fails.
   */
  public final LinearLayout clMainLogin;

  public final ConstraintLayout clPhone;

  public final ConstraintLayout clPwd;

  public final ConstraintLayout clSmsCode;

  /**
   * Plain Views with no subclass needed; bind only requires that they exist under these IDs.
   */
  public final View ConfirmPwdline;

  public final View EmailCodeline;

  public final View Emailline;

  public final View Phoneline;

  public final View Pwdline;

  public final View Smsline;

  /**
   * InputView is a project view; bind only checks that each ID resolves to one.
   */
  public final InputView inConfirmPwd;

  public final InputView inEmail;

  public final InputView inEmailCode;

  public final InputView inPhone;

  public final InputView inPwd;

  public final InputView inSmsCode;

  public final ConstraintLayout clTop;

  public final ConstraintLayout common_title;

  public final AppCompatImageView ivBack;

  public final TextView tvConfirmPwdTip;

  /**
   * These two are typed as SuperTextView, so the layout must declare that class for tvEmailCode
   * and tvPhoneCode.
   */
  public final SuperTextView tvEmailCode;

  public final TextView tvEmailTip;

  public final TextView tvLoginNext;

  public final SuperTextView tvPhoneCode;

  public final TextView tvPwdTip;

  public final TextView tvSendEmailCode;

  public final TextView tvSendSmsCode;

  public final TextView tvSmsTip;

  public final TextView tv_common_title;

  /**
   * Parameter order differs from field declaration order. Callers must follow this signature
   * exactly, because many parameters share a type and a swapped argument would compile silently.
   */
  public FragmentForgetpwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ConfirmPwdline, @NonNull View EmailCodeline, @NonNull View Emailline,
      @NonNull View Phoneline, @NonNull View Pwdline, @NonNull View Smsline,
      @NonNull ConstraintLayout clConfirmPwd, @NonNull ConstraintLayout clEmail,
      @NonNull ConstraintLayout clEmailCode, @NonNull LinearLayout clMainLogin,
      @NonNull ConstraintLayout clPhone, @NonNull ConstraintLayout clPwd,
      @NonNull ConstraintLayout clSmsCode, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout common_title, @NonNull InputView inConfirmPwd,
      @NonNull InputView inEmail, @NonNull InputView inEmailCode, @NonNull InputView inPhone,
      @NonNull InputView inPwd, @NonNull InputView inSmsCode, @NonNull AppCompatImageView ivBack,
      @NonNull TextView tv_common_title, @NonNull TextView tvConfirmPwdTip,
      @NonNull SuperTextView tvEmailCode, @NonNull TextView tvEmailTip,
      @NonNull TextView tvLoginNext, @NonNull SuperTextView tvPhoneCode, @NonNull TextView tvPwdTip,
      @NonNull TextView tvSendEmailCode, @NonNull TextView tvSendSmsCode, @NonNull TextView tvSmsTip) {
    // Assignments do no null checks; non-null values are ensured by bind before it calls this
    // constructor.
    this.rootLayout = rootView;
    this.ConfirmPwdline = ConfirmPwdline;
    this.EmailCodeline = EmailCodeline;
    this.Emailline = Emailline;
    this.Phoneline = Phoneline;
    this.Pwdline = Pwdline;
    this.Smsline = Smsline;
    this.clConfirmPwd = clConfirmPwd;
    this.clEmail = clEmail;
    this.clEmailCode = clEmailCode;
    this.clMainLogin = clMainLogin;
    this.clPhone = clPhone;
    this.clPwd = clPwd;
    this.clSmsCode = clSmsCode;
    this.clTop = clTop;
    this.common_title = common_title;
    this.inConfirmPwd = inConfirmPwd;
    this.inEmail = inEmail;
    this.inEmailCode = inEmailCode;
    this.inPhone = inPhone;
    this.inPwd = inPwd;
    this.inSmsCode = inSmsCode;
    this.ivBack = ivBack;
    this.tvConfirmPwdTip = tvConfirmPwdTip;
    this.tvEmailCode = tvEmailCode;
    this.tvEmailTip = tvEmailTip;
    this.tvLoginNext = tvLoginNext;
    this.tvPhoneCode = tvPhoneCode;
    this.tvPwdTip = tvPwdTip;
    this.tvSendEmailCode = tvSendEmailCode;
    this.tvSendSmsCode = tvSendSmsCode;
    this.tvSmsTip = tvSmsTip;
    this.tv_common_title = tv_common_title;
  }

  /**
   * Returns the ConstraintLayout that bind cast rootView to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Declared after the constructor and getRoot, but as a final field it is still assigned once in
   * the constructor before any read.
   */
  public final ConstraintLayout rootLayout;

  /**
   * Delegates with a null parent and no attachment, so the root comes back detached.
   */
  @NonNull
  public static FragmentForgetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets inflate resolve the root's layout params, and false defers attachment
    // to the explicit addView call.
    View root = inflater.inflate(R.layout.fragment_forgetpwd, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetpwdBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still names the failed lookup after a break.
    int id;
    // Lookups run in the same order as the constructor arguments, and the first null ends the
    // block. If the six divider lines and clConfirmPwd through clEmailCode are found but
    // clMainLogin is not, id stays R.id.clMainLogin and only that name is reported. Views later in
    // the order are not checked.
    missingId: {
      id = R.id.ConfirmPwdline;
      View ConfirmPwdline = ViewBindings.findChildViewById(rootView, id);
      if (ConfirmPwdline == null) {
        break missingId;
      }

      id = R.id.EmailCodeline;
      View EmailCodeline = ViewBindings.findChildViewById(rootView, id);
      if (EmailCodeline == null) {
        break missingId;
      }

      id = R.id.Emailline;
      View Emailline = ViewBindings.findChildViewById(rootView, id);
      if (Emailline == null) {
        break missingId;
      }

      id = R.id.Phoneline;
      View Phoneline = ViewBindings.findChildViewById(rootView, id);
      if (Phoneline == null) {
        break missingId;
      }

      id = R.id.Pwdline;
      View Pwdline = ViewBindings.findChildViewById(rootView, id);
      if (Pwdline == null) {
        break missingId;
      }

      id = R.id.Smsline;
      View Smsline = ViewBindings.findChildViewById(rootView, id);
      if (Smsline == null) {
        break missingId;
      }

      id = R.id.clConfirmPwd;
      ConstraintLayout clConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (clConfirmPwd == null) {
        break missingId;
      }

      id = R.id.clEmail;
      ConstraintLayout clEmail = ViewBindings.findChildViewById(rootView, id);
      if (clEmail == null) {
        break missingId;
      }

      id = R.id.clEmailCode;
      ConstraintLayout clEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (clEmailCode == null) {
        break missingId;
      }

      id = R.id.clMainLogin;
      LinearLayout clMainLogin = ViewBindings.findChildViewById(rootView, id);
      if (clMainLogin == null) {
        break missingId;
      }

      id = R.id.clPhone;
      ConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.clPwd;
      ConstraintLayout clPwd = ViewBindings.findChildViewById(rootView, id);
      if (clPwd == null) {
        break missingId;
      }

      id = R.id.clSmsCode;
      ConstraintLayout clSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (clSmsCode == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.common_title;
      ConstraintLayout common_title = ViewBindings.findChildViewById(rootView, id);
      if (common_title == null) {
        break missingId;
      }

      id = R.id.inConfirmPwd;
      InputView inConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (inConfirmPwd == null) {
        break missingId;
      }

      id = R.id.inEmail;
      InputView inEmail = ViewBindings.findChildViewById(rootView, id);
      if (inEmail == null) {
        break missingId;
      }

      id = R.id.inEmailCode;
      InputView inEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (inEmailCode == null) {
        break missingId;
      }

      id = R.id.inPhone;
      InputView inPhone = ViewBindings.findChildViewById(rootView, id);
      if (inPhone == null) {
        break missingId;
      }

      id = R.id.inPwd;
      InputView inPwd = ViewBindings.findChildViewById(rootView, id);
      if (inPwd == null) {
        break missingId;
      }

      id = R.id.inSmsCode;
      InputView inSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (inSmsCode == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      TextView tv_common_title = ViewBindings.findChildViewById(rootView, id);
      if (tv_common_title == null) {
        break missingId;
      }

      id = R.id.tvConfirmPwdTip;
      TextView tvConfirmPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPwdTip == null) {
        break missingId;
      }

      id = R.id.tvEmailCode;
      SuperTextView tvEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailCode == null) {
        break missingId;
      }

      id = R.id.tvEmailTip;
      TextView tvEmailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTip == null) {
        break missingId;
      }

      id = R.id.tvLoginNext;
      TextView tvLoginNext = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginNext == null) {
        break missingId;
      }

      id = R.id.tvPhoneCode;
      SuperTextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.tvPwdTip;
      TextView tvPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip == null) {
        break missingId;
      }

      id = R.id.tvSendEmailCode;
      TextView tvSendEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEmailCode == null) {
        break missingId;
      }

      id = R.id.tvSendSmsCode;
      TextView tvSendSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSmsCode == null) {
        break missingId;
      }

      id = R.id.tvSmsTip;
      TextView tvSmsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTip == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeed. The arguments are listed in constructor order,
      // and a rootView that is not a ConstraintLayout fails here with ClassCastException.
      return new FragmentForgetpwdBinding((ConstraintLayout) rootView, ConfirmPwdline, EmailCodeline,
          Emailline, Phoneline, Pwdline, Smsline, clConfirmPwd, clEmail, clEmailCode, clMainLogin,
          clPhone, clPwd, clSmsCode, clTop, common_title, inConfirmPwd, inEmail, inEmailCode,
          inPhone, inPwd, inSmsCode, ivBack, tv_common_title, tvConfirmPwdTip, tvEmailCode,
          tvEmailTip, tvLoginNext, tvPhoneCode, tvPwdTip, tvSendEmailCode, tvSendSmsCode, tvSmsTip);
    }
    // Converts the numeric ID to its "package:type/entry" resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
