/*
 * Binds the watch_history screen, whose root is a CoordinatorLayout, to typed fields. These are
 * the back button, list, separator, retry text, empty states, swipe-to-refresh container and a
 * nested LoadingItemBinding for the included loading row. inflate creates the layout and passes
 * its root to bind. bind resolves each view in a fixed order through nested null checks and
 * throws, naming the first id not found. The nested binding is created from the included row's
 * root as soon as that root is found, before the later lookups run.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.elsator.android.mylibrary.CustomSwipeToRefresh;
import com.elsator.android.views.widgets.CustomRecyclerView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * View binding of layout watch_history: the watch history list with its loading item, retry text
 * and empty states.
 */
public final class WatchHistoryBinding implements ViewBinding {
    /**
     * Private, unlike the other fields, and reached through getRoot.
     */
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final AppCompatImageView backButton;
    /**
     * A binding of its own rather than a view; the loading row's views are reached through it.
     */
    @NonNull public final LoadingItemBinding loadingState;
    @NonNull public final CustomRecyclerView recyclerView;
    @NonNull public final View separator;
    @NonNull public final AppCompatTextView retryText;
    @NonNull public final UIComponentEmptyStates emptyStates;
    @NonNull public final CustomSwipeToRefresh swipeRefresh;

    public WatchHistoryBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatImageView backButton,
            @NonNull LoadingItemBinding loadingState, @NonNull CustomRecyclerView recyclerView, @NonNull View separator,
            @NonNull AppCompatTextView retryText, @NonNull UIComponentEmptyStates emptyStates,
            @NonNull CustomSwipeToRefresh swipeRefresh) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.loadingState = loadingState;
        this.recyclerView = recyclerView;
        this.separator = separator;
        this.retryText = retryText;
        this.emptyStates = emptyStates;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WatchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the root is returned, then added by hand only when
        // attachToParent is true. That case requires a non-null parent.
        View root = inflater.inflate(R.layout.watch_history, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static WatchHistoryBinding bind(@NonNull View rootView) {
        // As each check passes, id moves on to the next lookup. When one fails, the nesting
        // unwinds to the throw below with id still set to the lookup that failed.
        int id = R.id.back_button;
        AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.loading_state;
            // Found as a plain View because it is the root of an included layout. It is then
            // wrapped by LoadingItemBinding.bind.
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading != null) {
                // Runs before recycler_view and the later views are looked up, so the nested
                // binding is built even when one of those lookups then fails.
                LoadingItemBinding loadingState = LoadingItemBinding.bind(loading);
                id = R.id.recycler_view;
                CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.separator;
                    View separator = ViewBindings.findChildViewById(rootView, id);
                    if (separator != null) {
                        id = R.id.retry_text;
                        AppCompatTextView retryText = ViewBindings.findChildViewById(rootView, id);
                        if (retryText != null) {
                            // emptyStates is bound from the id error_states.
                            id = R.id.error_states;
                            UIComponentEmptyStates emptyStates = ViewBindings.findChildViewById(rootView, id);
                            if (emptyStates != null) {
                                id = R.id.swipe_refresh;
                                CustomSwipeToRefresh swipeRefresh = ViewBindings.findChildViewById(rootView, id);
                                if (swipeRefresh != null) {
                                    // Reached only when all seven lookups succeed. The root must
                                    // be a CoordinatorLayout for this cast.
                                    return new WatchHistoryBinding((CoordinatorLayout) rootView, backButton, loadingState,
                                            recyclerView, separator, retryText, emptyStates, swipeRefresh);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
