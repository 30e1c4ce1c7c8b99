/*
 * Binds the fragment_app_use_weekly layout to typed fields for its ConstraintLayout root, a
 * RecyclerView and a SwipeRefreshLayout. The structure matches the daily binding, but the layout
 * resource differs. inflate produces the root and forwards it to bind, which resolves both
 * children by ID or throws naming the missing one.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

public final class FragmentAppUseWeeklyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under this layout's root by R.id.recyclerView. Other layouts using the same ID resolve
     * it under their own roots.
     */
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Stores the three views as given. bind is the only place shown that supplies them, after
     * checking each for null.
     */
    public FragmentAppUseWeeklyBinding(@NonNull ConstraintLayout rootView, 
                                       @NonNull RecyclerView recyclerView, 
                                       @NonNull SwipeRefreshLayout swipeRefreshLayout
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppUseWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static FragmentAppUseWeeklyBinding inflate(@NonNull LayoutInflater inflater, 
                                                    @Nullable ViewGroup parent, 
                                                    boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself. Attaching happens
        // afterwards, only if requested.
        View root = inflater.inflate(R.layout.fragment_app_use_weekly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppUseWeeklyBinding bind(@NonNull View rootView) {
        int id;

        // The two lookups run in order. The first null breaks out with id naming the view that was
        // missing.
        getResourceNameId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break getResourceNameId;

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) break getResourceNameId;

            // rootView is cast to ConstraintLayout only after both children are found, so a
            // missing child is always reported first.
            return new FragmentAppUseWeeklyBinding(
                    (ConstraintLayout) rootView,
                    recyclerView,
                    swipeRefreshLayout
            );
        }

        // A required view is missing: report the ID that was last looked up
        String name = rootView.getResources().getResourceName(id);
        // The message uses the full resource name of the last ID tried, e.g. the
        // "package:id/swipeRefreshLayout" form when the second lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
