/*
 * Wraps a view tree inflated from layout/fragment_manager_plug, whose root is a ScrollView, and
 * exposes six typed child views. inflate builds the tree, attaches it only if asked, and calls
 * bind. bind finds each id in turn and either builds the binding or throws with the first missing
 * id.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

/**
 * A view binding class for the layout: <code>layout/fragment_manager_plug</code>.
 * <p>
 * Provides direct, type-safe access to the views within the manager plug fragment,
 * eliminating the need for {@code findViewById()}.
 */
public final class FragmentManagerPlugBinding implements ViewBinding {
  /**
   * bind casts the given view to ScrollView only after every child is found, so a root of another
   * type fails at that cast.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout llManagerActivate;

  @NonNull
  public final LinearLayout llSkipSc;

  /**
   * Declared as TextView, so the lookup accepts a view of TextView or any subclass under this id.
   */
  @NonNull
  public final TextView swManager;

  @NonNull
  public final TextView tvManagerPlugUrl;

  @NonNull
  public final TextView tvSkipContent;

  @NonNull
  public final TextView tvSkipTitle;

  /**
   * Assigns the arguments unchecked; bind calls it only after all six views are found.
   */
  public FragmentManagerPlugBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llManagerActivate, @NonNull LinearLayout llSkipSc,
      @NonNull TextView swManager, @NonNull TextView tvManagerPlugUrl,
      @NonNull TextView tvSkipContent, @NonNull TextView tvSkipTitle) {
    this.rootView = rootView;
    this.llManagerActivate = llManagerActivate;
    this.llSkipSc = llSkipSc;
    this.swManager = swManager;
    this.tvManagerPlugUrl = tvManagerPlugUrl;
    this.tvSkipContent = tvSkipContent;
    this.tvSkipTitle = tvSkipTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagerPlugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagerPlugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false applies its LayoutParams to the root while still
    // returning the root itself; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_manager_plug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if tvSkipContent is missing, the four lookups before it succeed and id holds
   * R.id.tvSkipContent when the block breaks, so the exception names that view.
   */
  @NonNull
  public static FragmentManagerPlugBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.ll_manager_activate;
      LinearLayout llManagerActivate = ViewBindings.findChildViewById(rootView, id);
      if (llManagerActivate == null) {
        break missingId;
      }

      id = R.id.ll_skip_sc;
      LinearLayout llSkipSc = ViewBindings.findChildViewById(rootView, id);
      if (llSkipSc == null) {
        break missingId;
      }

      id = R.id.swManager;
      TextView swManager = ViewBindings.findChildViewById(rootView, id);
      if (swManager == null) {
        break missingId;
      }

      id = R.id.tvManagerPlugUrl;
      TextView tvManagerPlugUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerPlugUrl == null) {
        break missingId;
      }

      id = R.id.tvSkipContent;
      TextView tvSkipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipContent == null) {
        break missingId;
      }

      id = R.id.tvSkipTitle;
      TextView tvSkipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipTitle == null) {
        break missingId;
      }

      // Reached only when none of the six lookups broke out of the block.
      return new FragmentManagerPlugBinding((ScrollView) rootView, llManagerActivate, llSkipSc,
          swManager, tvManagerPlugUrl, tvSkipContent, tvSkipTitle);
    }
    // Turns the id into a name such as com.obteza.child:id/swManager for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
