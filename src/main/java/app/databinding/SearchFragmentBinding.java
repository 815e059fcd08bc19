/*
 * Binds the search_fragment layout: a back button, a SearchView, a filter RecyclerView, a
 * swipe-to-refresh container, a results RecyclerView, an empty-state widget and a placeholder
 * view. bind finds the seven children in order and throws on the first one missing. The private
 * constructor then stores each child under its own name and also copies three of them into four
 * alias fields. Aliases and originals are the same objects, so a change made through either name
 * affects the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * View binding of layout search_fragment: the search box, the filter chips, the results list and the empty state.
 */
public final class SearchFragmentBinding implements ViewBinding {
    /**
     * Private, unlike the child fields; within this class only getRoot hands it out.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView backButton;
    @NonNull public final SearchView searchView;
    @NonNull public final RecyclerView rcvFilters;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final RecyclerView rcvAll;
    @NonNull public final UIComponentEmptyStates emptyState;
    @NonNull public final View placeholderView;
    /** The same view as {@link #rcvFilters}, under the other name the screen uses. */
    @NonNull public final RecyclerView filterChipsRecyclerView;
    /** The same view as {@link #rcvAll}, under the other name the screen uses. */
    @NonNull public final RecyclerView resultsRecyclerView;
    /** The same view as {@link #rcvAll}, under the other name the screen uses. */
    @NonNull public final RecyclerView recyclerView;
    /** The same view as {@link #swipeRefresh}, under the other name the screen uses. */
    @NonNull public final SwipeRefreshLayout resultsView;

    /**
     * Every argument lands in at least one field. rcvAll is stored three times, and rcvFilters and
     * swipeRefresh twice each.
     */
    private SearchFragmentBinding(@NonNull ConstraintLayout rootView, AppCompatImageView backButton, SearchView searchView, RecyclerView rcvFilters, SwipeRefreshLayout swipeRefresh, RecyclerView rcvAll, UIComponentEmptyStates emptyState, View placeholderView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.searchView = searchView;
        this.rcvFilters = rcvFilters;
        this.swipeRefresh = swipeRefresh;
        this.rcvAll = rcvAll;
        this.emptyState = emptyState;
        this.placeholderView = placeholderView;
        // The aliases are copied from the parameters rather than looked up again, so each alias
        // always refers to the same object as its primary field.
        this.filterChipsRecyclerView = rcvFilters;
        this.resultsRecyclerView = rcvAll;
        this.recyclerView = rcvAll;
        this.resultsView = swipeRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always passed false for attaching. A request to attach is carried out by
        // the explicit addView afterwards, which throws when parent is null.
        View root = inflater.inflate(R.layout.search_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SearchFragmentBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when one returns null, missing receives exactly
        // the id that failed. For example, it receives rcv_all when the results list is absent
        // from the layout.
        int id;
        id = R.id.back_button;
        AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) return missing(rootView, id);
        id = R.id.search_view;
        SearchView searchView = ViewBindings.findChildViewById(rootView, id);
        if (searchView == null) return missing(rootView, id);
        id = R.id.rcv_filters;
        RecyclerView rcvFilters = ViewBindings.findChildViewById(rootView, id);
        if (rcvFilters == null) return missing(rootView, id);
        id = R.id.swipe_refresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) return missing(rootView, id);
        id = R.id.rcv_all;
        RecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
        if (rcvAll == null) return missing(rootView, id);
        id = R.id.empty_state;
        // The assignment casts the generic lookup result. A view with this id that is not a
        // UIComponentEmptyStates would throw a ClassCastException here rather than reach missing.
        UIComponentEmptyStates emptyState = ViewBindings.findChildViewById(rootView, id);
        if (emptyState == null) return missing(rootView, id);
        id = R.id.placeholder_view;
        View placeholderView = ViewBindings.findChildViewById(rootView, id);
        if (placeholderView == null) return missing(rootView, id);
        // The root is cast to ConstraintLayout, so the layout's top element must be one.
        return new SearchFragmentBinding((ConstraintLayout) rootView, backButton, searchView, rcvFilters, swipeRefresh, rcvAll, emptyState, placeholderView);
    }

    /**
     * Always throws. The declared return type exists only so that bind can end each failed branch
     * with a return statement.
     */
    private static SearchFragmentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
