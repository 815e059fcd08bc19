/*
 * Gives typed access to the list_screen layout: a FrameLayout root holding a progress bar, a
 * RecyclerView, a floating add button, an error-state widget and a SwipeRefreshLayout. inflate
 * creates the hierarchy without attaching it and resolves the five children in a fixed order. It
 * then either returns a binding over them or throws a NullPointerException naming the first one it
 * could not find. After that, callers use the final fields and add getRoot() to a container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentErrorStates;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final UIComponentErrorStates errorStates;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public ListScreenBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton addButton,
      @NonNull UIComponentErrorStates errorStates, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.addButton = addButton;
    this.errorStates = errorStates;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // being added to it; the caller attaches getRoot() itself, and parent may be null.
    View rootView = inflater.inflate(R.layout.list_screen, parent, false);
    // Resolves the required child views; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The lookup order decides which missing id is reported: the first null breaks out with id
      // still holding that id.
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
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.error_states;
      // findChildViewById returns a generic type, so a view of some other class under error_states
      // would fail with ClassCastException at this assignment rather than reach the null check.
      UIComponentErrorStates errorStates = ViewBindings.findChildViewById(rootView, id);
      if (errorStates == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast happens only after all five lookups succeed, so a wrong root type shows as
      // ClassCastException, not as a missing-view message.
      return new ListScreenBinding((FrameLayout) rootView, progressBar, recyclerView, addButton,
          errorStates, refreshLayout);
    }
    // Reached only through break missingId, with id holding the failed lookup's id. For example,
    // if swipe_refresh is absent, the first four lookups succeed and the message names
    // swipe_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
