/*
 * Binds the views of the activity_strict_mode layout, whose CoordinatorLayout root holds eighteen
 * looked-up children: three ConstraintLayout cards, five LinearLayout containers, nine TextViews
 * and a Toolbar. Either inflate overload builds the tree and passes its root to bind. bind
 * resolves each child by id in declaration order and hands them all to the constructor. A missing
 * id stops bind with an exception, so a returned binding always has every field set.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class ActivityStrictModeBinding implements ViewBinding {
  /**
   * bind casts its argument to CoordinatorLayout after all lookups, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnEnable;

  /**
   * The three card fields share one type and are matched only by id, so swapping two card ids in
   * the layout would swap what these fields refer to with no error. A wrong widget type under an
   * id, by contrast, fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final ConstraintLayout cardBeginnerMode;

  @NonNull
  public final ConstraintLayout cardNormalMode;

  @NonNull
  public final ConstraintLayout cardStrictMode;

  /**
   * The five LinearLayout fields likewise rest on id alone; nothing in bind checks how they are
   * nested in the cards.
   */
  @NonNull
  public final LinearLayout layoutBeginnerSettings;

  @NonNull
  public final LinearLayout layoutNormalSettings;

  @NonNull
  public final LinearLayout layoutPenaltyAmount;

  @NonNull
  public final LinearLayout layoutStrictSettings;

  @NonNull
  public final LinearLayout layoutTimerDuration;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBeginnerStatus;

  @NonNull
  public final TextView tvBeginnerTitle;

  @NonNull
  public final TextView tvNormalStatus;

  @NonNull
  public final TextView tvNormalTitle;

  @NonNull
  public final TextView tvPenaltyAmount;

  @NonNull
  public final TextView tvStrictStatus;

  @NonNull
  public final TextView tvStrictTitle;

  @NonNull
  public final TextView tvTimerDuration;

  /**
   * Stores the given views without checking them. bind is the path that ties them all to the tree
   * under rootView.
   */
  public ActivityStrictModeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnEnable, @NonNull ConstraintLayout cardBeginnerMode,
      @NonNull ConstraintLayout cardNormalMode, @NonNull ConstraintLayout cardStrictMode,
      @NonNull LinearLayout layoutBeginnerSettings, @NonNull LinearLayout layoutNormalSettings,
      @NonNull LinearLayout layoutPenaltyAmount, @NonNull LinearLayout layoutStrictSettings,
      @NonNull LinearLayout layoutTimerDuration, @NonNull Toolbar toolbar,
      @NonNull TextView tvBeginnerStatus, @NonNull TextView tvBeginnerTitle,
      @NonNull TextView tvNormalStatus, @NonNull TextView tvNormalTitle,
      @NonNull TextView tvPenaltyAmount, @NonNull TextView tvStrictStatus,
      @NonNull TextView tvStrictTitle, @NonNull TextView tvTimerDuration) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.cardBeginnerMode = cardBeginnerMode;
    this.cardNormalMode = cardNormalMode;
    this.cardStrictMode = cardStrictMode;
    this.layoutBeginnerSettings = layoutBeginnerSettings;
    this.layoutNormalSettings = layoutNormalSettings;
    this.layoutPenaltyAmount = layoutPenaltyAmount;
    this.layoutStrictSettings = layoutStrictSettings;
    this.layoutTimerDuration = layoutTimerDuration;
    this.toolbar = toolbar;
    this.tvBeginnerStatus = tvBeginnerStatus;
    this.tvBeginnerTitle = tvBeginnerTitle;
    this.tvNormalStatus = tvNormalStatus;
    this.tvNormalTitle = tvNormalTitle;
    this.tvPenaltyAmount = tvPenaltyAmount;
    this.tvStrictStatus = tvStrictStatus;
    this.tvStrictTitle = tvStrictTitle;
    this.tvTimerDuration = tvTimerDuration;
  }

  /**
   * Returns the stored root itself; all other fields are views inside it.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStrictModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is built unattached, with parent used only for layout params. It is added with
   * addView afterwards when asked, and that step needs a non-null parent.
   */
  @NonNull
  public static ActivityStrictModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_strict_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStrictModeBinding bind(@NonNull View rootView) {
    // Looks up every required child view in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup exits this block with id still naming the missing view. The code after
    // the block runs only that way, since success returns from inside.
    missingId: {
      // Lookups stop at the first failure. If cardNormalMode and toolbar are both missing,
      // btnEnable and cardBeginnerMode are found, the search stops at cardNormalMode, and that is
      // the name reported.
      id = R.id.btnEnable;
      TextView btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.cardBeginnerMode;
      ConstraintLayout cardBeginnerMode = ViewBindings.findChildViewById(rootView, id);
      if (cardBeginnerMode == null) {
        break missingId;
      }

      id = R.id.cardNormalMode;
      ConstraintLayout cardNormalMode = ViewBindings.findChildViewById(rootView, id);
      if (cardNormalMode == null) {
        break missingId;
      }

      id = R.id.cardStrictMode;
      ConstraintLayout cardStrictMode = ViewBindings.findChildViewById(rootView, id);
      if (cardStrictMode == null) {
        break missingId;
      }

      id = R.id.layoutBeginnerSettings;
      LinearLayout layoutBeginnerSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeginnerSettings == null) {
        break missingId;
      }

      id = R.id.layoutNormalSettings;
      LinearLayout layoutNormalSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalSettings == null) {
        break missingId;
      }

      id = R.id.layoutPenaltyAmount;
      LinearLayout layoutPenaltyAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutPenaltyAmount == null) {
        break missingId;
      }

      id = R.id.layoutStrictSettings;
      LinearLayout layoutStrictSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutStrictSettings == null) {
        break missingId;
      }

      id = R.id.layoutTimerDuration;
      LinearLayout layoutTimerDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimerDuration == null) {
        break missingId;
      }

      // Uses the R.id.toolbar constant shared with the other bindings; the search stays inside
      // rootView.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBeginnerStatus;
      TextView tvBeginnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginnerStatus == null) {
        break missingId;
      }

      id = R.id.tvBeginnerTitle;
      TextView tvBeginnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginnerTitle == null) {
        break missingId;
      }

      id = R.id.tvNormalStatus;
      TextView tvNormalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalStatus == null) {
        break missingId;
      }

      id = R.id.tvNormalTitle;
      TextView tvNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalTitle == null) {
        break missingId;
      }

      id = R.id.tvPenaltyAmount;
      TextView tvPenaltyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyAmount == null) {
        break missingId;
      }

      id = R.id.tvStrictStatus;
      TextView tvStrictStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStrictStatus == null) {
        break missingId;
      }

      id = R.id.tvStrictTitle;
      TextView tvStrictTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStrictTitle == null) {
        break missingId;
      }

      id = R.id.tvTimerDuration;
      TextView tvTimerDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerDuration == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned a view, so every argument fits the
      // @NonNull fields.
      return new ActivityStrictModeBinding((CoordinatorLayout) rootView, btnEnable,
          cardBeginnerMode, cardNormalMode, cardStrictMode, layoutBeginnerSettings,
          layoutNormalSettings, layoutPenaltyAmount, layoutStrictSettings, layoutTimerDuration,
          toolbar, tvBeginnerStatus, tvBeginnerTitle, tvNormalStatus, tvNormalTitle,
          tvPenaltyAmount, tvStrictStatus, tvStrictTitle, tvTimerDuration);
    }
    // The name is in qualified form. For example, a missing tvTimerDuration gives "Missing
    // required view with ID: com.obteza.child:id/tvTimerDuration".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
