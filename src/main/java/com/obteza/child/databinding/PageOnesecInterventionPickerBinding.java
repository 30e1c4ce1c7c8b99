/*
 * Wraps the intervention picker page, exposing its continue and do-not-open buttons, four
 * quick-choice text views, a duration seek bar, a question label and a selected-time label.
 * inflate creates the tree from the page layout and passes it to bind. bind checks nine children
 * one by one under the root and constructs the binding only when all nine are present. Any
 * LinearLayout root carrying these IDs will bind, because bind never checks which layout produced
 * it.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class PageOnesecInterventionPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView btnDoNotOpen;

  @NonNull
  public final TextView btnQuick1;

  @NonNull
  public final TextView btnQuick2;

  @NonNull
  public final TextView btnQuick3;

  @NonNull
  public final TextView btnQuick5;

  @NonNull
  public final SeekBar seekBarDuration;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvSelectedTime;

  public PageOnesecInterventionPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnContinue, @NonNull TextView btnDoNotOpen, @NonNull TextView btnQuick1,
      @NonNull TextView btnQuick2, @NonNull TextView btnQuick3, @NonNull TextView btnQuick5,
      @NonNull SeekBar seekBarDuration, @NonNull TextView tvQuestion,
      @NonNull TextView tvSelectedTime) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnDoNotOpen = btnDoNotOpen;
    this.btnQuick1 = btnQuick1;
    this.btnQuick2 = btnQuick2;
    this.btnQuick3 = btnQuick3;
    this.btnQuick5 = btnQuick5;
    this.seekBarDuration = seekBarDuration;
    this.tvQuestion = tvQuestion;
    this.tvSelectedTime = tvSelectedTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageOnesecInterventionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the page detached and uses no parent when resolving its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageOnesecInterventionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because the attach flag is handled by the explicit addView below.
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.page_onesec_intervention_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageOnesecInterventionPickerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed check jump straight to the error path, with id still
    // holding the ID of the view that was not found.
    missingId: {
      // btnContinue and btnDoNotOpen use the same ID constants as the stats page binding. The
      // lookups stay separate because each search runs only under the root passed in.
      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnDoNotOpen;
      TextView btnDoNotOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnDoNotOpen == null) {
        break missingId;
      }

      id = R.id.btnQuick1;
      TextView btnQuick1 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick1 == null) {
        break missingId;
      }

      id = R.id.btnQuick2;
      TextView btnQuick2 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick2 == null) {
        break missingId;
      }

      id = R.id.btnQuick3;
      TextView btnQuick3 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick3 == null) {
        break missingId;
      }

      id = R.id.btnQuick5;
      TextView btnQuick5 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick5 == null) {
        break missingId;
      }

      // The result is assigned to SeekBar, so a view with this ID that is not a SeekBar fails here
      // with ClassCastException instead of reaching the null check.
      id = R.id.seekBarDuration;
      SeekBar seekBarDuration = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDuration == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvSelectedTime;
      TextView tvSelectedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTime == null) {
        break missingId;
      }

      return new PageOnesecInterventionPickerBinding((LinearLayout) rootView, btnContinue,
          btnDoNotOpen, btnQuick1, btnQuick2, btnQuick3, btnQuick5, seekBarDuration, tvQuestion,
          tvSelectedTime);
    }
    // For example, if the first six views are found but seekBarDuration is absent, id holds
    // R.id.seekBarDuration and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
