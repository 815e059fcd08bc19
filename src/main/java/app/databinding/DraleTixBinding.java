/*
 * Binds drale_tix, a root holding a TabLayout and a ViewPager plus three plain views with IDs
 * button, fab and title_view. inflate creates the tree, and bind fetches the five children in that
 * order. The binding exists only if all of them are found; otherwise a NullPointerException names
 * the missing ID. getRoot returns the ConstraintLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/** View binding of layout drale_tix. */
public final class DraleTixBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View button;

  @NonNull
  public final View fab;

  /**
   * The binding only finds the TabLayout and the ViewPager; nothing here connects them.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View titleView;

  /**
   * This is the androidx.viewpager ViewPager class, not ViewPager2.
   */
  @NonNull
  public final ViewPager viewPager;

  public DraleTixBinding(@NonNull ConstraintLayout rootView, @NonNull View button, @NonNull View fab, @NonNull TabLayout tabLayout, @NonNull View titleView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.button = button;
    this.fab = fab;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraleTixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraleTixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout parameters until addView
    // below.
    View root = inflater.inflate(R.layout.drale_tix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraleTixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first required ID. If button is missing, the error names it even when later IDs are
      // missing too.
      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.fab;
      View fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The cast requires drale_tix to have a ConstraintLayout root.
      return new DraleTixBinding((ConstraintLayout) rootView, button, fab, tabLayout, titleView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
