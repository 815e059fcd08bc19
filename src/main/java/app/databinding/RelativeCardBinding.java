/*
 * Gives typed access to the relative_card layout: a RelativeLayout root with a MaterialCardView
 * and a title text view. bind finds both children, fails if either is missing, and wraps them
 * together with the cast root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;
import com.google.android.material.card.MaterialCardView;

public final class RelativeCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatTextView title;

  public RelativeCardBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.card = cardView;
    this.title = titleText;
  }

  /** Binds layout relative_card: a card with the tab's title. */
  @NonNull
  public static RelativeCardBinding bind(@NonNull View rootView) {
    // View.findViewById also matches rootView itself when its own id equals the one asked for,
    // unlike ViewBindings.findChildViewById, which searches only below the root.
    MaterialCardView card = rootView.findViewById(R.id.card);
    AppCompatTextView title = rootView.findViewById(R.id.title);
    // One message covers both views and names only the layout, so it does not tell which of card
    // and title was absent.
    if (card == null || title == null) {
      throw new NullPointerException("Missing required view in relative_card");
    }
    return new RelativeCardBinding((RelativeLayout) rootView, card, title);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
