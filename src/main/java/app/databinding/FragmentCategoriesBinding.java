/*
 * Binds fragment_categories: a CoordinatorLayout root with a progress bar, error states, tab row,
 * toolbar and non-swipeable pager. Both inflate overloads end in bind, which looks up the five
 * children in order. It builds the binding only when all are found, and otherwise throws a
 * NullPointerException with the absent ID's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.elsator.android.views.widgets.NonSwipeableViewPager;
import com.elsator.android.views.widgets.UIComponentErrorStates;
import com.google.android.material.tabs.TabLayout;

/** View binding of layout fragment_categories. */
public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final UIComponentErrorStates errorStates;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  public FragmentCategoriesBinding(@NonNull CoordinatorLayout rootView, @NonNull ProgressBar progressBar, @NonNull UIComponentErrorStates errorStates, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.errorStates = errorStates;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without a parent to resolve against, and
    // the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of parent, which bind needs;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // The IDs here are camelCase (progressBar, errorStates), so they must match the layout's IDs
    // exactly. The first lookup that returns null breaks out with id naming it; for example, a
    // missing tabLayout is reported after progressBar and errorStates are found.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.errorStates;
      UIComponentErrorStates errorStates = ViewBindings.findChildViewById(rootView, id);
      if (errorStates == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The cast requires a CoordinatorLayout root; another type throws ClassCastException after
      // all lookups pass.
      return new FragmentCategoriesBinding((CoordinatorLayout) rootView, progressBar, errorStates, tabLayout, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
