/*
 * Binds the activity_weekly_start_time layout, whose CoordinatorLayout root holds an app bar with
 * toolbar, three action texts, seven day check boxes, two lists and three labels, to typed final
 * fields. Either inflate overload creates the tree and hands the root to bind, which resolves
 * every child by id and returns a complete binding. If any one child is missing, bind throws
 * instead. The fields are assigned once in the constructor and never change, so each binding
 * belongs to exactly one inflated tree.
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
 * bind resolves children in field order, which here is alphabetical by resource id, so the first
 * missing id reported follows that order rather than the visual layout.
 */
public final class ActivityWeeklyStartTimeBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout because bind casts the inflated root to that class; getRoot
     * returns this field.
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
     * The seven day check boxes are separate, unrelated fields declared in alphabetical order of
     * day name, Friday through Wednesday, not in week order.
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
     * Two independent RecyclerViews are bound; the binding sets neither an adapter nor a layout
     * manager on either one.
     */
    @NonNull
    public final RecyclerView rvCurrentSettings;

    @NonNull
    public final RecyclerView rvStartTimeList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvDailyLabel;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvSelectDay;

    /**
     * Only copies the eighteen arguments into fields; there is no validation here, so non-null
     * values are guaranteed only when bind is the caller.
     */
    public ActivityWeeklyStartTimeBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull TextView btnApply,
            @NonNull TextView btnBottomComplete, @NonNull TextView btnSetAll,
            @NonNull CheckBox cbFriday, @NonNull CheckBox cbMonday,
            @NonNull CheckBox cbSaturday, @NonNull CheckBox cbSunday,
            @NonNull CheckBox cbThursday, @NonNull CheckBox cbTuesday,
            @NonNull CheckBox cbWednesday, @NonNull RecyclerView rvCurrentSettings,
            @NonNull RecyclerView rvStartTimeList, @NonNull Toolbar toolbar,
            @NonNull TextView tvDailyLabel, @NonNull TextView tvDesc, @NonNull TextView tvSelectDay) {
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
        this.rvStartTimeList = rvStartTimeList;
        this.toolbar = toolbar;
        this.tvDailyLabel = tvDailyLabel;
        this.tvDesc = tvDesc;
        this.tvSelectDay = tvSelectDay;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWeeklyStartTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving the returned root detached and
        // without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeeklyStartTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachment off keeps the return value as the layout root rather than
        // parent; parent, when given, still supplies layout params.
        View root = inflater.inflate(R.layout.activity_weekly_start_time, parent, false);
        // A true attachToParent with a null parent would reach addView on null, so callers that
        // attach must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWeeklyStartTimeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Example: if cb_monday is absent, id holds R.id.cb_monday at the break, and the lookups
        // from cb_saturday onward never run.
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

            id = R.id.rv_start_time_list;
            RecyclerView rvStartTimeList = ViewBindings.findChildViewById(rootView, id);
            if (rvStartTimeList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_daily_label;
            TextView tvDailyLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyLabel == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_select_day;
            TextView tvSelectDay = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectDay == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a CoordinatorLayout, otherwise a
            // ClassCastException is thrown even though all children were found.
            return new ActivityWeeklyStartTimeBinding((CoordinatorLayout) rootView, appBarLayout,
                    btnApply, btnBottomComplete, btnSetAll, cbFriday, cbMonday, cbSaturday,
                    cbSunday, cbThursday, cbTuesday, cbWednesday, rvCurrentSettings, rvStartTimeList,
                    toolbar, tvDailyLabel, tvDesc, tvSelectDay);
        }
        // Reports the missing view by its full resource name instead of the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
