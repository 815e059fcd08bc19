/*
 * Binds the source_search_dialog tree, exposing its root ConstraintLayout, a MaterialButton and a
 * TextInputEditText. The inflate overloads build the views from the layout and pass them to bind.
 * bind locates both children by id and returns the binding, or throws an error naming the first id
 * it cannot find.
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
import com.google.android.material.textfield.TextInputEditText;

/** View binding of layout source_search_dialog. */
public final class SourceSearchDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextInputEditText input;

  /**
   * Keeps references only. bind is the path that checks both views exist and have the declared
   * types.
   */
  public SourceSearchDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull TextInputEditText input) {
    this.rootView = rootView;
    this.button = button;
    this.input = input;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SourceSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SourceSearchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes layout params during inflation, while attaching is done separately.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.source_search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SourceSearchDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so the error message below can report whichever lookup
      // failed.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.input;
      // Assigning to TextInputEditText casts the found view. Another class with R.id.input throws
      // ClassCastException.
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      // Both lookups passed. The root must still be a ConstraintLayout for this cast to succeed.
      return new SourceSearchDialogBinding((ConstraintLayout) rootView, button, input);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
