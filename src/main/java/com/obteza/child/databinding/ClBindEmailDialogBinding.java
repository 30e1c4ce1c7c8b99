/*
 * Binds the views of the cl_bind_email_dialog layout to typed, final fields so callers can reach
 * them without doing their own id lookups. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or hands an already inflated root straight to bind.
 * bind looks up twelve child views by id in a fixed order and builds the binding only once all of
 * them are found. The first missing view stops the lookup and raises a NullPointerException naming
 * that id. The binding holds no state beyond these view references and the root that getRoot
 * returns.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.obteza.child.common.view.InputView;
import com.coorchice.library.SuperTextView;

public final class ClBindEmailDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to ConstraintLayout before
   * storing it here, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View EmailCodeline;

  @NonNull
  public final View Emailline;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clSmsCode;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final InputView inEmail;

  @NonNull
  public final InputView inEmailCode;

  @NonNull
  public final SuperTextView tvEmailCode;

  @NonNull
  public final TextView tvEmailTip;

  @NonNull
  public final TextView tvSendEmailCode;

  /**
   * Only stores the references it is given and checks none of them, so the null and type checks
   * live in bind, which both inflate methods go through.
   */
  public ClBindEmailDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View EmailCodeline,
      @NonNull View Emailline, @NonNull Button btnSubmit, @NonNull ConstraintLayout clPhone,
      @NonNull ConstraintLayout clSmsCode, @NonNull TextView dialogTitle,
      @NonNull ImageView imgCancel, @NonNull InputView inEmail, @NonNull InputView inEmailCode,
      @NonNull SuperTextView tvEmailCode, @NonNull TextView tvEmailTip,
      @NonNull TextView tvSendEmailCode) {
    this.rootView = rootView;
    this.EmailCodeline = EmailCodeline;
    this.Emailline = Emailline;
    this.btnSubmit = btnSubmit;
    this.clPhone = clPhone;
    this.clSmsCode = clSmsCode;
    this.dialogTitle = dialogTitle;
    this.imgCancel = imgCancel;
    this.inEmail = inEmail;
    this.inEmailCode = inEmailCode;
    this.tvEmailCode = tvEmailCode;
    this.tvEmailTip = tvEmailTip;
    this.tvSendEmailCode = tvSendEmailCode;
  }

  /**
   * Returns the stored root, the view bind received, not any parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent to build layout params
   * from and the view is left detached.
   */
  @NonNull
  public static ClBindEmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClBindEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for that parent while
    // still returning the layout's own root, which is what bind expects; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.cl_bind_email_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing view instead of returning a partial binding, so every field of a
   * returned binding is non-null.
   */
  @NonNull
  public static ClBindEmailDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    // Each successful lookup falls through to the next one; a break skips the return and lands on
    // the error path with id still holding the id that failed. For example, if clPhone is absent,
    // the first three lookups succeed, id holds R.id.clPhone, and the remaining eight views are
    // never looked up.
    missingId: {
      id = R.id.EmailCodeline;
      // The search starts from rootView's children, and the generic result is cast to each local's
      // declared type on assignment, so a view of another class fails here with a
      // ClassCastException.
      View EmailCodeline = ViewBindings.findChildViewById(rootView, id);
      if (EmailCodeline == null) {
        break missingId;
      }

      id = R.id.Emailline;
      View Emailline = ViewBindings.findChildViewById(rootView, id);
      if (Emailline == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.clPhone;
      ConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.clSmsCode;
      ConstraintLayout clSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (clSmsCode == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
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

      id = R.id.tvSendEmailCode;
      TextView tvSendEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEmailCode == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have returned a view.
      return new ClBindEmailDialogBinding((ConstraintLayout) rootView, EmailCodeline, Emailline,
          btnSubmit, clPhone, clSmsCode, dialogTitle, imgCancel, inEmail, inEmailCode, tvEmailCode,
          tvEmailTip, tvSendEmailCode);
    }
    // Turns the failing numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
