/*
 * Holds typed references to the views of the toggle_string layout: a LinearLayout root, two image
 * views, an inner LinearLayout container and a text label. Both inflate overloads end in bind,
 * which finds each child by id and builds the binding only when all four are present. If any
 * lookup fails it throws NullPointerException naming that id's resource.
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
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/** View binding of layout toggle_string. */
public final class ToggleStringBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Field names do not all match layout ids: bind fills checkIcon from check_icon_2 and label from
   * title_view.
   */
  public ToggleStringBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView checkIcon, @NonNull AppCompatImageView icon, @NonNull LinearLayout container, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.icon = icon;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleStringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs inflation here; attaching happens through addView when requested,
    // and a null parent with attachToParent true fails on that call.
    View root = inflater.inflate(R.layout.toggle_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleStringBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is check_icon_2, icon, container, title_view, and the first id that finds
    // nothing is the one named in the exception.
    missingId: {
      id = R.id.check_icon_2;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.title_view;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // The root must be a LinearLayout or this cast fails with ClassCastException.
      return new ToggleStringBinding((LinearLayout) rootView, checkIcon, icon, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
