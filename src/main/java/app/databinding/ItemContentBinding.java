/*
 * Wraps a ConstraintLayout row that carries one of two contents, an IncludeItemBinding or a
 * RenewalCardBinding, chosen by which constructor is used.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import databinding.RenewalCardBinding;

public final class ItemContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludeItemBinding itemContent;

  /** The renewal banner card, when this row was bound with one (PremiumPlanAdapter's banner row). */
  public final RenewalCardBinding item;

  /**
   * Sets itemContent and leaves item null; readers must test which of the two fields is non-null
   * before using it.
   */
  public ItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeItemBinding itemContent) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.item = null;
  }

  /**
   * Sets item and leaves itemContent null.
   */
  public ItemContentBinding(@NonNull ConstraintLayout rootView, @NonNull RenewalCardBinding item) {
    this.rootView = rootView;
    this.itemContent = null;
    this.item = item;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
