/*
 * Binds the fragment_dashboard layout to typed fields for its ConstraintLayout root and seven
 * child views, including a MagicIndicator and a ViewPager2. inflate creates the layout and hands
 * its root to bind. bind looks up each child by ID in order and throws naming the first missing
 * one. The contentLayout field is not looked up: bind passes rootView for it, so it and rootView
 * hold the same object.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obteza.child.R;
import com.coorchice.library.SuperTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentDashboardBinding implements ViewBinding {
    /**
     * Root of the layout, cast to ConstraintLayout in bind. contentLayout refers to this same
     * view.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under rootView by R.id.clSetting. Unlike contentLayout, it is a separate child view.
     */
    @NonNull
    public final ConstraintLayout clSetting;
    
    @NonNull
    public final ImageView ivSetting;
    
    /**
     * bind passes rootView for this parameter, so contentLayout == rootView for every instance
     * bind creates.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    
    @NonNull
    public final MagicIndicator magicIndicator;
    
    @NonNull
    public final Toolbar toolbar;

    /**
     * One declaration for two SuperTextView fields. tvSetting is filled from the view with ID
     * tv_settinge.
     */
    @NonNull
    public final SuperTextView tvSelectDate,
                          tvSetting;
    
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The parameter order (magicIndicator before contentLayout) differs from the field declaration
     * order, and bind follows the parameter order. tvSelectDate and tvSetting share a type, so
     * swapping them would compile.
     */
    public FragmentDashboardBinding(@NonNull ConstraintLayout rootView, 
                                    @NonNull ConstraintLayout clSetting,
                                    @NonNull ImageView ivSetting,
                                    @NonNull MagicIndicator magicIndicator,
                                    @NonNull ConstraintLayout contentLayout,
                                    @NonNull Toolbar toolbar, 

                                    @NonNull SuperTextView tvSelectDate,
                                    @NonNull SuperTextView tvSetting,
                                    @NonNull ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.clSetting = clSetting;
        this.ivSetting = ivSetting;
        this.magicIndicator = magicIndicator;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.tvSelectDate = tvSelectDate;
        this.tvSetting = tvSetting;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent with attachToParent true fails when addView is called.
     */
    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, 
                                                  @Nullable ViewGroup parent, 
                                                  boolean attachToParent) {
        // attachToRoot false returns the layout root itself, which bind then casts and searches.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDashboardBinding bind(@NonNull View rootView) {
        int id;

        // Seven lookups run in order. The first null breaks to the throw, with id naming that
        // view.
        getResourceNameId: {
            id = R.id.clSetting;
            ConstraintLayout clSetting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSetting == null) break getResourceNameId;

            id = R.id.iv_setting;
            ImageView ivSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) break getResourceNameId;

            id = R.id.magicIndicator;
            MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) break getResourceNameId;

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break getResourceNameId;

            id = R.id.tvSelectDate;
            SuperTextView tvSelectDate = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectDate == null) break getResourceNameId;

            // Worked case: if every view before this one exists but none has ID tv_settinge, id
            // ends as R.id.tv_settinge, and the exception names tv_settinge rather than tvSetting.
            id = R.id.tv_settinge;
            SuperTextView tvSetting = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSetting == null) break getResourceNameId;

            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break getResourceNameId;

            // rootView is cast and passed twice, as the root and as contentLayout, both after all
            // seven children are found.
            return new FragmentDashboardBinding(
                    (ConstraintLayout) rootView,
                    clSetting,
                    ivSetting,
                    magicIndicator,
                    (ConstraintLayout) rootView,
                    toolbar,
                    tvSelectDate,
                    tvSetting,
                    viewPager
            );
        }

        // A required view is missing: report the ID that was last looked up
        String name = rootView.getResources().getResourceName(id);
        // NullPointerException message carrying the full resource name of the ID that was last
        // tried.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
