/*
 * Gives typed, final access to the views of the activity_use_log layout: a Toolbar, a search area
 * made of a ConstraintLayout with an EditText and two ImageViews, a SwipeRefreshLayout and an
 * IndexFastScrollRecyclerView under a CoordinatorLayout root. inflate inflates the layout and
 * passes its root to bind. bind looks up the seven child ids in a fixed order and builds the
 * binding only if all of them exist. Otherwise it throws naming the first id that was not found.
 */
package com.obteza.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obteza.child.R;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public final class ActivityUseLogBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayout clSearch;

    @NonNull
    public final EditText edtInput;

    @NonNull
    public final ImageView ivIconClean;

    @NonNull
    public final ImageView ivIconSearch;

    /**
     * Typed as the library's IndexFastScrollRecyclerView, so the layout must use that class for
     * this id; a plain RecyclerView under it would fail with ClassCastException when bind assigns
     * it.
     */
    @NonNull
    public final IndexFastScrollRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final Toolbar toolbar;

    public ActivityUseLogBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstraintLayout clSearch,
            @NonNull EditText edtInput, @NonNull ImageView ivIconClean, @NonNull ImageView ivIconSearch,
            @NonNull IndexFastScrollRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.clSearch = clSearch;
        this.edtInput = edtInput;
        this.ivIconClean = ivIconClean;
        this.ivIconSearch = ivIconSearch;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUseLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUseLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent only supplies layout params for the root here; attaching is done by
        // the addView below, which requires parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_use_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUseLogBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // id always holds the last id tried, so a break leaves it naming the missing view. For
        // example, a layout without recyclerView breaks after four successful lookups with id set
        // to R.id.recyclerView.
        missingId: {
            id = R.id.clSearch;
            ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
            if (clSearch == null) {
                break missingId;
            }

            id = R.id.edtInput;
            EditText edtInput = ViewBindings.findChildViewById(rootView, id);
            if (edtInput == null) {
                break missingId;
            }

            id = R.id.ivIconClean;
            ImageView ivIconClean = ViewBindings.findChildViewById(rootView, id);
            if (ivIconClean == null) {
                break missingId;
            }

            // The field ivIconSearch is filled from the id spelled ivIconSrarch, so the layout
            // must declare that exact id. Changing the id in the layout without changing this line
            // makes bind throw, while the field name can change freely.
            id = R.id.ivIconSrarch;
            ImageView ivIconSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivIconSearch == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            IndexFastScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The CoordinatorLayout cast happens last, so a root of another type fails only after
            // every child was found.
            return new ActivityUseLogBinding((CoordinatorLayout) rootView, clSearch, edtInput, ivIconClean, ivIconSearch,
                    recyclerView, swipeRefreshLayout, toolbar);
        }
        // Turns the failing numeric id into its resource name for the message. There is no
        // fallback, so bind either returns a complete binding or throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
