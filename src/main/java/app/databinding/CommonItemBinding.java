/*
 * Holds direct references to the six required child views of the common_item layout under a
 * ConstraintLayout root. inflate builds the layout and passes the root to bind. bind finds the
 * children by ID and stops with an exception at the first missing one; otherwise it builds the
 * binding through the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout common_item. */
public final class CommonItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as LinearLayout, so bind fails with ClassCastException if the second_indicator view
   * is of another class.
   */
  @NonNull
  public final LinearLayout secondIndicator;

  /**
   * Found under the ID card_2, not card.
   */
  @NonNull
  public final AppCompatImageView card;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView description;

  /**
   * Found under the ID title_view; ContentUnitItemBinding binds the same ID to its tvTitle field.
   */
  @NonNull
  public final AppCompatTextView subTitle;

  /**
   * Typed only as View, unlike secondIndicator.
   */
  @NonNull
  public final View firstIndicator;

  public CommonItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout secondIndicator, @NonNull AppCompatImageView card, @NonNull AppCompatTextView title, @NonNull AppCompatTextView description, @NonNull AppCompatTextView subTitle, @NonNull View firstIndicator) {
    this.rootView = rootView;
    this.secondIndicator = secondIndicator;
    this.card = card;
    this.title = title;
    this.description = description;
    this.subTitle = subTitle;
    this.firstIndicator = firstIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies LayoutParams. Attaching happens below, so the inflated root,
    // not parent, is what gets bound.
    View root = inflater.inflate(R.layout.common_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, control jumps past this block with id naming the missing view. For card
    // and subTitle the field names and IDs differ, so the error names card_2 or title_view.
    missingId: {
      id = R.id.second_indicator;
      LinearLayout secondIndicator = ViewBindings.findChildViewById(rootView, id);
      if (secondIndicator == null) {
        break missingId;
      }
      id = R.id.card_2;
      AppCompatImageView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.title_view;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }
      id = R.id.first_indicator;
      View firstIndicator = ViewBindings.findChildViewById(rootView, id);
      if (firstIndicator == null) {
        break missingId;
      }
      // Casts the root, so bind accepts only a ConstraintLayout root and throws ClassCastException
      // otherwise.
      return new CommonItemBinding((ConstraintLayout) rootView, secondIndicator, card, title, description, subTitle, firstIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
