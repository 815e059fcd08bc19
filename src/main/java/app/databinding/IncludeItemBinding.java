/*
 * Binds the single required child of the include_item layout, timer_view, to a field, either after
 * inflation or from an existing root.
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

/** View binding of layout include_item. */
public final class IncludeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers cast it to its concrete class before using type-specific
   * methods.
   */
  @NonNull
  public final View timerView;

  public IncludeItemBinding(@NonNull ConstraintLayout rootView, @NonNull View timerView) {
    this.rootView = rootView;
    this.timerView = timerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps root as the inflated layout; with true, the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.include_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemBinding bind(@NonNull View rootView) {
    int id;
    // If timer_view is absent, the block is left early and the code after it throws a
    // NullPointerException naming that id. The root must also be a ConstraintLayout, or the cast
    // fails.
    missingId: {
      id = R.id.timer_view;
      View timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }
      return new IncludeItemBinding((ConstraintLayout) rootView, timerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
