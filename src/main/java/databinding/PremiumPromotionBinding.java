/*
 * Holds the views of a premium promotion row: an image, a discount container, the ctaView frame
 * and five texts. All of them are set once in the constructor and never looked up here.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** View binding of a home feed row; the adapter looks its views up and hands them in. */
public final class PremiumPromotionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout discountContainer;

  /**
   * Same type as rootView, so the two FrameLayout arguments can be swapped without a compile
   * error.
   */
  @NonNull
  public final FrameLayout ctaView;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView originalPriceText;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The five text view parameters share one type and come in the order price, original price,
   * discount, subtitle, title; that order alone decides which field each view lands in.
   */
  public PremiumPromotionBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageView, @NonNull LinearLayout discountContainer, @NonNull FrameLayout ctaView, @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView originalPriceText, @NonNull AppCompatTextView discountText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.discountContainer = discountContainer;
    this.ctaView = ctaView;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
