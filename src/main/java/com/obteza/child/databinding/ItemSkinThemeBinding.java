/*
 * Wraps the item_skin_theme layout and holds a MaterialCardView root, three ImageViews and five
 * TextViews. inflate creates the tree and hands it to bind. bind resolves the eight children in a
 * fixed order and aborts at the first missing one, throwing a NullPointerException that names that
 * ID. Each field name is its layout ID without the iv_ or tv_ prefix, in camel case; for example,
 * topText comes from tv_top_text.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemSkinThemeBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView defaultIcon;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView type;

  public ItemSkinThemeBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView defaultIcon, @NonNull ImageView more, @NonNull ImageView preview,
      @NonNull TextView bottomText, @NonNull TextView middleText, @NonNull TextView name,
      @NonNull TextView topText, @NonNull TextView type) {
    this.rootView = rootView;
    this.defaultIcon = defaultIcon;
    this.more = more;
    this.preview = preview;
    this.bottomText = bottomText;
    this.middleText = middleText;
    this.name = name;
    this.topText = topText;
    this.type = type;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkinThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkinThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params. The explicit addView below attaches the
    // view and throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_skin_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkinThemeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the first missing one.
    int id;
    // For example, if iv_preview is found but tv_name is absent, the lookups for tv_top_text and
    // tv_type never run, and the message names tv_name.
    missingId: {
      id = R.id.iv_default_icon;
      ImageView defaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.tv_bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.tv_middle_text;
      TextView middleText = ViewBindings.findChildViewById(rootView, id);
      if (middleText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // Found by ID, this TextView is separate from any other view in the tree.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all eight children are non-null. The root cast throws ClassCastException
      // for a root that is not a MaterialCardView.
      return new ItemSkinThemeBinding((MaterialCardView) rootView, defaultIcon, more, preview,
          bottomText, middleText, name, topText, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
