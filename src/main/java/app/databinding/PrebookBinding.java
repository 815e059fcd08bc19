/*
 * Gives typed access to the views of the prebook layout, so callers use fields instead of repeated
 * id lookups. The inflate overloads build the tree from R.layout.prebook and pass its root to
 * bind. bind looks up fifteen required children by id in a fixed order and constructs the binding
 * only when every one is found; otherwise it throws, naming the first id that was missing. getRoot
 * returns the ConstraintLayout at the top of the tree, and one Toolbar instance is exposed under
 * two field names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentVideoPlayer2;
import com.elsator.android.views.widgets.UIEmptyState;
import com.google.android.material.button.MaterialButton;

/** View binding of layout prebook. */
public final class PrebookBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it is given to ConstraintLayout, so a layout
   * with another root type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View a_2;

  /**
   * Found by R.id.bottom_navigation; the constructor stores the same Toolbar in toolbarLayout as
   * well, so both fields always refer to one object.
   */
  @NonNull
  public final Toolbar bottomNavigation;

  /** The screen's toolbar, under the name the premium tab's scroll handling hides it by. */
  @NonNull
  public final Toolbar toolbarLayout;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View stickyBar;

  @NonNull
  public final UIComponentVideoPlayer2 videoPlayer;

  @NonNull
  public final UIEmptyState emptyState;

  @NonNull
  public final NestedScrollView mainContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView modulesText;

  @NonNull
  public final TextView ctaText;

  @NonNull
  public final TextView syllabusTitle;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final MaterialButton ctaButton;

  @NonNull
  public final RecyclerView syllabusList;

  /**
   * Stores each argument as given, without checks; toolbarLayout has no parameter of its own and
   * is filled from bottomNavigation.
   */
  public PrebookBinding(@NonNull ConstraintLayout rootView, @NonNull View a_2, @NonNull Toolbar bottomNavigation, @NonNull View loadingView, @NonNull View stickyBar, @NonNull UIComponentVideoPlayer2 videoPlayer, @NonNull UIEmptyState emptyState, @NonNull NestedScrollView mainContainer, @NonNull TextView title, @NonNull TextView durationText, @NonNull TextView modulesText, @NonNull TextView ctaText, @NonNull TextView syllabusTitle, @NonNull TextView discountLabel, @NonNull MaterialButton ctaButton, @NonNull RecyclerView syllabusList) {
    this.rootView = rootView;
    this.a_2 = a_2;
    this.bottomNavigation = bottomNavigation;
    this.toolbarLayout = bottomNavigation;
    this.loadingView = loadingView;
    this.stickyBar = stickyBar;
    this.videoPlayer = videoPlayer;
    this.emptyState = emptyState;
    this.mainContainer = mainContainer;
    this.title = title;
    this.durationText = durationText;
    this.modulesText = modulesText;
    this.ctaText = ctaText;
    this.syllabusTitle = syllabusTitle;
    this.discountLabel = discountLabel;
    this.ctaButton = ctaButton;
    this.syllabusList = syllabusList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static PrebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it
   * directly.
   */
  @NonNull
  public static PrebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent; parent still supplies layout params, and attaching is done explicitly afterwards.
    View root = inflater.inflate(R.layout.prebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrebookBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so when a lookup fails and control leaves the
    // labeled block, the code after it knows which view was absent.
    int id;
    missingId: {
      id = R.id.a_2;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when no view carries the id; each null breaks out to the error path.
      View a_2 = ViewBindings.findChildViewById(rootView, id);
      if (a_2 == null) {
        break missingId;
      }
      id = R.id.bottom_navigation;
      Toolbar bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.sticky_bar;
      View stickyBar = ViewBindings.findChildViewById(rootView, id);
      if (stickyBar == null) {
        break missingId;
      }
      id = R.id.video_player;
      UIComponentVideoPlayer2 videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }
      id = R.id.empty_state;
      UIEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      id = R.id.main_container;
      NestedScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }
      id = R.id.modules_text;
      TextView modulesText = ViewBindings.findChildViewById(rootView, id);
      if (modulesText == null) {
        break missingId;
      }
      id = R.id.cta_text;
      TextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }
      id = R.id.syllabus_title;
      TextView syllabusTitle = ViewBindings.findChildViewById(rootView, id);
      if (syllabusTitle == null) {
        break missingId;
      }
      id = R.id.discount_label;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }
      id = R.id.cta_button;
      MaterialButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }
      id = R.id.syllabus_list;
      RecyclerView syllabusList = ViewBindings.findChildViewById(rootView, id);
      if (syllabusList == null) {
        break missingId;
      }
      // Reached only when all fifteen lookups succeeded, so no field of the new binding is null.
      return new PrebookBinding((ConstraintLayout) rootView, a_2, bottomNavigation, loadingView, stickyBar, videoPlayer, emptyState, mainContainer, title, durationText, modulesText, ctaText, syllabusTitle, discountLabel, ctaButton, syllabusList);
    }
    // Only the first missing view in lookup order is reported: if title and cta_button are both
    // absent, the message names title by the resource name from getResourceName, ending in
    // id/title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a partially filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
