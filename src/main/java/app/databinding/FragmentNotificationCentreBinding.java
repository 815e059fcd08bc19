/*
 * Binds the fragment_notification_centre layout, whose root is a CoordinatorLayout, to typed
 * fields for the app bar, toolbar, pull-to-refresh container, list, progress bar, error-state view
 * and floating button. The inflate overloads inflate the layout and delegate to bind. bind
 * resolves seven required IDs one after another and routes the first absent one to missing.
 * missing turns that ID into its resource name and throws, so a returned binding always has every
 * field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentErrorStates;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of layout fragment_notification_centre: the notifications list under its toolbar, with progress, error states and a back-to-top button.
 */
public final class FragmentNotificationCentreBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, unlike the view fields, which callers read
     * directly.
     */
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final Toolbar toolbar;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final UIComponentErrorStates errorStates;
    @NonNull public final FloatingActionButton fab;

    /**
     * Private, so an instance can only come from bind or inflate, after every lookup has
     * succeeded.
     */
    private FragmentNotificationCentreBinding(@NonNull CoordinatorLayout rootView, AppBarLayout appBarLayout, Toolbar toolbar, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, ProgressBar progressBar, UIComponentErrorStates errorStates, FloatingActionButton fab) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.errorStates = errorStates;
        this.fab = fab;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationCentreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationCentreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root, which bind needs. Here
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_notification_centre, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationCentreBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and the first null ends the method. With toolbar missing, the
        // message names id/toolbar even if later views are also absent.
        id = R.id.app_bar_layout;
        // findChildViewById searches below the root only, so the CoordinatorLayout's own ID is
        // never matched.
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) return missing(rootView, id);
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) return missing(rootView, id);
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
        if (errorStates == null) return missing(rootView, id);
        id = R.id.fab;
        FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
        if (fab == null) return missing(rootView, id);
        // The cast comes last, so a root of another class fails with ClassCastException only after
        // all seven views are found.
        return new FragmentNotificationCentreBinding((CoordinatorLayout) rootView, appBarLayout, toolbar, swipeRefresh, recyclerView, progressBar, errorStates, fab);
    }

    /**
     * Always throws. The return type only lets bind write return missing(...).
     */
    private static FragmentNotificationCentreBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
