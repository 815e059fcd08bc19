/*
 * Wraps the locked benefits row, either from views handed to the constructor or from views that
 * bind finds under a root view. getRoot returns the ConstraintLayout root, and the two child
 * fields are what callers fill.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/** View binding of the premium list's locked benefits row: a title over the dimmed benefits list. */
public final class LockedBenefitsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tv;

  public LockedBenefitsListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Looks each view up under its id; a missing one throws, naming the id. */
  @NonNull
  public static LockedBenefitsListBinding bind(@NonNull View rootView) {
    // id holds whichever id is being looked up, so each throw below can print the resource name of
    // the one that failed.
    int id = 0;
    id = R.id.recycler_view;
    // findChildViewById searches below rootView, and recycler_view is checked first, so if both
    // views are absent the message names only recycler_view.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.tv;
    AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
    if (tv == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // rootView must be a ConstraintLayout, or the cast throws.
    return new LockedBenefitsListBinding((ConstraintLayout) rootView, recyclerView, tv);
  }
}
