/*
 * Wraps the root LinearLayout of a card-input form and hands it back from getRoot; the constructor
 * stores only that root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.views.widgets.UIComponentCardInputField;

/** A view binding with access to the root view of its layout file. */
public final class CardInputFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Callers supply each child view, but only rootView reaches a field. The children stay reachable
   * solely through the view tree under getRoot().
   */
  public CardInputFormBinding(@NonNull LinearLayout rootView,
      @NonNull UIComponentCardInputField cardCvv,
      @NonNull UIComponentCardInputField cardExpiry, @NonNull AppCompatImageView cardThumbnail,
      @NonNull UIComponentCardInputField txtCardFullname,
      @NonNull AppCompatTextView makePaymentTheme, @NonNull MaterialButton proceedButton,
      @NonNull UIComponentCardInputField txtCardNum) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
