/*
 * Binds the fragment_completed_tasks layout, whose root is a LinearLayout, to four typed child
 * fields: a ProgressBar, a RecyclerView, a TextView and a SuperTextView. inflate inflates the
 * layout and forwards its root to bind. bind resolves the four children by ID in order and throws
 * naming the first missing one. Otherwise it returns an instance whose references stay fixed.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;
import com.coorchice.library.SuperTextView;

public final class FragmentCompletedTasksBinding implements ViewBinding {
    /**
     * Typed LinearLayout because bind casts the received root to that type. getRoot returns it
     * unchanged.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressLoading;
    
    @NonNull
    public final RecyclerView rvCompletedTasks;
    
    @NonNull
    public final TextView tvEmpty;

    /**
     * Found by R.id.tvSelectDate, the same ID the dashboard binding uses. Each binding searches
     * only under its own root.
     */
    @NonNull
    public final SuperTextView tvSelectDate;

    /**
     * Every parameter has a distinct type, so a misordered call would fail to compile.
     */
    public FragmentCompletedTasksBinding(@NonNull LinearLayout rootView, 
                                         @NonNull ProgressBar progressLoading,
                                         @NonNull RecyclerView rvCompletedTasks, 
                                         @NonNull TextView tvEmpty, 
                                         @NonNull SuperTextView tvSelectDate
                                    ) {
        this.rootView = rootView;
        this.progressLoading = progressLoading;
        this.rvCompletedTasks = rvCompletedTasks;
        this.tvEmpty = tvEmpty;
        this.tvSelectDate = tvSelectDate;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCompletedTasksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static FragmentCompletedTasksBinding inflate(@NonNull LayoutInflater inflater, 
                                                      @Nullable ViewGroup parent, 
                                                      boolean attachToParent) {
        // attachToRoot is false, so the layout root, not parent, is returned and passed to bind.
        View root = inflater.inflate(R.layout.fragment_completed_tasks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCompletedTasksBinding bind(@NonNull View rootView) {
        int id;

        // Four lookups run in sequence. Any null jumps past the return to the throw, with id left
        // at the failing ID.
        getResourceNameId: {
            id = R.id.progress_loading;
            ProgressBar progressLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) break getResourceNameId;

            id = R.id.rv_completed_tasks;
            RecyclerView rvCompletedTasks = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCompletedTasks == null) break getResourceNameId;

            id = R.id.tv_empty;
            TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) break getResourceNameId;

            // Worked case: if the first three views exist but tvSelectDate does not, id equals
            // R.id.tvSelectDate at the break, and the exception names it.
            id = R.id.tvSelectDate;
            SuperTextView tvSelectDate = (SuperTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectDate == null) break getResourceNameId;

            // The root is cast to LinearLayout only here, after all four children are found, so a
            // missing child is reported before a wrong root type.
            return new FragmentCompletedTasksBinding(
                    (LinearLayout) rootView,
                    progressLoading,
                    rvCompletedTasks,
                    tvEmpty,
                    tvSelectDate
            );
        }

        // A required view is missing: report the ID that was last looked up
        String name = rootView.getResources().getResourceName(id);
        // The message holds the full resource name of the last ID looked up, in the
        // "package:type/entry" form.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
