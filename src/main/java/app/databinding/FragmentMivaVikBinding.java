/*
 * Gives typed access to the views of the fragment_miva_vik layout: texts and a container for the
 * cta section, filter and sort controls, a floating button, a ShimmerFrameLayout, a list and an
 * error-state view. The inflate overloads inflate the layout and pass the root to bind. bind
 * resolves sixteen required IDs in declaration order and throws on the first one that is absent.
 * The constructor stores each found view in a final field and stores the error-state view twice,
 * under states and errorLayout, so the holder carries one more view field than bind looks up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import android.widget.TextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.elsator.android.views.widgets.CustomRecyclerView;
import com.elsator.android.views.widgets.UIComponentErrorStates;
import com.facebook.shimmer.ShimmerFrameLayout;

/** View binding of layout fragment_miva_vik. */
public final class FragmentMivaVikBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View ctaButton;

  @NonNull
  public final View ctaCont;

  @NonNull
  public final AppCompatTextView ctaSubtitle;

  @NonNull
  public final AppCompatTextView ctaTitle;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final View filterButton;

  @NonNull
  public final View progressBar;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final View renewalLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View sortButton;

  @NonNull
  public final UIComponentErrorStates states;

  /** The same view as states, under the name the retry listener hides it by. */
  @NonNull
  public final UIComponentErrorStates errorLayout;

  @NonNull
  public final View selectedFilterParent;

  @NonNull
  public final View clearFilters;

  @NonNull
  public final TextView filterCount;

  @NonNull
  public final TextView filterTitle;

  public FragmentMivaVikBinding(@NonNull ConstraintLayout rootView, @NonNull View ctaButton, @NonNull View ctaCont, @NonNull AppCompatTextView ctaSubtitle, @NonNull AppCompatTextView ctaTitle, @NonNull FloatingActionButton fab, @NonNull View filterButton, @NonNull View progressBar, @NonNull CustomRecyclerView recyclerView, @NonNull View renewalLayout, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View sortButton, @NonNull UIComponentErrorStates states, @NonNull View selectedFilterParent, @NonNull View clearFilters, @NonNull TextView filterCount, @NonNull TextView filterTitle) {
    this.rootView = rootView;
    this.ctaButton = ctaButton;
    this.ctaCont = ctaCont;
    this.ctaSubtitle = ctaSubtitle;
    this.ctaTitle = ctaTitle;
    this.fab = fab;
    this.filterButton = filterButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.renewalLayout = renewalLayout;
    this.shimmerLayout = shimmerLayout;
    this.sortButton = sortButton;
    this.states = states;
    // No lookup is done for errorLayout: it is assigned the states argument. Both fields therefore
    // point at one view, and a visibility change made through either one shows through the other.
    this.errorLayout = states;
    this.selectedFilterParent = selectedFilterParent;
    this.clearFilters = clearFilters;
    this.filterCount = filterCount;
    this.filterTitle = filterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMivaVikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMivaVikBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the root itself is returned rather than the parent.
    // addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_miva_vik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMivaVikBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a forward jump. Every null check breaks out with id set to the ID
    // that failed, and only a full pass reaches the return inside.
    missingId: {
      id = R.id.cta_button;
      View ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }
      id = R.id.cta_cont;
      View ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }
      id = R.id.cta_subtitle;
      AppCompatTextView ctaSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ctaSubtitle == null) {
        break missingId;
      }
      id = R.id.cta_title;
      AppCompatTextView ctaTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctaTitle == null) {
        break missingId;
      }
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      id = R.id.filter_button;
      View filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      // The generic lookup is cast to CustomRecyclerView at this assignment. A view with this ID
      // but of a different class throws ClassCastException instead of yielding null.
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.renewal_layout;
      View renewalLayout = ViewBindings.findChildViewById(rootView, id);
      if (renewalLayout == null) {
        break missingId;
      }
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      id = R.id.sort_button;
      View sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }
      id = R.id.states;
      // The one view found here fills two fields later, states and errorLayout.
      UIComponentErrorStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }
      id = R.id.selected_filter_parent;
      View selectedFilterParent = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilterParent == null) {
        break missingId;
      }
      id = R.id.clear_filters;
      View clearFilters = ViewBindings.findChildViewById(rootView, id);
      if (clearFilters == null) {
        break missingId;
      }
      id = R.id.filter_count;
      TextView filterCount = ViewBindings.findChildViewById(rootView, id);
      if (filterCount == null) {
        break missingId;
      }
      id = R.id.filter_title;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }
      // The sixteen found views and the cast root go to the constructor. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentMivaVikBinding((ConstraintLayout) rootView, ctaButton, ctaCont, ctaSubtitle, ctaTitle, fab, filterButton, progressBar, recyclerView, renewalLayout, shimmerLayout, sortButton, states, selectedFilterParent, clearFilters, filterCount, filterTitle);
    }
    // Reached only by a break. For example, with fab missing, id is R.id.fab: the four lookups
    // before it succeeded, the eleven after it never ran, and the message ends with id/fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
