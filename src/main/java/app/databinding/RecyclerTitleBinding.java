/*
 * Binds an existing ConstraintLayout tree to a CustomRecyclerView (recycler_title_list) and a
 * title text view (recycler_title_text). bind tries the list first, then the title, and throws a
 * NullPointerException with the resource name of whichever is missing first. Only when both exist
 * does it cast the root and build the binding.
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
public final class RecyclerTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView recyclerview;

  @NonNull
  public final AppCompatTextView title;

  public RecyclerTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView recyclerview, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTitleBinding bind(@NonNull View rootView) {
    // Looks up each required view and reports the first missing one by its ID.
    int id;
    missingId: {
      // If both IDs are absent, only recycler_title_list appears in the message, because the
      // search stops here.
      id = R.id.recycler_title_list;
      CustomRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.recycler_title_text;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast follows both lookups, so a wrong root type surfaces as ClassCastException only
      // when both children are present.
      return new RecyclerTitleBinding((ConstraintLayout) rootView, recyclerview, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
