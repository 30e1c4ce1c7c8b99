/*
 * Maps the activity_weekly_time_range layout onto typed, final view fields, from a
 * CoordinatorLayout root holding an app bar with toolbar, three action texts, seven day check
 * boxes and two lists. Callers get an instance from inflate, which creates the tree and forwards
 * its root to bind, or they call bind on an existing tree. bind resolves each child by id in
 * alphabetical id order and throws on the first one absent, so a returned binding has every field
 * filled.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Compared with a layout that also has text labels, this binding holds only action texts, check
 * boxes, lists and the toolbar, and bind checks fourteen children.
 */
public final class ActivityWeeklyTimeRangeBinding implements ViewBinding {
    /**
     * The CoordinatorLayout root handed out by getRoot; it is the cast form of the view passed to
     * bind.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView btnApply;

    @NonNull
    public final TextView btnBottomComplete;

    @NonNull
    public final TextView btnSetAll;

    /**
     * Each weekday is its own CheckBox field, listed alphabetically by day name; nothing here
     * groups or orders them by the week.
     */
    @NonNull
    public final CheckBox cbFriday;

    @NonNull
    public final CheckBox cbMonday;

    @NonNull
    public final CheckBox cbSaturday;

    @NonNull
    public final CheckBox cbSunday;

    @NonNull
    public final CheckBox cbThursday;

    @NonNull
    public final CheckBox cbTuesday;

    @NonNull
    public final CheckBox cbWednesday;

    /**
     * rvCurrentSettings and rvTimeRangeList are separate lists; nothing in the binding connects or
     * configures them.
     */
    @NonNull
    public final RecyclerView rvCurrentSettings;

    @NonNull
    public final RecyclerView rvTimeRangeList;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Assigns the arguments directly to the final fields; any checking of nulls happens earlier,
     * in bind.
     */
    public ActivityWeeklyTimeRangeBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull TextView btnApply,
            @NonNull TextView btnBottomComplete, @NonNull TextView btnSetAll,
            @NonNull CheckBox cbFriday, @NonNull CheckBox cbMonday,
            @NonNull CheckBox cbSaturday, @NonNull CheckBox cbSunday,
            @NonNull CheckBox cbThursday, @NonNull CheckBox cbTuesday,
            @NonNull CheckBox cbWednesday, @NonNull RecyclerView rvCurrentSettings,
            @NonNull RecyclerView rvTimeRangeList, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnApply = btnApply;
        this.btnBottomComplete = btnBottomComplete;
        this.btnSetAll = btnSetAll;
        this.cbFriday = cbFriday;
        this.cbMonday = cbMonday;
        this.cbSaturday = cbSaturday;
        this.cbSunday = cbSunday;
        this.cbThursday = cbThursday;
        this.cbTuesday = cbTuesday;
        this.cbWednesday = cbWednesday;
        this.rvCurrentSettings = rvCurrentSettings;
        this.rvTimeRangeList = rvTimeRangeList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWeeklyTimeRangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with no parent and attachment off, so the caller
        // places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeeklyTimeRangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept false here so inflate returns the inflated root, not parent;
        // attaching is done separately just below.
        View root = inflater.inflate(R.layout.activity_weekly_time_range, parent, false);
        // Requires a non-null parent whenever attachToParent is true, because parent.addView is
        // called without a null check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWeeklyTimeRangeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Example: with toolbar the only missing child, all thirteen earlier lookups succeed, id
        // ends as R.id.toolbar, and the break leads straight to the exception.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btn_apply;
            TextView btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.btn_bottom_complete;
            TextView btnBottomComplete = ViewBindings.findChildViewById(rootView, id);
            if (btnBottomComplete == null) {
                break missingId;
            }

            id = R.id.btn_set_all;
            TextView btnSetAll = ViewBindings.findChildViewById(rootView, id);
            if (btnSetAll == null) {
                break missingId;
            }

            id = R.id.cb_friday;
            CheckBox cbFriday = ViewBindings.findChildViewById(rootView, id);
            if (cbFriday == null) {
                break missingId;
            }

            id = R.id.cb_monday;
            CheckBox cbMonday = ViewBindings.findChildViewById(rootView, id);
            if (cbMonday == null) {
                break missingId;
            }

            id = R.id.cb_saturday;
            CheckBox cbSaturday = ViewBindings.findChildViewById(rootView, id);
            if (cbSaturday == null) {
                break missingId;
            }

            id = R.id.cb_sunday;
            CheckBox cbSunday = ViewBindings.findChildViewById(rootView, id);
            if (cbSunday == null) {
                break missingId;
            }

            id = R.id.cb_thursday;
            CheckBox cbThursday = ViewBindings.findChildViewById(rootView, id);
            if (cbThursday == null) {
                break missingId;
            }

            id = R.id.cb_tuesday;
            CheckBox cbTuesday = ViewBindings.findChildViewById(rootView, id);
            if (cbTuesday == null) {
                break missingId;
            }

            id = R.id.cb_wednesday;
            CheckBox cbWednesday = ViewBindings.findChildViewById(rootView, id);
            if (cbWednesday == null) {
                break missingId;
            }

            id = R.id.rv_current_settings;
            RecyclerView rvCurrentSettings = ViewBindings.findChildViewById(rootView, id);
            if (rvCurrentSettings == null) {
                break missingId;
            }

            id = R.id.rv_time_range_list;
            RecyclerView rvTimeRangeList = ViewBindings.findChildViewById(rootView, id);
            if (rvTimeRangeList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reaching this line means all fourteen lookups succeeded; the root still has to be a
            // CoordinatorLayout for the cast to succeed.
            return new ActivityWeeklyTimeRangeBinding((CoordinatorLayout) rootView, appBarLayout,
                    btnApply, btnBottomComplete, btnSetAll, cbFriday, cbMonday, cbSaturday, cbSunday,
                    cbThursday, cbTuesday, cbWednesday, rvCurrentSettings, rvTimeRangeList, toolbar);
        }
        // Converts the id left by the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
