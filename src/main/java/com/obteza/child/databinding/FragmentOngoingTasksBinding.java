/*
 * Holds the root LinearLayout of the fragment_ongoing_tasks layout and six children: a warning
 * LinearLayout, three RecyclerViews, a SwipeRefreshLayout and an empty-state TextView. inflate
 * builds the hierarchy from R.layout.fragment_ongoing_tasks and hands its root to bind. bind finds
 * each child by ID and either calls the constructor or throws a NullPointerException naming the
 * first ID it cannot find. All fields are final and are assigned once.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class FragmentOngoingTasksBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llWarning;

    @NonNull
    public final RecyclerView rvActiveTasks;

    @NonNull
    public final RecyclerView rvPausedTasks;

    @NonNull
    public final RecyclerView rvPendingTasks;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvEmpty;

    /**
     * bind passes the three RecyclerViews in the order active, paused, pending. They share a type,
     * so reordering these parameters would compile yet attach each list to the wrong view.
     */
    public FragmentOngoingTasksBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llWarning,
            @NonNull RecyclerView rvActiveTasks,
            @NonNull RecyclerView rvPausedTasks,
            @NonNull RecyclerView rvPendingTasks,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.llWarning = llWarning;
        this.rvActiveTasks = rvActiveTasks;
        this.rvPausedTasks = rvPausedTasks;
        this.rvPendingTasks = rvPendingTasks;
        this.swipeRefresh = swipeRefresh;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root comes back detached.
     */
    @NonNull
    public static FragmentOngoingTasksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, which is dereferenced to add the root.
     */
    @NonNull
    public static FragmentOngoingTasksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the returned view is the layout's own root for
        // bind to search and cast; any attaching happens afterwards.
        View root = inflater.inflate(R.layout.fragment_ongoing_tasks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOngoingTasksBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after an early exit it still names the view that was not
        // found.
        int id;
        // Lookups stop at the first null, so if both rv_active_tasks and tv_empty are missing,
        // only rv_active_tasks is reported.
        missingId: {
            id = R.id.llWarning;
            LinearLayout llWarning = ViewBindings.findChildViewById(rootView, id);
            if (llWarning == null) {
                break missingId;
            }

            id = R.id.rv_active_tasks;
            RecyclerView rvActiveTasks = ViewBindings.findChildViewById(rootView, id);
            if (rvActiveTasks == null) {
                break missingId;
            }

            id = R.id.rv_paused_tasks;
            RecyclerView rvPausedTasks = ViewBindings.findChildViewById(rootView, id);
            if (rvPausedTasks == null) {
                break missingId;
            }

            id = R.id.rv_pending_tasks;
            RecyclerView rvPendingTasks = ViewBindings.findChildViewById(rootView, id);
            if (rvPendingTasks == null) {
                break missingId;
            }

            // The field is swipeRefresh, from the ID swipe_refresh; underscored IDs map to
            // camel-case fields, so both must change together.
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // Casting the root only after all six children resolve means a root that is not a
            // LinearLayout fails with ClassCastException, not the missing-ID error.
            return new FragmentOngoingTasksBinding((LinearLayout) rootView, llWarning,
                    rvActiveTasks, rvPausedTasks, rvPendingTasks,
                    swipeRefresh, tvEmpty);
        }
        // Translates the failing numeric ID into its resource name; reached only by breaking out
        // of the block above.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks any bound ID surfaces as this NullPointerException when bind or
        // inflate is called, not later when the field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
