/*
 * Binds a string_item tree whose root is a FrameLayout rather than a ConstraintLayout. It exposes
 * an inner FrameLayout, a MaterialCardView and a TextView. The inflate overloads build the views
 * and call bind. bind resolves the three children by id and returns the binding, or throws an
 * error naming the first missing id.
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
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout string_item. */
public final class StringItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A separate FrameLayout nested under rootView. The id lookup never matches the root itself.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView label;

  /**
   * Holds references only. bind is where existence and types are checked.
   */
  public StringItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull MaterialCardView card, @NonNull TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.card = card;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StringItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StringItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. Attaching happens below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.string_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StringItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // The card is found through R.id.card_3 and the label through R.id.label_2. The ids do not
      // match the field names, so renaming a field leaves the lookup unchanged.
      id = R.id.card_3;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.label_2;
      // A view with this id must be a TextView or a subclass, or the assignment throws
      // ClassCastException.
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // Casts the root to FrameLayout. A root of any other type throws ClassCastException.
      return new StringItemBinding((FrameLayout) rootView, container, card, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
