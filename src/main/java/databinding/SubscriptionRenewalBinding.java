/*
 * Holds the eight views of one feed row, a FrameLayout root with two images, a card, three texts
 * and a MaterialButton, as final fields. It has no inflate or bind. The caller finds every view
 * and passes it to the constructor, and getRoot returns rootView as a plain View.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** View binding of a home feed row; the adapter looks its views up and hands them in. */
public final class SubscriptionRenewalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivRightImage;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final MaterialButton ctaButton;

  public SubscriptionRenewalBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivRightImage, @NonNull MaterialCardView cardView, @NonNull AppCompatTextView discountText, @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView titleText, @NonNull MaterialButton ctaButton) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivRightImage = ivRightImage;
    this.cardView = cardView;
    this.discountText = discountText;
    this.priceText = priceText;
    this.titleText = titleText;
    this.ctaButton = ctaButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
