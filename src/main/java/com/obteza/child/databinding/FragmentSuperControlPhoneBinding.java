/*
 * Binds the fragment_super_control_phone layout, whose ConstraintLayout root contains eleven
 * TextViews, to public final fields. Both inflate overloads build the view tree and pass it to
 * bind. bind searches the tree for each TextView by id and only then calls the constructor, which
 * just stores the references. getRoot hands back the ConstraintLayout. A missing TextView makes
 * bind throw a NullPointerException naming it, rather than yield a binding with gaps.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class FragmentSuperControlPhoneBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts its argument to ConstraintLayout, which fails with
   * ClassCastException for any other root type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvConfirmComplete;

  @NonNull
  public final TextView tvDevelop;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvOpenOwner;

  @NonNull
  public final TextView tvToAbout;

  @NonNull
  public final TextView tvToDevelop;

  @NonNull
  public final TextView tvToOpenAccount;

  @NonNull
  public final TextView tvToOpenSetting;

  @NonNull
  public final TextView tvUrl;

  @NonNull
  public final TextView tvWaring;

  /**
   * Stores the views as given without checking them. bind is the path that ensures none is null
   * before calling it.
   */
  public FragmentSuperControlPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAbout, @NonNull TextView tvConfirmComplete, @NonNull TextView tvDevelop,
      @NonNull TextView tvLogout, @NonNull TextView tvOpenOwner, @NonNull TextView tvToAbout,
      @NonNull TextView tvToDevelop, @NonNull TextView tvToOpenAccount,
      @NonNull TextView tvToOpenSetting, @NonNull TextView tvUrl, @NonNull TextView tvWaring) {
    this.rootView = rootView;
    this.tvAbout = tvAbout;
    this.tvConfirmComplete = tvConfirmComplete;
    this.tvDevelop = tvDevelop;
    this.tvLogout = tvLogout;
    this.tvOpenOwner = tvOpenOwner;
    this.tvToAbout = tvToAbout;
    this.tvToDevelop = tvToDevelop;
    this.tvToOpenAccount = tvToOpenAccount;
    this.tvToOpenSetting = tvToOpenSetting;
    this.tvUrl = tvUrl;
    this.tvWaring = tvWaring;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, leaving the new root detached from any
   * container.
   */
  @NonNull
  public static FragmentSuperControlPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperControlPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and the flag below decides that. parent only supplies
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_super_control_phone, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eleven ids from tvAbout through tvWaring one at a time. Say tvAbout,
   * tvConfirmComplete and tvDevelop are found and tvLogout is not. The fourth break leaves id
   * equal to R.id.tvLogout, so the message names tvLogout's resource, and nothing after it is
   * searched.
   */
  @NonNull
  public static FragmentSuperControlPhoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each break jumps past the return at the end of this block, so falling out of it always means
    // one lookup returned null.
    missingId: {
      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvConfirmComplete;
      TextView tvConfirmComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmComplete == null) {
        break missingId;
      }

      id = R.id.tvDevelop;
      TextView tvDevelop = ViewBindings.findChildViewById(rootView, id);
      if (tvDevelop == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvOpenOwner;
      TextView tvOpenOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenOwner == null) {
        break missingId;
      }

      id = R.id.tvToAbout;
      TextView tvToAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvToAbout == null) {
        break missingId;
      }

      id = R.id.tvToDevelop;
      TextView tvToDevelop = ViewBindings.findChildViewById(rootView, id);
      if (tvToDevelop == null) {
        break missingId;
      }

      id = R.id.tvToOpenAccount;
      TextView tvToOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvToOpenAccount == null) {
        break missingId;
      }

      id = R.id.tvToOpenSetting;
      TextView tvToOpenSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvToOpenSetting == null) {
        break missingId;
      }

      id = R.id.tvUrl;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      id = R.id.tvWaring;
      TextView tvWaring = ViewBindings.findChildViewById(rootView, id);
      if (tvWaring == null) {
        break missingId;
      }

      return new FragmentSuperControlPhoneBinding((ConstraintLayout) rootView, tvAbout,
          tvConfirmComplete, tvDevelop, tvLogout, tvOpenOwner, tvToAbout, tvToDevelop,
          tvToOpenAccount, tvToOpenSetting, tvUrl, tvWaring);
    }
    // getResourceName converts the numeric id from the failed lookup into a readable resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
