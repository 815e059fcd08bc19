/*
 * Builds the binding for recycler_overlay. inflate inflates the layout with no parent and passes
 * the root to bind, which requires one child, recycler_view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

/**
 * Views of recycler_overlay.xml: its ConstraintLayout root and the recycler view.
 */
public final class RecyclerOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView recyclerView;

  public RecyclerOverlayBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CustomRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied, and the root stays
    // detached.
    return bind(inflater.inflate(R.layout.recycler_overlay, null, false));
  }

  @NonNull
  public static RecyclerOverlayBinding bind(@NonNull View rootView) {
    // findChildViewById looks below the root, so the root itself carrying this id would not count.
    CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    // The cast needs the layout root to be a ConstraintLayout, and it runs only after
    // recycler_view is found.
    return new RecyclerOverlayBinding((ConstraintLayout) rootView, recyclerView);
  }
}
