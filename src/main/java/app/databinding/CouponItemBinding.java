/*
 * Holds direct references to the four required child views of the coupon_item layout under a
 * ConstraintLayout root: two texts, a MaterialCardView and a plain view. inflate builds the
 * layout, and bind finds each child by ID in a fixed order. bind throws with the first missing ID
 * or else builds the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout coupon_item. */
public final class CouponItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView codeText;

  @NonNull
  public final AppCompatTextView actionText;

  /**
   * Declared as MaterialCardView, so a view of another class under the card ID fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final MaterialCardView card;

  /**
   * Typed only as View, so it offers View methods such as click listeners without a cast.
   */
  @NonNull
  public final View clickTarget;

  public CouponItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView codeText, @NonNull AppCompatTextView actionText, @NonNull MaterialCardView card, @NonNull View clickTarget) {
    this.rootView = rootView;
    this.codeText = codeText;
    this.actionText = actionText;
    this.card = card;
    this.clickTarget = clickTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the return value is the coupon root itself; parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.coupon_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponItemBinding bind(@NonNull View rootView) {
    int id;
    // The order code_text, action_text, card, click_target decides which ID the error names when
    // several are missing.
    missingId: {
      id = R.id.code_text;
      AppCompatTextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }
      id = R.id.action_text;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.click_target;
      View clickTarget = ViewBindings.findChildViewById(rootView, id);
      if (clickTarget == null) {
        break missingId;
      }
      // Casting to ConstraintLayout means bind rejects any other root class with
      // ClassCastException.
      return new CouponItemBinding((ConstraintLayout) rootView, codeText, actionText, card, clickTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
