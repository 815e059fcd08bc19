/*
 * Binds a status_item tree, exposing its root ConstraintLayout, an AppCompatImageView, an inner
 * ConstraintLayout and a TextView. The inflate overloads create the views and call bind. bind
 * resolves the three children in order and builds the binding, or throws an error naming the first
 * missing id. The inner container is a separate view from the root.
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
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout status_item. */
public final class StatusItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkIcon;

  /**
   * A different view from rootView, even though both are ConstraintLayouts. The lookup for
   * R.id.container never returns the root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView label;

  /**
   * Assigns references without validation. Use bind to get a checked instance.
   */
  public StatusItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView checkIcon, @NonNull ConstraintLayout container, @NonNull TextView label) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. When attachToParent is true, the root is added to parent here, which
    // must not be null.
    View root = inflater.inflate(R.layout.status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First lookup, so a missing check_icon is reported before any other id.
      id = R.id.check_icon;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }
      id = R.id.container;
      // findChildViewById searches below rootView, so the view carrying R.id.container must be
      // nested inside the root.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // Requires a ConstraintLayout root, or this cast throws ClassCastException.
      return new StatusItemBinding((ConstraintLayout) rootView, checkIcon, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
