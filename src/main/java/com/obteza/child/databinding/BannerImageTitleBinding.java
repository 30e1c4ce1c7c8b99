/*
 * Binds the banner_image_title layout, whose ConstraintLayout root holds a nested
 * ConstraintLayout, an image, a plain text view and a SuperTextView from an external library.
 * inflate creates the tree and passes the root to bind, which finds the four children by id and
 * either returns a full binding or throws, naming the first one missing.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.coorchice.library.SuperTextView;

public final class BannerImageTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    /**
     * Declared and looked up as an ImageView despite its tv prefix, so text calls do not apply to
     * it.
     */
    @NonNull
    public final ImageView tvControlIcon;

    @NonNull
    public final TextView tvControlOpen;

    @NonNull
    public final SuperTextView tvControlTip;

    public BannerImageTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull ImageView tvControlIcon,
            @NonNull TextView tvControlOpen, @NonNull SuperTextView tvControlTip) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.tvControlIcon = tvControlIcon;
        this.tvControlOpen = tvControlOpen;
        this.tvControlTip = tvControlTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerImageTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null; inflation itself never attaches, so the
     * return value stays the banner's own root.
     */
    @NonNull
    public static BannerImageTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.banner_image_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerImageTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Children are checked in the order cl_root, tv_control_icon, tv_control_open,
        // tv_control_tip; the first one absent stops the search and is the one reported.
        missingId: {
            id = R.id.cl_root;
            ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.tv_control_icon;
            ImageView tvControlIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvControlIcon == null) {
                break missingId;
            }

            id = R.id.tv_control_open;
            TextView tvControlOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvControlOpen == null) {
                break missingId;
            }

            id = R.id.tv_control_tip;
            SuperTextView tvControlTip = ViewBindings.findChildViewById(rootView, id);
            if (tvControlTip == null) {
                break missingId;
            }

            // Assumes the banner layout's top view is a ConstraintLayout; clRoot is a separate
            // view found by id under the root.
            return new BannerImageTitleBinding((ConstraintLayout) rootView, clRoot, tvControlIcon,
                    tvControlOpen, tvControlTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
