/*
 * Binds the fragment_app_use_daily layout: a ConstraintLayout root holding a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the layout and passes its root to bind. bind looks up both
 * children by ID and throws, naming the ID, if either is missing.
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

public final class FragmentAppUseDailyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * R.id.recyclerView and R.id.swipeRefreshLayout are also looked up by other bindings. Each
     * lookup searches only under the root handed to that binding's bind, so the IDs do not collide
     * between layouts.
     */
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The two children have different types, so a swapped argument would fail to compile.
     */
    public FragmentAppUseDailyBinding(@NonNull ConstraintLayout rootView, 
                                      @NonNull RecyclerView recyclerView, 
                                      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppUseDailyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws at addView.
     */
    @NonNull
    public static FragmentAppUseDailyBinding inflate(@NonNull LayoutInflater inflater, 
                                                   @Nullable ViewGroup parent, 
                                                   boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root, which is what bind
        // expects.
        View root = inflater.inflate(R.layout.fragment_app_use_daily, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppUseDailyBinding bind(@NonNull View rootView) {
        int id;

        // Worked case: if recyclerView is found but swipeRefreshLayout is not, id is
        // R.id.swipeRefreshLayout when the break runs, and the message names it.
        getResourceNameId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break getResourceNameId;

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) break getResourceNameId;

            // Reached only when both lookups are non-null. The cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new FragmentAppUseDailyBinding(
                (ConstraintLayout) rootView,
                recyclerView,
                swipeRefreshLayout
            );
        }

        // A required view is missing: report the ID that was last looked up
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
