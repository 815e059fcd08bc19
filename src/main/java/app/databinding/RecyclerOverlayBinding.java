package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.views.widgets.CustomRecyclerView;

/**
 * Only the ConstraintLayout root is exposed as a field. getRoot returns it, and the recyclerView
 * argument is not kept.
 */
public final class RecyclerOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RecyclerOverlayBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CustomRecyclerView recyclerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
