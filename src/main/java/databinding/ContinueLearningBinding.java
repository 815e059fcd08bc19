/*
 * Holds a row's root ConstraintLayout, a background view, a CustomRecyclerView and a nested
 * ContinueLearningHeaderBinding. All of them arrive through the public constructor, and getRoot
 * returns the outer root as a plain View.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.elsator.android.views.widgets.CustomRecyclerView;

/** View binding of a home feed row; the adapter looks its views up and hands them in. */
public final class ContinueLearningBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  /**
   * The header is kept as its own binding, so its root is reached through headerBinding.getRoot()
   * rather than through a field here.
   */
  @NonNull
  public final ContinueLearningHeaderBinding headerBinding;

  @NonNull
  public final CustomRecyclerView recyclerView;

  public ContinueLearningBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView, @NonNull ContinueLearningHeaderBinding headerBinding, @NonNull CustomRecyclerView recyclerView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
