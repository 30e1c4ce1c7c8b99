/*
 * Binds the cannot_commplete_permission_view layout, a ConstraintLayout root holding two buttons,
 * an image and a divider-like view, to typed final fields. inflate builds the tree and calls bind,
 * which finds the four children by id in a fixed order. bind returns a complete binding or throws,
 * naming the first id not found.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class CannotCommpletePermissionViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnGoSettinng;

    @NonNull
    public final ImageView imgTip;

    /**
     * Held as a plain View, so only the methods of View are available on it without a cast.
     */
    @NonNull
    public final View viewLine;

    public CannotCommpletePermissionViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnClose, @NonNull Button btnGoSettinng, @NonNull ImageView imgTip,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnGoSettinng = btnGoSettinng;
        this.imgTip = imgTip;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CannotCommpletePermissionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so the returned root is always the layout's own root; when
     * attachToParent is true, a non-null parent is required for the addView call.
     */
    @NonNull
    public static CannotCommpletePermissionViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cannot_commplete_permission_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CannotCommpletePermissionViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Order of checks is btnClose, btnGoSettinng, imgTip, view_line; if imgTip and view_line
        // were both missing, the exception would name imgTip.
        missingId: {
            id = R.id.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnGoSettinng;
            Button btnGoSettinng = ViewBindings.findChildViewById(rootView, id);
            if (btnGoSettinng == null) {
                break missingId;
            }

            id = R.id.imgTip;
            ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
            if (imgTip == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root passed to bind must be a ConstraintLayout, or this cast throws after all
            // four children were found.
            return new CannotCommpletePermissionViewBinding((ConstraintLayout) rootView, btnClose,
                    btnGoSettinng, imgTip, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
