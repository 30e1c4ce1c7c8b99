/*
 * Binds the views of the cl_bind_phone_dialog layout to typed, final fields. Both inflate methods
 * inflate the layout and pass its root to bind, and bind can also be called with a root that was
 * inflated elsewhere. bind fetches twelve child views by id in a fixed order and constructs the
 * binding only when every one is present; otherwise it throws a NullPointerException carrying the
 * resource name of the first absent view. Apart from those references and the root, the binding
 * keeps no state.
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

public final class ClBindPhoneDialogBinding implements ViewBinding {
  /**
   * Holds the layout root, cast to ConstraintLayout in bind; a root of another type is rejected
   * there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View Phoneline;

  @NonNull
  public final View Smsline;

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
  public final InputView inPhone;

  @NonNull
  public final InputView inSmsCode;

  @NonNull
  public final SuperTextView tvPhoneCode;

  @NonNull
  public final TextView tvSendSmsCode;

  @NonNull
  public final TextView tvSmsTip;

  /**
   * Plain field assignment with no checks; bind is the place that guarantees each argument is
   * non-null and of the right class.
   */
  public ClBindPhoneDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View Phoneline,
      @NonNull View Smsline, @NonNull Button btnSubmit, @NonNull ConstraintLayout clPhone,
      @NonNull ConstraintLayout clSmsCode, @NonNull TextView dialogTitle,
      @NonNull ImageView imgCancel, @NonNull InputView inPhone, @NonNull InputView inSmsCode,
      @NonNull SuperTextView tvPhoneCode, @NonNull TextView tvSendSmsCode,
      @NonNull TextView tvSmsTip) {
    this.rootView = rootView;
    this.Phoneline = Phoneline;
    this.Smsline = Smsline;
    this.btnSubmit = btnSubmit;
    this.clPhone = clPhone;
    this.clSmsCode = clSmsCode;
    this.dialogTitle = dialogTitle;
    this.imgCancel = imgCancel;
    this.inPhone = inPhone;
    this.inSmsCode = inSmsCode;
    this.tvPhoneCode = tvPhoneCode;
    this.tvSendSmsCode = tvSendSmsCode;
    this.tvSmsTip = tvSmsTip;
  }

  /**
   * Gives back the root bind was handed, not a parent it might have been attached to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the layout is inflated detached, and its root's layout attributes have no
    // container to produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but attachToRoot is false, so the inflater returns
    // the layout root itself rather than the parent, which bind relies on.
    View root = inflater.inflate(R.layout.cl_bind_phone_dialog, parent, false);
    // When attachToParent is true, parent has to be non-null, since addView is invoked on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding whose fields are all non-null or throws; no partial binding is ever
   * produced.
   */
  @NonNull
  public static ClBindPhoneDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this block to the error path, leaving id set to the view that
    // was missing. For example, if inSmsCode is absent, the first eight lookups succeed, id holds
    // R.id.inSmsCode, and tvPhoneCode, tvSendSmsCode and tvSmsTip are never searched for.
    missingId: {
      id = R.id.Phoneline;
      // The lookup searches below rootView's children; the generic result is cast to each local's
      // declared type on assignment, so a view of a different class throws a ClassCastException
      // here.
      View Phoneline = ViewBindings.findChildViewById(rootView, id);
      if (Phoneline == null) {
        break missingId;
      }

      id = R.id.Smsline;
      View Smsline = ViewBindings.findChildViewById(rootView, id);
      if (Smsline == null) {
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

      id = R.id.inPhone;
      InputView inPhone = ViewBindings.findChildViewById(rootView, id);
      if (inPhone == null) {
        break missingId;
      }

      id = R.id.inSmsCode;
      InputView inSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (inSmsCode == null) {
        break missingId;
      }

      id = R.id.tvPhoneCode;
      SuperTextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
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

      // Only reached after all twelve lookups found a view.
      return new ClBindPhoneDialogBinding((ConstraintLayout) rootView, Phoneline, Smsline,
          btnSubmit, clPhone, clSmsCode, dialogTitle, imgCancel, inPhone, inSmsCode, tvPhoneCode,
          tvSendSmsCode, tvSmsTip);
    }
    // Converts the id that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
