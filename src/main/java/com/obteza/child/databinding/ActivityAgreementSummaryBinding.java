/*
 * Binds the activity_agreement_summary layout: a ConstraintLayout root with nine required
 * children. Two of those are TextViews used as buttons, one is a LinearLayout and six are content
 * and title TextViews. inflate creates the layout and passes the new root to bind, which can also
 * take a root inflated elsewhere. bind resolves each child by id in a fixed order and throws a
 * NullPointerException naming the first missing one. The returned object holds only final view
 * references.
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

public final class ActivityAgreementSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot; all nine other fields are views below it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as TextView, like btExit, so bind accepts any TextView or subclass with these ids,
   * Button included.
   */
  @NonNull
  public final TextView btAgree;

  @NonNull
  public final TextView btExit;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  /**
   * The content fields go 1, 2, 5; only these three numbered ids are looked up by bind.
   */
  @NonNull
  public final TextView tvContent5;

  @NonNull
  public final TextView tvContentPrivacyAgreement;

  @NonNull
  public final TextView tvContentUserAgreement;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the nine resolved views without checking them; bind is the path that ensures each was
   * found.
   */
  public ActivityAgreementSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btAgree, @NonNull TextView btExit, @NonNull LinearLayout llBottom,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent5,
      @NonNull TextView tvContentPrivacyAgreement, @NonNull TextView tvContentUserAgreement,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAgree = btAgree;
    this.btExit = btExit;
    this.llBottom = llBottom;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent5 = tvContent5;
    this.tvContentPrivacyAgreement = tvContentPrivacyAgreement;
    this.tvContentUserAgreement = tvContentUserAgreement;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and stays unattached.
   */
  @NonNull
  public static ActivityAgreementSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or the addView call throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityAgreementSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's ConstraintLayout root rather than
    // parent, which the cast in bind requires.
    View root = inflater.inflate(R.layout.activity_agreement_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups follow the field order and id is updated before each one. For example, with both
   * ll_bottom and tv_title absent, the exception names ll_bottom.
   */
  @NonNull
  public static ActivityAgreementSummaryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.bt_agree;
      TextView btAgree = ViewBindings.findChildViewById(rootView, id);
      if (btAgree == null) {
        break missingId;
      }

      id = R.id.bt_exit;
      TextView btExit = ViewBindings.findChildViewById(rootView, id);
      if (btExit == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content_5;
      TextView tvContent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent5 == null) {
        break missingId;
      }

      id = R.id.tv_content_privacy_agreement;
      TextView tvContentPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_content_user_agreement;
      TextView tvContentUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvContentUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a ConstraintLayout.
      return new ActivityAgreementSummaryBinding((ConstraintLayout) rootView, btAgree, btExit,
          llBottom, tvContent1, tvContent2, tvContent5, tvContentPrivacyAgreement,
          tvContentUserAgreement, tvTitle);
    }
    // The name has the form package:type/entry, for example "com.obteza.child:id/bt_agree".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
