/*
 * Binds the fragment_appusedata layout: a ConstraintLayout root holding an
 * IndexFastScrollRecyclerView and a SwipeRefreshLayout. inflate creates the layout and passes its
 * root to bind. bind looks up both children by ID and either returns a new instance or throws
 * naming the missing ID.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public final class FragmentAppusedataBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    
    /**
     * The field is typed IndexFastScrollRecyclerView, not plain RecyclerView, so bind's cast
     * requires the view with R.id.recyclerView in this layout to be of that class.
     */
    @NonNull
    public final IndexFastScrollRecyclerView recyclerView;
    
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Keeps the references exactly as passed, with no null or type checks of its own.
     */
    public FragmentAppusedataBinding(@NonNull ConstraintLayout rootView, 
                                     @NonNull IndexFastScrollRecyclerView recyclerView, 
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
    public static FragmentAppusedataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent together with attachToParent true fails at addView.
     */
    @NonNull
    public static FragmentAppusedataBinding inflate(@NonNull LayoutInflater inflater, 
                                                   @Nullable ViewGroup parent, 
                                                   boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout root, so bind receives the right
        // view.
        View root = inflater.inflate(R.layout.fragment_appusedata, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppusedataBinding bind(@NonNull View rootView) {
        int id;

        // Each null lookup breaks to the throw, leaving id at the ID that was not found.
        getResourceNameId: {
            id = R.id.recyclerView;
            // A view with this ID whose class is a plain RecyclerView makes this cast throw
            // ClassCastException rather than take the null branch.
            IndexFastScrollRecyclerView recyclerView = (IndexFastScrollRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break getResourceNameId;

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) break getResourceNameId;

            // Built only after both lookups are non-null. The cast of rootView throws if the
            // layout root is not a ConstraintLayout.
            return new FragmentAppusedataBinding(
                    (ConstraintLayout) rootView,
                    recyclerView,
                    swipeRefreshLayout
            );
        }

        // A required view is missing: report the ID that was last looked up
        String name = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the last-tried ID's full resource name appended to
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
