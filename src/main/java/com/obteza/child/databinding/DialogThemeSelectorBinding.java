/*
 * Exposes the dialog_theme_selector layout through final fields: a LinearLayout root, two action
 * TextViews, the RadioGroup rg_themes and a NestedScrollView. inflate creates the tree and calls
 * bind. bind looks up each child by id and either returns the full binding or throws for the first
 * id it cannot find.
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

public final class DialogThemeSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RadioGroup rgThemes;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Assigns the references unchanged. The guarantee that none is null comes only from bind.
   */
  public DialogThemeSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull RadioGroup rgThemes,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.rgThemes = rgThemes;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThemeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's root. parent, when
    // given, still supplies layout params. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_theme_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run btn_cancel, btn_confirm, rg_themes, scroll_view. If btn_confirm and rg_themes are
    // both missing, the break comes at btn_confirm.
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

      id = R.id.rg_themes;
      RadioGroup rgThemes = ViewBindings.findChildViewById(rootView, id);
      if (rgThemes == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after every child is found, so a root of the
      // wrong type fails here with ClassCastException.
      return new DialogThemeSelectorBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          rgThemes, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads like "Missing required view with ID: com.obteza.child:id/rg_themes". Only
    // the first missing id appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
