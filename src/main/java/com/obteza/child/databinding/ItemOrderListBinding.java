/*
 * Holds the seven text views of one order list row inside a FrameLayout: amount, create time,
 * device key, order number, product name, status and uid. An instance is built by inflating
 * item_order_list or by calling bind on an existing row. bind resolves the children in a fixed
 * order and stops at the first one missing. It then throws a NullPointerException with that ID's
 * resource name. On success, the row's text views can be reached directly through the public final
 * fields.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

/**
 * 订单列表项视图绑定类
 * 
 * 该类用于绑定订单列表项布局中的视图组件，提供对组件的类型安全访问。
 * 实现了ViewBinding接口，简化视图操作。
 */
public final class ItemOrderListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvCreateTime;

    @NonNull
    public final TextView tvDeviceKey;

    @NonNull
    public final TextView tvOrderNo;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvUid;

    /**
     * The constructor stores the references without checks. bind is the path that verifies each
     * one was found under the root.
     */
    public ItemOrderListBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAmount,
            @NonNull TextView tvCreateTime, @NonNull TextView tvDeviceKey, @NonNull TextView tvOrderNo,
            @NonNull TextView tvProductName, @NonNull TextView tvStatus, @NonNull TextView tvUid) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvCreateTime = tvCreateTime;
        this.tvDeviceKey = tvDeviceKey;
        this.tvOrderNo = tvOrderNo;
        this.tvProductName = tvProductName;
        this.tvStatus = tvStatus;
        this.tvUid = tvUid;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                boolean attachToParent) {
        // False is passed to the inflater so the parent only informs layout parameters. A separate
        // addView attaches the row, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderListBinding bind(@NonNull View rootView) {
        int id;
        // The IDs here use camel case identical to the field names. Renaming one requires matching
        // changes in the layout and in these lookups, or bind will report it as missing.
        missingId: {
            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvCreateTime;
            TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTime == null) {
                break missingId;
            }

            id = R.id.tvDeviceKey;
            TextView tvDeviceKey = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceKey == null) {
                break missingId;
            }

            id = R.id.tvOrderNo;
            TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNo == null) {
                break missingId;
            }

            id = R.id.tvProductName;
            TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // This is the final lookup. If it succeeds, all seven views exist and the binding can
            // be constructed.
            id = R.id.tvUid;
            TextView tvUid = ViewBindings.findChildViewById(rootView, id);
            if (tvUid == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException instead of
            // returning a binding.
            return new ItemOrderListBinding((FrameLayout) rootView, tvAmount, tvCreateTime, tvDeviceKey, tvOrderNo,
                    tvProductName, tvStatus, tvUid);
        }
        // For example, if tvStatus is absent, id is R.id.tvStatus at the break, and its resource
        // name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
