/*
 * Wraps a wireless pairing and run screen held in a ConstraintLayout root. The screen has back,
 * pairing, run and run-perm buttons, three editable fields for a code and two ports each paired
 * with a title label, a logs text inside a scroll view, message, tip and warning labels, and
 * several nested container views. inflate creates the tree and passes it to bind, which resolves
 * all 22 children under the root one after another. The first missing child ends bind with
 * NullPointerException naming its ID. The 23 fields are final and set once by the constructor, so
 * each binding stays tied to the root it was built from.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class SupercontrolWifiViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnParing;

  @NonNull
  public final Button btnRun;

  @NonNull
  public final Button btnRunPerm;

  @NonNull
  public final ConstraintLayout clActivity;

  @NonNull
  public final ConstraintLayout clParing;

  @NonNull
  public final ConstraintLayout commonTitle;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView logs;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout terminalView;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final EditText tvConnectPort;

  @NonNull
  public final TextView tvConnectPortTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWaring;

  @NonNull
  public final EditText tvWifiCode;

  @NonNull
  public final TextView tvWifiCodeTitle;

  @NonNull
  public final EditText tvWifiPort;

  @NonNull
  public final TextView tvWifiPortTitle;

  public SupercontrolWifiViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnParing, @NonNull Button btnRun, @NonNull Button btnRunPerm,
      @NonNull ConstraintLayout clActivity, @NonNull ConstraintLayout clParing,
      @NonNull ConstraintLayout commonTitle, @NonNull TextView ivBack,
      @NonNull LinearLayout llBottom, @NonNull TextView logs, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout terminalView, @NonNull TextView tvCommonTitle,
      @NonNull EditText tvConnectPort, @NonNull TextView tvConnectPortTitle,
      @NonNull TextView tvMessage, @NonNull TextView tvTip, @NonNull TextView tvWaring,
      @NonNull EditText tvWifiCode, @NonNull TextView tvWifiCodeTitle, @NonNull EditText tvWifiPort,
      @NonNull TextView tvWifiPortTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnParing = btnParing;
    this.btnRun = btnRun;
    this.btnRunPerm = btnRunPerm;
    this.clActivity = clActivity;
    this.clParing = clParing;
    this.commonTitle = commonTitle;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.logs = logs;
    this.scrollView = scrollView;
    this.terminalView = terminalView;
    this.tvCommonTitle = tvCommonTitle;
    this.tvConnectPort = tvConnectPort;
    this.tvConnectPortTitle = tvConnectPortTitle;
    this.tvMessage = tvMessage;
    this.tvTip = tvTip;
    this.tvWaring = tvWaring;
    this.tvWifiCode = tvWifiCode;
    this.tvWifiCodeTitle = tvWifiCodeTitle;
    this.tvWifiPort = tvWifiPort;
    this.tvWifiPortTitle = tvWifiPortTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupercontrolWifiViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so nothing is attached and the root's layout attributes
    // are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupercontrolWifiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the inflated root as the returned view; the
    // optional attach follows in a separate step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.supercontrol_wifi_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupercontrolWifiViewBinding bind(@NonNull View rootView) {
    int id;
    // Every check writes its ID into id before searching, and the labeled block sends the first
    // failed check straight to the error path. Views after that point are never looked up.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnParing;
      Button btnParing = ViewBindings.findChildViewById(rootView, id);
      if (btnParing == null) {
        break missingId;
      }

      id = R.id.btnRun;
      Button btnRun = ViewBindings.findChildViewById(rootView, id);
      if (btnRun == null) {
        break missingId;
      }

      id = R.id.btnRunPerm;
      Button btnRunPerm = ViewBindings.findChildViewById(rootView, id);
      if (btnRunPerm == null) {
        break missingId;
      }

      // clActivity, clParing, commonTitle and terminalView are found as descendants of the root
      // and cast to ConstraintLayout. A view with one of these IDs that is not a ConstraintLayout
      // fails with ClassCastException at the assignment.
      id = R.id.clActivity;
      ConstraintLayout clActivity = ViewBindings.findChildViewById(rootView, id);
      if (clActivity == null) {
        break missingId;
      }

      id = R.id.clParing;
      ConstraintLayout clParing = ViewBindings.findChildViewById(rootView, id);
      if (clParing == null) {
        break missingId;
      }

      // The ID constant is common_title while the field is commonTitle. The lookup uses the ID
      // exactly as declared in the layout.
      id = R.id.common_title;
      ConstraintLayout commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.logs;
      TextView logs = ViewBindings.findChildViewById(rootView, id);
      if (logs == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.terminalView;
      ConstraintLayout terminalView = ViewBindings.findChildViewById(rootView, id);
      if (terminalView == null) {
        break missingId;
      }

      id = R.id.tvCommonTitle;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      // The result is assigned to EditText, so this ID must belong to an editable view in the
      // layout, or the assignment throws ClassCastException.
      id = R.id.tvConnectPort;
      EditText tvConnectPort = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectPort == null) {
        break missingId;
      }

      id = R.id.tvConnectPortTitle;
      TextView tvConnectPortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectPortTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvWaring;
      TextView tvWaring = ViewBindings.findChildViewById(rootView, id);
      if (tvWaring == null) {
        break missingId;
      }

      id = R.id.tvWifiCode;
      EditText tvWifiCode = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiCode == null) {
        break missingId;
      }

      id = R.id.tvWifiCodeTitle;
      TextView tvWifiCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvWifiPort;
      EditText tvWifiPort = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPort == null) {
        break missingId;
      }

      id = R.id.tvWifiPortTitle;
      TextView tvWifiPortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPortTitle == null) {
        break missingId;
      }

      // Runs only after all 22 lookups succeed. Arguments follow the constructor's parameter
      // order, so a reorder on either side would swap same-typed views without any compile error.
      return new SupercontrolWifiViewBinding((ConstraintLayout) rootView, btnBack, btnParing,
          btnRun, btnRunPerm, clActivity, clParing, commonTitle, ivBack, llBottom, logs, scrollView,
          terminalView, tvCommonTitle, tvConnectPort, tvConnectPortTitle, tvMessage, tvTip, tvWaring,
          tvWifiCode, tvWifiCodeTitle, tvWifiPort, tvWifiPortTitle);
    }
    // For example, a root that has every child except tvWifiPort passes twenty checks and breaks
    // at the twenty-first. id then holds R.id.tvWifiPort, and the message names it in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
