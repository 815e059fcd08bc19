/*
 * Binds the dual_recycler layout, whose root is a RecyclerView. Both inflate overloads inflate it
 * and pass the root to bind. bind checks the root's id and returns a binding whose two fields
 * refer to that one list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.elsator.android.R;

public final class DualRecyclerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  public DualRecyclerBinding(@NonNull final RecyclerView rootView,
      @NonNull final RecyclerView secondRecyclerView) {
    this.rootView = rootView;
    this.secondRecyclerView = secondRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DualRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the RecyclerView itself rather than the
    // parent, which bind would otherwise be checking.
    View root = inflater.inflate(R.layout.dual_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The layout is one list with the id second_recyclerView, so both fields hold that list. */
  @NonNull
  public static DualRecyclerBinding bind(@NonNull View rootView) {
    // ViewBindings.findChildViewById searches only below a view, so a root that is itself the list
    // is matched by comparing its own id.
    if (rootView.getId() != R.id.second_recyclerView) {
      String missingId = rootView.getResources().getResourceName(R.id.second_recyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    RecyclerView list = (RecyclerView) rootView;
    return new DualRecyclerBinding(list, list);
  }
}
