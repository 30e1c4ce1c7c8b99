/*
 * Wraps the item_task_template_empty layout, which has a MaterialCardView root and one hint
 * TextView. inflate creates the tree and passes it to bind. bind looks up the single child by ID
 * and throws a NullPointerException naming tv_empty_hint if it is absent. Otherwise it casts the
 * root and returns the binding.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemTaskTemplateEmptyBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView emptyHint;

  public ItemTaskTemplateEmptyBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView emptyHint) {
    this.rootView = rootView;
    this.emptyHint = emptyHint;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskTemplateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from the XML until it is added to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskTemplateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to produce layout params. The addView below attaches the view and
    // throws when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_task_template_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskTemplateEmptyBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.tv_empty_hint;
      // The typed variable casts the found view. A view with this ID that is not a TextView throws
      // ClassCastException instead of reaching the missing-ID path.
      TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      // The card cast throws ClassCastException if the root has another type, even when the hint
      // was found.
      return new ItemTaskTemplateEmptyBinding((MaterialCardView) rootView, emptyHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
