/*
 * Binds an already inflated input form: a ConstraintLayout root with a text input field, a card, a
 * submit button, an inner layout and a helper text view. bind casts the root, resolves six child
 * ids in a fixed order and builds the binding from five of them plus the root. If an id is
 * missing, it throws with the resource name of the first one absent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final MaterialCardView inputCard;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final AppCompatTextView helperText;

  public InputFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText inputField, @NonNull MaterialCardView inputCard,
      @NonNull MaterialButton submitButton, @NonNull ConstraintLayout buttonLayout,
      @NonNull AppCompatTextView helperText) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.inputCard = inputCard;
    this.submitButton = submitButton;
    this.buttonLayout = buttonLayout;
    this.helperText = helperText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing-view check.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;
    // Resolves the required child views; the first missing one is reported by resource name.
    int id;
    // All six ids below must be present in the layout; the first one absent ends the block and
    // becomes the reported id.
    missingId: {
      id = R.id.server_url_label;
      // Field names differ from ids: inputField comes from server_url_label and, further down,
      // buttonLayout comes from toolbar_layout.
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.input_card;
      MaterialCardView inputCard = ViewBindings.findChildViewById(rootView, id);
      if (inputCard == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.input_helper_text;
      AppCompatTextView inputHelperText = ViewBindings.findChildViewById(rootView, id);
      if (inputHelperText == null) {
        break missingId;
      }

      id = R.id.helper_text;
      AppCompatTextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      return new InputFormBinding(rootView_, inputField, inputCard, submitButton,
          buttonLayout, helperText);
    }
    // Runs only after a break. For example, with submit_button absent, the first two lookups pass
    // and the message names submit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
