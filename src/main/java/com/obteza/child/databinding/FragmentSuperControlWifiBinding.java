/*
 * Maps the fragment_super_control_wifi layout onto fields: a ConstraintLayout root holding one
 * LinearLayout, llBottom, and fifteen TextViews. inflate creates the view tree, then bind finds
 * all sixteen children by id, then the constructor stores them. getRoot returns the
 * ConstraintLayout root. Because bind throws on the first child it cannot find, a binding obtained
 * through inflate or bind has no null field.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class FragmentSuperControlWifiBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it is given to ConstraintLayout, so a different root
   * element fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only LinearLayout child, and the first view bind looks up.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAutoTip;

  @NonNull
  public final TextView tvAutoToOpenOwner;

  @NonNull
  public final TextView tvConfirmComplete;

  @NonNull
  public final TextView tvConnectWifi;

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
  public final TextView tvToOpenWifi;

  @NonNull
  public final TextView tvUrl;

  @NonNull
  public final TextView tvWaring;

  /**
   * Assigns the seventeen arguments to their fields in order, with no checks of its own. bind
   * supplies views already known to be non-null.
   */
  public FragmentSuperControlWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull TextView tvAbout, @NonNull TextView tvAutoTip,
      @NonNull TextView tvAutoToOpenOwner, @NonNull TextView tvConfirmComplete,
      @NonNull TextView tvConnectWifi, @NonNull TextView tvDevelop, @NonNull TextView tvLogout,
      @NonNull TextView tvOpenOwner, @NonNull TextView tvToAbout, @NonNull TextView tvToDevelop,
      @NonNull TextView tvToOpenAccount, @NonNull TextView tvToOpenSetting,
      @NonNull TextView tvToOpenWifi, @NonNull TextView tvUrl, @NonNull TextView tvWaring) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.tvAbout = tvAbout;
    this.tvAutoTip = tvAutoTip;
    this.tvAutoToOpenOwner = tvAutoToOpenOwner;
    this.tvConfirmComplete = tvConfirmComplete;
    this.tvConnectWifi = tvConnectWifi;
    this.tvDevelop = tvDevelop;
    this.tvLogout = tvLogout;
    this.tvOpenOwner = tvOpenOwner;
    this.tvToAbout = tvToAbout;
    this.tvToDevelop = tvToDevelop;
    this.tvToOpenAccount = tvToOpenAccount;
    this.tvToOpenSetting = tvToOpenSetting;
    this.tvToOpenWifi = tvToOpenWifi;
    this.tvUrl = tvUrl;
    this.tvWaring = tvWaring;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. The caller gets a detached root to
   * place itself.
   */
  @NonNull
  public static FragmentSuperControlWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperControlWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. parent only supplies layout parameters for the root, and
    // the next step decides attachment.
    View root = inflater.inflate(R.layout.fragment_super_control_wifi, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs sixteen lookups in a fixed order, llBottom first, then the TextViews from tvAbout to
   * tvWaring. Only the first missing view is reported. If tvConnectWifi, the sixth lookup, returns
   * null, id equals R.id.tvConnectWifi at the break and the remaining ten lookups never run. Any
   * other absent views go unnoticed until that one is restored.
   */
  @NonNull
  public static FragmentSuperControlWifiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A null result breaks out of this labeled block past the return, so leaving the block without
    // returning always means a view was missing.
    missingId: {
      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvAutoTip;
      TextView tvAutoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTip == null) {
        break missingId;
      }

      id = R.id.tvAutoToOpenOwner;
      TextView tvAutoToOpenOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoToOpenOwner == null) {
        break missingId;
      }

      id = R.id.tvConfirmComplete;
      TextView tvConfirmComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmComplete == null) {
        break missingId;
      }

      id = R.id.tvConnectWifi;
      TextView tvConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWifi == null) {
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

      id = R.id.tvToOpenWifi;
      TextView tvToOpenWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvToOpenWifi == null) {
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

      // Reached only when all sixteen lookups found their views. The constructor arguments follow
      // the same order as the fields.
      return new FragmentSuperControlWifiBinding((ConstraintLayout) rootView, llBottom, tvAbout,
          tvAutoTip, tvAutoToOpenOwner, tvConfirmComplete, tvConnectWifi, tvDevelop, tvLogout,
          tvOpenOwner, tvToAbout, tvToDevelop, tvToOpenAccount, tvToOpenSetting, tvToOpenWifi,
          tvUrl, tvWaring);
    }
    // Translates the id of the failed lookup into its resource name, so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
