/*
 * Inflates progress_recycler and keeps only its FrameLayout root. inflate looks up five children
 * (progress bar, item list, scroll-up button, error view, refresh layout) and passes them to the
 * constructor, which stores none of them. An absent child therefore raises no error here.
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

/**
 * A view binding with access to the root view of its layout file.
 */
public final class ProgressRecyclerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Only rootView is assigned; the five children stay reachable through the view tree under it.
   */
  public ProgressRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView itemList,
      @NonNull FloatingActionButton fabScrollUp,
      @NonNull UIComponentErrorStates errorView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached. When attachToParent is true, the next line adds it to parent,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.progress_recycler, parent, false);
    if (attachToParent) parent.addView(root);
    // Each lookup result is passed straight in without a null test, so an absent ID yields null
    // instead of an exception.
    return new ProgressRecyclerBinding((FrameLayout) root,
        ViewBindings.findChildViewById(root, R.id.progressBar),
        ViewBindings.findChildViewById(root, R.id.itemList),
        ViewBindings.findChildViewById(root, R.id.fabScrollUp),
        ViewBindings.findChildViewById(root, R.id.errorView),
        ViewBindings.findChildViewById(root, R.id.swipeRefreshLayout));
  }
}
