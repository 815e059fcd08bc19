/*
 * Binds the popular_shows layout: a ConstraintLayout root plus nine required descendants,
 * including two recycler views, a toolbar, a progress view and an error-state widget. inflate
 * builds the tree and hands it to bind, which resolves each ID in turn and throws naming the first
 * one not found. Several fields have names that differ from their IDs, so searching the layout XML
 * for a field name may find nothing.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.Toolbar;
import com.elsator.android.views.widgets.UIComponentErrorStates;
import com.elsator.android.views.widgets.CustomRecyclerView;

/** View binding of layout popular_shows. */
public final class PopularShowsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.recycler_view_2 and typed as the app's CustomRecyclerView, not as a plain
   * RecyclerView.
   */
  @NonNull
  public final CustomRecyclerView recyclerView;

  /**
   * Bound from R.id.title_view, not from an ID matching the field name.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /** The home feed's popular-shows section (app.listeners.HomeAdapter) reads these four. */
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvSeeAll;

  /**
   * A separate view from recyclerView: rv_shows is its own ID and resolves to a plain
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView rvShows;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View progressBar;

  @NonNull
  public final UIComponentErrorStates errorStates;

  public PopularShowsBinding(@NonNull ConstraintLayout rootView, @NonNull CustomRecyclerView recyclerView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvSeeAll, @NonNull RecyclerView rvShows,
      @NonNull Toolbar toolbar, @NonNull View progressBar, @NonNull UIComponentErrorStates errorStates) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvSeeAll = tvSeeAll;
    this.rvShows = rvShows;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.errorStates = errorStates;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularShowsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller adds the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopularShowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater only uses parent for layout params; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popular_shows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularShowsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the ID that was not found, and
    // that ID is what the error path reports.
    int id;
    missingId: {
      id = R.id.recycler_view_2;
      // findChildViewById returns the view through an unchecked generic cast, so a view of another
      // class under this ID fails with ClassCastException at this assignment, not with the
      // missing-view message.
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.title_view;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_see_all;
      AppCompatTextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }
      id = R.id.rv_shows;
      RecyclerView rvShows = ViewBindings.findChildViewById(rootView, id);
      if (rvShows == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.error_states;
      UIComponentErrorStates errorStates = ViewBindings.findChildViewById(rootView, id);
      if (errorStates == null) {
        break missingId;
      }
      // The cast requires the root of popular_shows to be a ConstraintLayout.
      return new PopularShowsBinding((ConstraintLayout) rootView, recyclerView, titleText, ivIcon, tvTitle, tvSeeAll, rvShows,
          toolbar, progressBar, errorStates);
    }
    // The message names only the first missing ID in lookup order; for example, if toolbar and
    // progress_bar are both absent, toolbar is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
