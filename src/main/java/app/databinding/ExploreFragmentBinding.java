/*
 * Binds explore_fragment: a progress bar, a list, a search card, an error-state component and a
 * search subtitle text. inflate builds the tree, and bind fetches these five required children in
 * order. It returns the binding only when all of them are present; otherwise it throws a
 * NullPointerException with the missing view's resource name.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.elsator.android.views.widgets.UIComponentErrorStates;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout explore_fragment. */
public final class ExploreFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the view with ID search_card_view.
   */
  @NonNull
  public final MaterialCardView searchCard;

  /**
   * Custom UIComponentErrorStates view, filled from ID error_states.
   */
  @NonNull
  public final UIComponentErrorStates errorStates;

  /**
   * Named tvSearch but filled from ID tv_search_subtitle.
   */
  @NonNull
  public final AppCompatTextView tvSearch;

  public ExploreFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull MaterialCardView searchCard, @NonNull UIComponentErrorStates errorStates, @NonNull AppCompatTextView tvSearch) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchCard = searchCard;
    this.errorStates = errorStates;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.explore_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The field name searchCard and the ID search_card_view differ, so the link between them
      // exists only here.
      id = R.id.search_card_view;
      MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }
      id = R.id.error_states;
      UIComponentErrorStates errorStates = ViewBindings.findChildViewById(rootView, id);
      if (errorStates == null) {
        break missingId;
      }
      id = R.id.tv_search_subtitle;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }
      // The cast requires explore_fragment to have a ConstraintLayout root.
      return new ExploreFragmentBinding((ConstraintLayout) rootView, progressBar, recyclerView, searchCard, errorStates, tvSearch);
    }
    // Resolves the ID left in id when the block was left, so the message names the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
