/*
 * Inflates coordinator_pager and exposes its CoordinatorLayout root and the NonSwipeableViewPager
 * with ID main_pager, optionally adding the root to a given parent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.views.widgets.NonSwipeableViewPager;

/**
 * A view binding with access to the views in its layout file.
 */
public final class CoordinatorPagerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NonSwipeableViewPager mainPager;

  public CoordinatorPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NonSwipeableViewPager mainPager) {
    this.rootView = rootView;
    this.mainPager = mainPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorPagerBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the parent only supplies layout
    // params. When attachToParent is true, the next line adds the view explicitly, which requires
    // parent to be non-null.
    View root = inflater.inflate(com.elsator.android.R.layout.coordinator_pager, parent, false);
    if (attachToParent) parent.addView(root);
    // The pager is found with plain findViewById and cast; this path raises no missing-view
    // exception of its own.
    return new CoordinatorPagerBinding((CoordinatorLayout) root,
        (NonSwipeableViewPager) root.findViewById(com.elsator.android.R.id.main_pager));
  }
}
