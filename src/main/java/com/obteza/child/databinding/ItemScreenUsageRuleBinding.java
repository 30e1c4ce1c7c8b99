/*
 * Wraps the item_screen_usage_rule layout, which has a MaterialCardView root, an icon ImageView
 * and four TextViews. inflate builds the tree and passes it to bind. bind resolves the five
 * children by ID in order, and the first one missing ends the search with a NullPointerException
 * naming it. The field names differ from the layout IDs: appIcon comes from iv_app_icon, and the
 * others drop the tv_ prefix and use camel case.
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

public final class ItemScreenUsageRuleBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView enableStatus;

  @NonNull
  public final TextView restrictionType;

  @NonNull
  public final TextView ruleName;

  @NonNull
  public final TextView usageDetail;

  public ItemScreenUsageRuleBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView appIcon, @NonNull TextView enableStatus, @NonNull TextView restrictionType,
      @NonNull TextView ruleName, @NonNull TextView usageDetail) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.enableStatus = enableStatus;
    this.restrictionType = restrictionType;
    this.ruleName = ruleName;
    this.usageDetail = usageDetail;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenUsageRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenUsageRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The separate addView then attaches it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_screen_usage_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenUsageRuleBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the first missing one.
    int id;
    // Lookups run in declaration order. If tv_restriction_type and tv_usage_detail are both
    // absent, id still holds tv_restriction_type at the break, so only that ID is reported.
    missingId: {
      id = R.id.iv_app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.tv_enable_status;
      // The typed local variable forces a cast. A view with this ID that is not a TextView fails
      // with ClassCastException, not through the missing-ID message.
      TextView enableStatus = ViewBindings.findChildViewById(rootView, id);
      if (enableStatus == null) {
        break missingId;
      }

      id = R.id.tv_restriction_type;
      TextView restrictionType = ViewBindings.findChildViewById(rootView, id);
      if (restrictionType == null) {
        break missingId;
      }

      id = R.id.tv_rule_name;
      TextView ruleName = ViewBindings.findChildViewById(rootView, id);
      if (ruleName == null) {
        break missingId;
      }

      id = R.id.tv_usage_detail;
      TextView usageDetail = ViewBindings.findChildViewById(rootView, id);
      if (usageDetail == null) {
        break missingId;
      }

      // Built only after all five lookups return non-null. The card cast here fails with
      // ClassCastException if the root has another type.
      return new ItemScreenUsageRuleBinding((MaterialCardView) rootView, appIcon, enableStatus,
          restrictionType, ruleName, usageDetail);
    }
    // The name is package-qualified, e.g. com.obteza.child:id/tv_rule_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
