/*
 * Holds the views of a series module row, including the nested header binding, so an adapter
 * reaches the header's texts through headerBinding. Only the constructor fills the fields, and
 * getRoot returns rootView.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.elsator.android.views.widgets.CustomRecyclerView;

/** View binding of a home feed row; the adapter looks its views up and hands them in. */
public final class ModuleSeriesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ModuleSeriesHeaderBinding headerBinding;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * rootView and containerLayout are both ConstraintLayout, so passing them in the wrong order
   * still compiles; backgroundView takes any View.
   */
  public ModuleSeriesBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView, @NonNull ModuleSeriesHeaderBinding headerBinding, @NonNull CustomRecyclerView recyclerView, @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
