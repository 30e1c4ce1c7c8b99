/*
 * Maps the dialog_task_template_selector layout onto final fields: a LinearLayout root, cancel and
 * confirm TextViews, the RadioGroup rg_templates and a NestedScrollView. Both inflate methods
 * create the view tree and pass it to bind. bind resolves the four child ids in order and builds
 * the binding only if every one is present.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class DialogTaskTemplateSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RadioGroup rgTemplates;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * No validation happens here; bind is the path that ensures each reference is non-null.
   */
  public DialogTaskTemplateSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull RadioGroup rgTemplates,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.rgTemplates = rgTemplates;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskTemplateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskTemplateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root itself, while parent still
    // shapes its layout params. Attaching is done by hand only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_task_template_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskTemplateSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ids are checked as written, from btn_cancel to scroll_view. For example, with
    // rg_templates and scroll_view both missing, rg_templates stops the chain and scroll_view is
    // never looked up.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rg_templates;
      RadioGroup rgTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rgTemplates == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Only rgTemplates is exposed, not its buttons. Any per-template buttons must be read from
      // or added to that group by the caller.
      return new DialogTaskTemplateSelectorBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          rgTemplates, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads like "Missing required view with ID: com.obteza.child:id/rg_templates". A
    // non-LinearLayout root fails the later cast instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
