/*
 * Binds the update_dialog layout, exposing its install and later buttons and a divider view on a
 * ConstraintLayout root. inflate inflates the layout and calls bind, which looks up the three
 * children in order and throws, naming the first missing id, if any is absent. The binding only
 * holds references; it wires no click handling.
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
import com.google.android.material.button.MaterialButton;

/** View binding of layout update_dialog. */
public final class UpdateDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton installButton;

  @NonNull
  public final MaterialButton laterButton;

  /**
   * Held as plain View, so any view class with id divider_view is accepted.
   */
  @NonNull
  public final View dividerView;

  public UpdateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton installButton, @NonNull MaterialButton laterButton, @NonNull View dividerView) {
    this.rootView = rootView;
    this.installButton = installButton;
    this.laterButton = laterButton;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; addView attaches the root when
    // asked, and a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_install, btn_later, divider_view, so with both buttons missing the message
    // names btn_install.
    missingId: {
      id = R.id.btn_install;
      MaterialButton installButton = ViewBindings.findChildViewById(rootView, id);
      if (installButton == null) {
        break missingId;
      }
      id = R.id.btn_later;
      MaterialButton laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast, or ClassCastException is thrown after
      // all children were found.
      return new UpdateDialogBinding((ConstraintLayout) rootView, installButton, laterButton, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
