/*
 * Binds an existing ConstraintLayout tree to a CustomRecyclerView (recycler_with_title_list) and
 * the text view with ID recycler_with_title_text, kept in the field emptyTxt. bind checks them in
 * that order and throws a NullPointerException naming the first one that is absent.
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
public final class RecyclerWithTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emptyTxt;

  @NonNull
  public final CustomRecyclerView recycler;

  /**
   * The parameters take the recycler before emptyTxt, the reverse of the field order.
   */
  public RecyclerWithTitleBinding(@NonNull ConstraintLayout rootView,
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
  public static RecyclerWithTitleBinding bind(@NonNull View rootView) {
    // Looks up each required view and reports the first missing one by its ID.
    int id;
    missingId: {
      id = R.id.recycler_with_title_list;
      CustomRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The view with ID recycler_with_title_text is the one stored as emptyTxt, so code reading
      // emptyTxt gets this view.
      id = R.id.recycler_with_title_text;
      AppCompatTextView emptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyTxt == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new RecyclerWithTitleBinding((ConstraintLayout) rootView, recycler, emptyTxt);
    }
    // For example, when only the list is found, id is recycler_with_title_text and that name ends
    // the message.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
