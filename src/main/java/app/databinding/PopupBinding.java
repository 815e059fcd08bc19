/*
 * Binds the popup layout: two TextViews and two MaterialButtons under a ConstraintLayout root.
 * bind finds the four views by ID in order and throws naming the first one missing, and inflate
 * wraps it with inflation. The update button is exposed under two field names that refer to one
 * view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

/** View binding of layout popup. */
public final class PopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView updateTitle;

  @NonNull
  public final TextView updateText;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnUpdate;

  /** The update button under the name the update listeners use. */
  @NonNull
  public final MaterialButton updateButton;

  /**
   * Takes a single button argument for both btnUpdate and updateButton, so the two fields always
   * hold the same object, and a listener set through either one applies to the same view.
   */
  public PopupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView updateTitle, @NonNull TextView updateText, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnUpdate) {
    this.rootView = rootView;
    this.updateTitle = updateTitle;
    this.updateText = updateText;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    // This is an alias, not a second lookup, so the layout needs no separate ID for updateButton.
    this.updateButton = btnUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller adds the root where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params here; addView attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it pointing at the view that was missing.
    int id;
    missingId: {
      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }
      id = R.id.update_text;
      TextView updateText = ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btn_update;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the popup root is not a ConstraintLayout.
      return new PopupBinding((ConstraintLayout) rootView, updateTitle, updateText, btnCancel, btnUpdate);
    }
    // For example, if btn_cancel is absent, the message ends in id/btn_cancel, and btn_update is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
