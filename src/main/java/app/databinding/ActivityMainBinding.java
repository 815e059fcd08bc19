/*
 * Gives typed access to the seven named views of the activity_main layout. Both inflate methods
 * inflate the layout without attaching it and then call bind. bind finds each child by id and
 * stops at the first missing one with a NullPointerException naming it. Otherwise it hands the
 * views to the constructor, which stores them unchanged.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.elsator.android.views.widgets.NonSwipeableViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of layout activity_main. */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as NonSwipeableViewPager, so the view under view_pager must be that class or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final TextView messageCountBadge;

  @NonNull
  public final FrameLayout mainFragmentContainer;

  @NonNull
  public final LinearLayout ratingBar;

  @NonNull
  public final ImageView ratingBarClose;

  @NonNull
  public final RatingBar ratingBarStars;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull NonSwipeableViewPager viewPager, @NonNull BottomNavigationView bottomNavigation, @NonNull TextView messageCountBadge, @NonNull FrameLayout mainFragmentContainer, @NonNull LinearLayout ratingBar, @NonNull ImageView ratingBarClose, @NonNull RatingBar ratingBarStars) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.bottomNavigation = bottomNavigation;
    this.messageCountBadge = messageCountBadge;
    this.mainFragmentContainer = mainFragmentContainer;
    this.ratingBar = ratingBar;
    this.ratingBarClose = ratingBarClose;
    this.ratingBarStars = ratingBarStars;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which bind
    // needs; attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Tracks the id being sought, so the failure path after the block can name it.
    int id;
    missingId: {
      id = R.id.view_pager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        // Leaves the labelled block at once; the later lookups are skipped and id still holds
        // R.id.view_pager.
        break missingId;
      }
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }
      id = R.id.message_count_badge;
      TextView messageCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (messageCountBadge == null) {
        break missingId;
      }
      id = R.id.main_fragment_container;
      FrameLayout mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }
      id = R.id.rating_bar;
      LinearLayout ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }
      id = R.id.rating_bar_close;
      ImageView ratingBarClose = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarClose == null) {
        break missingId;
      }
      id = R.id.rating_bar_stars;
      RatingBar ratingBarStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarStars == null) {
        break missingId;
      }
      // Casting the root last means a wrong root type shows up as ClassCastException only when all
      // seven children exist.
      return new ActivityMainBinding((ConstraintLayout) rootView, viewPager, bottomNavigation, messageCountBadge, mainFragmentContainer, ratingBar, ratingBarClose, ratingBarStars);
    }
    // Turns the numeric id into its package-qualified resource name, for example one ending in
    // :id/rating_bar when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
