/*
 * Binds an existing view tree with a ConstraintLayout root to a CustomRecyclerView (rcv_series)
 * and an empty-state text view (recycler_empty_text). bind also requires a ConstraintLayout with
 * ID toolbar_layout but does not keep it. The first missing ID, in the order rcv_series,
 * toolbar_layout, recycler_empty_text, is reported in a NullPointerException.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

/** A view binding with access to the views in its layout file. */
public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emptyTxt;

  @NonNull
  public final CustomRecyclerView recycler;

  /**
   * The recycler comes before emptyTxt in the parameters, although the fields are declared the
   * other way round.
   */
  public RecyclerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView recycler, @NonNull AppCompatTextView emptyTxt) {
    this.rootView = rootView;
    this.emptyTxt = emptyTxt;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view and reports the first missing one by its ID.
    int id;
    missingId: {
      id = R.id.rcv_series;
      CustomRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast after the first lookup. A missing rcv_series is reported even for a wrong
      // root type, but once rcv_series is found, a root that is not a ConstraintLayout throws
      // ClassCastException before toolbar_layout is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar_layout;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycler_empty_text;
      AppCompatTextView emptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyTxt == null) {
        break missingId;
      }

      return new RecyclerLayoutBinding(rootLayout, recycler, emptyTxt);
    }
    // id is the value from the failed step. For example, a missing recycler_empty_text is reported
    // only after the other two lookups succeeded.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
