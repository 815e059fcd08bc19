/*
 * Gives typed access to the card_item2 layout: a RelativeLayout root holding a MaterialCardView
 * and a title text view. inflate creates the hierarchy, resolves the two children and hands all
 * three views to the constructor, and getRoot returns the root for the caller to place.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView titleText;

  public CardItemBinding2(@NonNull RelativeLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent's params receive the root's layout_ attributes and nothing is
    // attached; the caller adds getRoot() to a container later.
    View rootView = inflater.inflate(R.layout.card_item2, null, false);
    // Resolves the required child views; the first missing one is reported by resource name.
    int id;
    // Inside the labeled block, a failed lookup breaks out with id still set to that lookup's id,
    // so the code after the block knows which view was absent.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout, otherwise it throws ClassCastException.
      return new CardItemBinding2((RelativeLayout) rootView, cardView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
