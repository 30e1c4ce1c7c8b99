/*
 * Holds the views of one item_app_usage_rule card: a MaterialCardView root, an app icon and four
 * text views. Both inflate overloads create the card from the layout and call bind. bind looks up
 * all five children by id in sequence and either returns a complete instance or throws, naming the
 * first id it could not find.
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

public final class ItemAppUsageRuleBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tvEnableStatus;

  @NonNull
  public final TextView tvRestrictionType;

  @NonNull
  public final TextView tvRuleName;

  @NonNull
  public final TextView tvUsageDetail;

  /**
   * Assigns the supplied views without checks; bind is where each child's presence is verified.
   */
  public ItemAppUsageRuleBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivAppIcon,
      @NonNull TextView tvEnableStatus, @NonNull TextView tvRestrictionType,
      @NonNull TextView tvRuleName, @NonNull TextView tvUsageDetail) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.tvEnableStatus = tvEnableStatus;
    this.tvRestrictionType = tvRestrictionType;
    this.tvRuleName = tvRuleName;
    this.tvUsageDetail = tvUsageDetail;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppUsageRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppUsageRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching. A supplied parent only sets layout params, and the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.item_app_usage_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppUsageRuleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The order is iv_app_icon, tv_enable_status, tv_restriction_type, tv_rule_name,
    // tv_usage_detail. For instance, a layout lacking tv_rule_name and tv_usage_detail fails with
    // id set to R.id.tv_rule_name.
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tv_enable_status;
      TextView tvEnableStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableStatus == null) {
        break missingId;
      }

      id = R.id.tv_restriction_type;
      TextView tvRestrictionType = ViewBindings.findChildViewById(rootView, id);
      if (tvRestrictionType == null) {
        break missingId;
      }

      id = R.id.tv_rule_name;
      TextView tvRuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleName == null) {
        break missingId;
      }

      id = R.id.tv_usage_detail;
      TextView tvUsageDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageDetail == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; the cast throws ClassCastException for any other
      // type.
      return new ItemAppUsageRuleBinding((MaterialCardView) rootView, ivAppIcon, tvEnableStatus,
          tvRestrictionType, tvRuleName, tvUsageDetail);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
