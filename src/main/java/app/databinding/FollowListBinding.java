/*
 * Binds the follow_list layout to five child views under a ConstraintLayout root. The constructor
 * is private, so inflate or bind is the only way to get an instance. bind reaches the constructor
 * only after every lookup has found its view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentErrorStates;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of layout follow_list: one followers or following list with its progress, error states and back-to-top button.
 */
public final class FollowListBinding implements ViewBinding {
    /**
     * Private; outside code reaches the root through getRoot.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final UIComponentErrorStates errorStates;
    @NonNull public final FloatingActionButton fab;

    /**
     * Being private, no instance can exist with unchecked fields; bind is its sole caller.
     */
    private FollowListBinding(@NonNull ConstraintLayout rootView, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, ProgressBar progressBar, UIComponentErrorStates errorStates, FloatingActionButton fab) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.errorStates = errorStates;
        this.fab = fab;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FollowListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FollowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflate keeps the returned view the new root for bind; parent must
        // be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.follow_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FollowListBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.swipe_refresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) return missing(rootView, id);
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) return missing(rootView, id);
        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) return missing(rootView, id);
        id = R.id.error_states;
        UIComponentErrorStates errorStates = ViewBindings.findChildViewById(rootView, id);
        // Lookups run in field order and stop at the first absent ID. For example, a layout
        // lacking error_states fails here after three lookups succeed, and fab is never looked up.
        if (errorStates == null) return missing(rootView, id);
        id = R.id.fab;
        FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
        if (fab == null) return missing(rootView, id);
        // Needs the layout root to be a ConstraintLayout, or the cast throws ClassCastException.
        return new FollowListBinding((ConstraintLayout) rootView, swipeRefresh, recyclerView, progressBar, errorStates, fab);
    }

    /**
     * Never returns normally. The return type lets bind write return missing(...) at each failed
     * lookup, and the thrown message carries the ID's resource name.
     */
    private static FollowListBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
