/*
 * Binds the fragment_library layout: a toolbar, a RecyclerView of series, a progress bar, an
 * empty-state ConstraintLayout and an explore button, all under a root ConstraintLayout. inflate
 * creates the tree and passes it to bind. bind needs all five children to be present. It returns a
 * binding holding them, or it throws a NullPointerException naming the first one it did not find.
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
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

/** View binding of layout fragment_library. */
public final class LibraryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnExplore;

  /**
   * emptyState is a ConstraintLayout container, so callers can show or hide the whole empty block
   * through this one reference.
   */
  @NonNull
  public final ConstraintLayout emptyState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvSeries;

  @NonNull
  public final Toolbar toolbar;

  public LibraryBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnExplore, @NonNull ConstraintLayout emptyState, @NonNull ProgressBar progressBar, @NonNull RecyclerView rcvSeries, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnExplore = btnExplore;
    this.emptyState = emptyState;
    this.progressBar = progressBar;
    this.rcvSeries = rcvSeries;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent is used only for layout params, and attaching
    // is done explicitly just below.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: btn_explore, empty_state, progress_bar, rcv_series, toolbar. If, say,
    // progress_bar is missing, the message names progress_bar and rcv_series and toolbar are never
    // looked up.
    missingId: {
      id = R.id.btn_explore;
      MaterialButton btnExplore = ViewBindings.findChildViewById(rootView, id);
      if (btnExplore == null) {
        break missingId;
      }
      id = R.id.empty_state;
      ConstraintLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rcv_series;
      RecyclerView rcvSeries = ViewBindings.findChildViewById(rootView, id);
      if (rcvSeries == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast to succeed.
      return new LibraryBinding((ConstraintLayout) rootView, btnExplore, emptyState, progressBar, rcvSeries, toolbar);
    }
    // Converts the numeric id into its resource name so the error shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
