/*
 * Binds the views of the dialog_weekly_time_limit layout to typed final fields, so callers reach
 * each control without repeated ID lookups. A caller either calls inflate, which inflates the
 * layout and then calls bind on the new root, or passes an already inflated root straight to bind.
 * bind looks up every required child by ID in a fixed order and throws at the first one that is
 * absent, naming its ID. Otherwise it builds one instance whose fields never change afterwards,
 * and getRoot hands back the root it was built from.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 每周限额设置对话框的 ViewBinding 声明文件
 */
public final class DialogWeeklyTimeLimitBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is typed CoordinatorLayout because bind casts the view it
     * receives to that type, and getRoot returns this same object.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Each view field below holds a view that bind found by ID under rootView. None can be null,
     * because bind throws instead of constructing an instance when a lookup fails.
     */
    @NonNull
    public final AppBarLayout appBarLayout;
    
    @NonNull
    public final TextView btnApply;
    
    @NonNull
    public final TextView btnBottomComplete;
    
    @NonNull
    public final TextView btnSetAll;
    
    // 星期选择复选框
    @NonNull
    public final CheckBox cbFriday,
                          cbMonday,
                          cbSaturday,
                          cbSunday,
                          cbThursday,
                          cbTuesday,
                          cbWednesday;
    
    @NonNull
    public final EditText etTimeLimit;
    
    /**
     * bind only finds this RecyclerView and sets no adapter or layout manager, so the caller must
     * attach them before any rows appear.
     */
    @NonNull
    public final RecyclerView rvCurrentSettings;
    
    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores each argument with no checks. Many parameters share a type (three TextViews, seven
     * CheckBoxes), so swapping two of them would still compile. The order here, with the
     * checkboxes in alphabetical order rather than weekday order, must match the argument order in
     * bind.
     */
    public DialogWeeklyTimeLimitBinding(@NonNull CoordinatorLayout rootView,
                                        @NonNull AppBarLayout appBarLayout, 
                                        @NonNull TextView btnApply,
                                        @NonNull TextView btnBottomComplete,
                                        @NonNull TextView btnSetAll,
                                        // 星期选择复选框
                                        @NonNull CheckBox cbFriday,
                                        @NonNull CheckBox cbMonday,
                                        @NonNull CheckBox cbSaturday,
                                        @NonNull CheckBox cbSunday,
                                        @NonNull CheckBox cbThursday,
                                        @NonNull CheckBox cbTuesday,
                                        @NonNull CheckBox cbWednesday,
                                        @NonNull EditText etTimeLimit,
                                        @NonNull RecyclerView rvCurrentSettings,
                                        @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnApply = btnApply;
        this.btnBottomComplete = btnBottomComplete;
        this.btnSetAll = btnSetAll;
        // 星期选择复选框
        this.cbFriday = cbFriday;
        this.cbMonday = cbMonday;
        this.cbSaturday = cbSaturday;
        this.cbSunday = cbSunday;
        this.cbThursday = cbThursday;
        this.cbTuesday = cbTuesday;
        this.cbWednesday = cbWednesday;

        this.etTimeLimit = etTimeLimit;
        this.rvCurrentSettings = rvCurrentSettings;
        this.toolbar = toolbar;
    }

    /**
     * Covariant override of ViewBinding.getRoot: callers get the CoordinatorLayout type without
     * casting, and it is the same view that bind received.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the inflated root gets no layout params from a container
     * and is not attached anywhere. The caller must add getRoot() to a window or parent itself.
     */
    @NonNull
    public static DialogWeeklyTimeLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static DialogWeeklyTimeLimitBinding inflate(@NonNull LayoutInflater inflater, 
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root rather than
        // parent. parent is passed only so the root's layout params are generated from it.
        View root = inflater.inflate(R.layout.dialog_weekly_time_limit,
                parent,
                false);

        // Attaching here, after inflation, keeps the view given to bind as the layout root. If the
        // inflater had attached it, the inflater would have returned parent instead.
        if (attachToParent) {
            parent.addView(root);
        }

        // Any exception from bind reaches the caller after root may already have been added to
        // parent.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout. Lookups search only beneath it, and the final cast
     * to CoordinatorLayout throws ClassCastException for any other root type.
     */
    @NonNull
    public static DialogWeeklyTimeLimitBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so that after a break it names exactly the view
        // that was missing.
        int id;

        // Each failed lookup breaks out of this labeled block to the throw below. The return
        // inside is reached only when all 14 lookups succeed.
        getResourceNameId: {
            id = R.id.appBarLayout;
            // findChildViewById returns null when no descendant carries this ID. The cast throws
            // ClassCastException if a view with this ID exists but is not an AppBarLayout.
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(
                    rootView, 
                    id
            );
            if (appBarLayout == null) break getResourceNameId;

            id = R.id.btn_apply;
            TextView btnApply = (TextView) ViewBindings.findChildViewById(
                    rootView, 
                    id
            );
            if (btnApply == null) break getResourceNameId;

            id = R.id.btn_bottom_complete;
            TextView btnBottomComplete = (TextView) ViewBindings.findChildViewById(
                    rootView, 
                    id
            );
            if (btnBottomComplete == null) break getResourceNameId;

            id = R.id.btn_set_all;
            TextView btnSetAll = (TextView) ViewBindings.findChildViewById(
                    rootView, 
                    id
            );
            if (btnSetAll == null) break getResourceNameId;

            // Worked case: if the layout lacks cb_friday, the first four lookups succeed, id
            // becomes R.id.cb_friday, the lookup returns null, and the resulting message ends with
            // the "package:id/cb_friday" resource name.
            id = R.id.cb_friday;
            CheckBox cbFriday = (CheckBox) ViewBindings.findChildViewById(
                    rootView, 
                    id
            );
            if (cbFriday == null) break getResourceNameId;

            id = R.id.cb_monday;
            CheckBox cbMonday = (CheckBox) ViewBindings.findChildViewById(
                    rootView, 
                    id
            );
            if (cbMonday == null) break getResourceNameId;

            id = R.id.cb_saturday;
            CheckBox cbSaturday = (CheckBox) ViewBindings.findChildViewById(
                    rootView, 
                    id
            );
            if (cbSaturday == null) break getResourceNameId;

            id = R.id.cb_sunday;
            CheckBox cbSunday = (CheckBox) ViewBindings.findChildViewById(
                    rootView, 
                    id
            );
            if (cbSunday == null) break getResourceNameId;

            id = R.id.cb_thursday;
            CheckBox cbThursday = (CheckBox) ViewBindings.findChildViewById(
                    rootView, 
                    id
            );
            if (cbThursday == null) break getResourceNameId;

            id = R.id.cb_tuesday;
            CheckBox cbTuesday = (CheckBox) ViewBindings.findChildViewById(
                    rootView, 
                    id
            );
            if (cbTuesday == null) break getResourceNameId;

            id = R.id.cb_wednesday;
            CheckBox cbWednesday = (CheckBox) ViewBindings.findChildViewById(
                    rootView, 
                    id
            );
            if (cbWednesday == null) break getResourceNameId;

            id = R.id.et_time_limit;
            EditText etTimeLimit = (EditText) ViewBindings.findChildViewById(
                    rootView, 
                    id
            );
            if (etTimeLimit == null) break getResourceNameId;

            id = R.id.rv_current_settings;
            RecyclerView rvCurrentSettings = (RecyclerView) ViewBindings.findChildViewById(
                    rootView, 
                    id
            );
            if (rvCurrentSettings == null) break getResourceNameId;

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(
                    rootView, 
                    id
            );
            if (toolbar == null) break getResourceNameId;

            // The cast of rootView runs only after every child lookup has succeeded. A missing
            // child is therefore reported before a wrong root type would be.
            return new DialogWeeklyTimeLimitBinding(
                (CoordinatorLayout) rootView,
                appBarLayout,
                btnApply,
                btnBottomComplete,
                btnSetAll,
                // 星期选择复选框
                cbFriday,
                cbMonday,
                cbSaturday,
                cbSunday,
                cbThursday,
                cbTuesday,
                cbWednesday,

                etTimeLimit,
                rvCurrentSettings,
                toolbar
            );
        }

        // A required view is missing: report the ID that was last looked up
        String name = rootView.getResources().getResourceName(id);
        // The message is built from getResourceName, which returns the full "package:type/entry"
        // form of the last ID tried.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
