package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * itemContent is the binding of an included layout, reached through this field rather than by
 * lookup. getRoot returns the outer ConstraintLayout.
 */
public final class ItemContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludeItemBinding itemContent;

  public ItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeItemBinding itemContent) {
    this.rootView = rootView;
    this.itemContent = itemContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
