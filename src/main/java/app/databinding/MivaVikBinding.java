/*
 * Binds the miva_vik layout: an app bar with a TabLayout, a ViewPager, back and explore controls,
 * a progress view and an included renewal section, all under a root ConstraintLayout. inflate
 * builds the tree and delegates to bind. bind finds seven views by id and wraps the included
 * section in its own RenewalLayoutBinding. It then returns a binding that holds all of them, or it
 * throws a NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.elsator.android.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/** View binding of layout miva_vik. */
public final class MivaVikBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * backButton, exploreButton and progressBar are typed only as View, so any widget-specific calls
   * need a cast.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final View exploreButton;

  @NonNull
  public final View progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * A nested binding rather than a view: it gives typed access to the children of the included
   * renewal_layout section.
   */
  @NonNull
  public final RenewalLayoutBinding renewalLayout;

  public MivaVikBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull View backButton, @NonNull View exploreButton, @NonNull View progressBar, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull RenewalLayoutBinding renewalLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.exploreButton = exploreButton;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.renewalLayout = renewalLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MivaVikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MivaVikBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the inflater does not attach the root.
    View root = inflater.inflate(R.layout.miva_vik, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MivaVikBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from app_bar_layout through renewal_layout, and id tracks the current one.
    // Any null result breaks out with id naming that view, and the remaining lookups are skipped.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.back_button;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.explore_button;
      View exploreButton = ViewBindings.findChildViewById(rootView, id);
      if (exploreButton == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // renewal_layout is checked for presence like the other views before its subtree is bound.
      id = R.id.renewal_layout;
      View renewalLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (renewalLayoutView == null) {
        break missingId;
      }
      // Runs only after all seven lookups succeed; the root of the included section is handed to
      // RenewalLayoutBinding.bind, and its result becomes the renewalLayout field.
      RenewalLayoutBinding renewalLayout = RenewalLayoutBinding.bind(renewalLayoutView);
      // The root must be a ConstraintLayout for this cast to succeed.
      return new MivaVikBinding((ConstraintLayout) rootView, appBarLayout, backButton, exploreButton, progressBar, tabLayout, viewPager, renewalLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
