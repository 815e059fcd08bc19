/*
 * Pairs a ConstraintLayout root with a CustomRecyclerView; with no inflate or bind method, callers
 * must find and pass both views themselves.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.views.widgets.CustomRecyclerView;

/** A view binding with access to the views in its layout file. */
public final class RecyclerOnlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView recyclerView;

  /**
   * Both references are stored as given; nothing here checks that recyclerView sits inside
   * rootView.
   */
  public RecyclerOnlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
