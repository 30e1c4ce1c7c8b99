/*
 * Wraps the item_appuse_view_more layout, a LinearLayout root with one label, tvViewMore. With a
 * single required child, bind needs no labeled block: it looks the label up once and throws right
 * away if it is absent.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class ItemAppuseViewMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvViewMore;

  public ItemAppuseViewMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppuseViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form always returns a detached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppuseViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_appuse_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppuseViewMoreBinding bind(@NonNull View rootView) {
    int id = R.id.tvViewMore;
    TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
    if (tvViewMore == null) {
      // The message ends with the resource name of tvViewMore, the only view this binding
      // requires.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // A root that is not a LinearLayout throws ClassCastException here, after the label is found.
    return new ItemAppuseViewMoreBinding((LinearLayout) rootView, tvViewMore);
  }
}
