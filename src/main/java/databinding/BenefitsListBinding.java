/*
 * Holds the row's root ConstraintLayout, its RecyclerView and its text view tv, all passed in
 * already found through the public constructor; getRoot returns the root typed as plain View.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of the premium list's benefits row: a title over the benefits list. */
public final class BenefitsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tv;

  /**
   * Stores the views as given and checks nothing, so callers must pass the right non-null views.
   */
  public BenefitsListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
