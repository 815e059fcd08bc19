/*
 * Binds the parallax layout to its ConstraintLayout root and two children, both typed only as
 * View. bind requires header_binding and background_view and throws, naming whichever is missing
 * first.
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
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout parallax. */
public final class ParallaxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Despite its name this is a plain View, not a nested binding. Callers that need its children
   * must bind or search it themselves.
   */
  @NonNull
  public final View headerBinding;

  /**
   * Resolved from R.id.background_view, not from an id named header_view.
   */
  @NonNull
  public final View headerView;

  public ParallaxBinding(@NonNull ConstraintLayout rootView, @NonNull View headerBinding, @NonNull View headerView) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParallaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParallaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params. When attachToParent is true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.parallax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParallaxBinding bind(@NonNull View rootView) {
    // If header_binding is missing, background_view is never looked up and the message names
    // header_binding.
    int id;
    missingId: {
      id = R.id.header_binding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      id = R.id.background_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ParallaxBinding((ConstraintLayout) rootView, headerBinding, headerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
