/*
 * Holds typed references to the views of the home layout, including two sub-layouts that are
 * exposed as their own binding objects rather than as raw views. inflate builds the tree and hands
 * its root to bind, which finds each required id in a fixed order. For the info_list and strip
 * ids, bind passes the found view on to InfoListBinding.bind and HomeStripBinding.bind and stores
 * their results. Any absent id ends the lookups and throws a NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.elsator.android.views.widgets.UIComponentErrorStates;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/** View binding of layout home. */
public final class HomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View backButton;

  @NonNull
  public final AppCompatTextView btnUpdate;

  @NonNull
  public final View circleIcon;

  @NonNull
  public final View iconView;

  /**
   * A binding object built from the view found under info_list rather than that view itself, so
   * the views inside that subtree are reached through it.
   */
  @NonNull
  public final InfoListBinding infoList;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final AppCompatTextView planSubTitle;

  @NonNull
  public final AppCompatTextView planTitle;

  @NonNull
  public final MaterialCardView premiumCard;

  @NonNull
  public final AppCompatImageView premiumIcon;

  @NonNull
  public final View profileImage;

  @NonNull
  public final View progressBar;

  @NonNull
  public final AppCompatTextView searchBar;

  @NonNull
  public final AppCompatImageView searchIcon;

  /**
   * Must be the app's UIComponentErrorStates or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final UIComponentErrorStates states;

  /**
   * Built by HomeStripBinding.bind from the view found under strip, the same way infoList is built
   * from its view.
   */
  @NonNull
  public final HomeStripBinding strip;

  @NonNull
  public final View subsClose;

  @NonNull
  public final AppCompatTextView subsRestartLabel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleView;

  public HomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar, @NonNull View backButton, @NonNull AppCompatTextView btnUpdate, @NonNull View circleIcon, @NonNull View iconView, @NonNull InfoListBinding infoList, @NonNull ViewPager pager, @NonNull AppCompatTextView planSubTitle, @NonNull AppCompatTextView planTitle, @NonNull MaterialCardView premiumCard, @NonNull AppCompatImageView premiumIcon, @NonNull View profileImage, @NonNull View progressBar, @NonNull AppCompatTextView searchBar, @NonNull AppCompatImageView searchIcon, @NonNull UIComponentErrorStates states, @NonNull HomeStripBinding strip, @NonNull View subsClose, @NonNull AppCompatTextView subsRestartLabel, @NonNull TabLayout tabLayout, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.btnUpdate = btnUpdate;
    this.circleIcon = circleIcon;
    this.iconView = iconView;
    this.infoList = infoList;
    this.pager = pager;
    this.planSubTitle = planSubTitle;
    this.planTitle = planTitle;
    this.premiumCard = premiumCard;
    this.premiumIcon = premiumIcon;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.searchBar = searchBar;
    this.searchIcon = searchIcon;
    this.states = states;
    this.strip = strip;
    this.subsClose = subsClose;
    this.subsRestartLabel = subsRestartLabel;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ width and height attributes are not applied
    // as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so bind works on the layout's own root; passing
    // parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break always leaves it naming the absent view. For example,
    // if app_bar and back_button are found but btn_update is not, the throw below names btn_update
    // and the later lookups are skipped.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.back_button;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.btn_update;
      AppCompatTextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }
      id = R.id.circle_icon;
      View circleIcon = ViewBindings.findChildViewById(rootView, id);
      if (circleIcon == null) {
        break missingId;
      }
      id = R.id.icon_view;
      View iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.info_list;
      View infoListView = ViewBindings.findChildViewById(rootView, id);
      if (infoListView == null) {
        break missingId;
      }
      // Runs only after the info_list view was found. An exception thrown by InfoListBinding.bind
      // propagates out of this method unchanged, and skips every lookup after it.
      InfoListBinding infoList = InfoListBinding.bind(infoListView);
      // Reassigning id here means a later failure reports its own id rather than info_list.
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = R.id.plan_sub_title;
      AppCompatTextView planSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (planSubTitle == null) {
        break missingId;
      }
      id = R.id.plan_title;
      AppCompatTextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }
      id = R.id.premium_card;
      MaterialCardView premiumCard = ViewBindings.findChildViewById(rootView, id);
      if (premiumCard == null) {
        break missingId;
      }
      id = R.id.premium_icon;
      AppCompatImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }
      id = R.id.profile_image;
      View profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.search_bar;
      AppCompatTextView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }
      id = R.id.states;
      UIComponentErrorStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }
      id = R.id.strip;
      View stripView = ViewBindings.findChildViewById(rootView, id);
      if (stripView == null) {
        break missingId;
      }
      // Same handoff as for info_list: the strip view must already be non-null, and an exception
      // from HomeStripBinding.bind leaves this method without reaching the throw below.
      HomeStripBinding strip = HomeStripBinding.bind(stripView);
      id = R.id.subs_close;
      View subsClose = ViewBindings.findChildViewById(rootView, id);
      if (subsClose == null) {
        break missingId;
      }
      id = R.id.subs_restart_label;
      AppCompatTextView subsRestartLabel = ViewBindings.findChildViewById(rootView, id);
      if (subsRestartLabel == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.title_view;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Reached only when every lookup and both nested binds succeeded; the cast requires a
      // ConstraintLayout root.
      return new HomeBinding((ConstraintLayout) rootView, appBar, backButton, btnUpdate, circleIcon, iconView, infoList, pager, planSubTitle, planTitle, premiumCard, premiumIcon, profileImage, progressBar, searchBar, searchIcon, states, strip, subsClose, subsRestartLabel, tabLayout, titleView);
    }
    // getResourceName turns the failed id into its package:type/entry name, and throws
    // Resources.NotFoundException if these resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
