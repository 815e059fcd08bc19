/*
 * Wraps an inflated new_release_filter layout in one object that holds typed references to seven
 * views: the ConstraintLayout root and six children. Both inflate overloads inflate the layout
 * detached, attach it only when asked, and hand the root to bind. bind looks up each child id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from.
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
import com.elsator.android.newreleases.NewReleaseFilterView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout new_release_filter. */
public final class NewReleaseFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View filterView;

  @NonNull
  public final View ivClose;

  @NonNull
  public final RecyclerView rcvFilters;

  /**
   * Filled from R.id.tv_title, so the id does not match the field name.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /** The "All" entry above the list. */
  @NonNull
  public final NewReleaseFilterView allFilterView;

  /** Padded at the bottom by the height of the apply bar pinned under the sheet. */
  @NonNull
  public final View container;

  public NewReleaseFilterBinding(@NonNull ConstraintLayout rootView, @NonNull View filterView, @NonNull View ivClose, @NonNull RecyclerView rcvFilters, @NonNull AppCompatTextView titleText, @NonNull NewReleaseFilterView allFilterView, @NonNull View container) {
    this.rootView = rootView;
    this.filterView = filterView;
    this.ivClose = ivClose;
    this.rcvFilters = rcvFilters;
    this.titleText = titleText;
    this.allFilterView = allFilterView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewReleaseFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back unattached and with no layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewReleaseFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent supply layout params
    // for the root without adding it. The addView call below does the attaching.
    View root = inflater.inflate(R.layout.new_release_filter, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewReleaseFilterBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break out of the block leaves it holding the id that
    // failed. Example: if filter_view is found but iv_close is not, id stays R.id.iv_close, the
    // remaining four lookups never run, and the message names iv_close.
    int id;
    missingId: {
      id = R.id.filter_view;
      View filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }
      id = R.id.iv_close;
      View ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.rcv_filters;
      RecyclerView rcvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rcvFilters == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.all_filter_view;
      NewReleaseFilterView allFilterView = ViewBindings.findChildViewById(rootView, id);
      if (allFilterView == null) {
        break missingId;
      }
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new NewReleaseFilterBinding((ConstraintLayout) rootView, filterView, ivClose, rcvFilters, titleText, allFilterView, container);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
