/*
 * Binds the views of the fragment_accessibility layout to typed final fields. inflate creates the
 * layout and hands its root to bind, or a caller can pass an existing root to bind directly. bind
 * resolves five child views by ID in a fixed order and throws at the first one missing. Otherwise
 * it returns one instance that keeps those references unchanged.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class FragmentAccessibilityBinding implements ViewBinding {
    /**
     * Root of the layout, which bind casts to ConstraintLayout. getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btUnableTip;
    
    /**
     * A ConstraintLayout found by ID under rootView, held apart from rootView even though both
     * have the same type.
     */
    @NonNull
    public final ConstraintLayout clVideoPlay;
    
    /**
     * One declaration covers two ImageView fields. Both are required by bind, and both are set by
     * the constructor.
     */
    @NonNull
    public final ImageView imgPermissionAction,

                           ivGuid; 
    
    @NonNull
    public final VideoView mVideoView;

    /**
     * imgPermissionAction and ivGuid share a type, so passing them in swapped order would compile.
     * The argument order in bind must follow this parameter order.
     */
    public FragmentAccessibilityBinding(@NonNull ConstraintLayout rootView, 
                                        @NonNull TextView btUnableTip,
                                        @NonNull ConstraintLayout clVideoPlay,
                                        @NonNull ImageView imgPermissionAction,
                                        @NonNull ImageView ivGuid, 
                                        @NonNull VideoView mVideoView) {
        this.rootView = rootView;
        this.btUnableTip = btUnableTip;
        this.clVideoPlay = clVideoPlay;
        this.imgPermissionAction = imgPermissionAction;
        this.ivGuid = ivGuid;
        this.mVideoView = mVideoView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccessibilityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. Otherwise parent.addView throws.
     */
    @NonNull
    public static FragmentAccessibilityBinding inflate(@NonNull LayoutInflater inflater, 
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's root rather than parent, and
        // still lets parent supply that root's layout params.
        View root = inflater.inflate(R.layout.fragment_accessibility,
                parent,
                false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * rootView must be the root of fragment_accessibility. Lookups search below it, and it is cast
     * to ConstraintLayout only once all five children are found.
     */
    @NonNull
    public static FragmentAccessibilityBinding bind(@NonNull View rootView) {
        int id;

        // A null from any lookup breaks to the throw below, with id still holding the ID that
        // failed.
        getResourceNameId: {
            id = R.id.btUnableTip;
            TextView btUnableTip = (TextView) ViewBindings.findChildViewById(
                    rootView, 
                    id
            );
            if (btUnableTip == null) break getResourceNameId;

            id = R.id.clVideoPlay;
            ConstraintLayout clVideoPlay = (ConstraintLayout) ViewBindings.findChildViewById(
                    rootView, 
                    id
            );
            if (clVideoPlay == null) break getResourceNameId;

            id = R.id.img_permission_action;
            ImageView imgPermissionAction = (ImageView) ViewBindings.findChildViewById(
                    rootView, 
                    id
            );
            if (imgPermissionAction == null) break getResourceNameId;

            id = R.id.ivGuid;
            ImageView ivGuid = (ImageView) ViewBindings.findChildViewById(
                    rootView, 
                    id
            );
            if (ivGuid == null) break getResourceNameId;

            // Worked case: if only mVideoView is absent, the first four lookups succeed, id ends
            // as R.id.mVideoView, and the exception names that entry.
            id = R.id.mVideoView;
            VideoView mVideoView = (VideoView) ViewBindings.findChildViewById(
                    rootView, 
                    id
            );
            if (mVideoView == null) break getResourceNameId;

            return new FragmentAccessibilityBinding(
                (ConstraintLayout) rootView,
                btUnableTip,
                clVideoPlay,
                imgPermissionAction,
                ivGuid,
                mVideoView
            );
        }

        // A required view is missing: report the ID that was last looked up
        String name = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than returning null, so callers never receive a
        // partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
