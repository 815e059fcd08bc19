/*
 * Holds direct references to the five required child views of the creators_list_fragment layout,
 * whose root is a FrameLayout. The children are a progress bar, a list, a floating button, an
 * error-state widget and a swipe-refresh container. inflate builds the layout and passes the root
 * to bind, which finds each child by ID in a fixed order and throws on the first missing one. The
 * binding stores the views and sets no state on them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.elsator.android.views.widgets.UIComponentErrorStates;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of layout creators_list_fragment. */
public final class CreatorsListFragmentBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a FrameLayout, and getRoot returns that type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final UIComponentErrorStates errorStates;

  /**
   * Looked up by ID under the root like the other children; the binding records no relation
   * between it and recyclerView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public CreatorsListFragmentBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton fab, @NonNull UIComponentErrorStates errorStates, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.fab = fab;
    this.errorStates = errorStates;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorsListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated FrameLayout; parent only supplies its
    // LayoutParams.
    View root = inflater.inflate(R.layout.creators_list_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorsListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // progress_bar is checked first and swipe_refresh last. On a null the block is left with id
    // naming that view.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      id = R.id.error_states;
      UIComponentErrorStates errorStates = ViewBindings.findChildViewById(rootView, id);
      if (errorStates == null) {
        break missingId;
      }
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      // If bind is given a root that is not a FrameLayout, this cast throws ClassCastException.
      return new CreatorsListFragmentBinding((FrameLayout) rootView, progressBar, recyclerView, fab, errorStates, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers get either a full binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
