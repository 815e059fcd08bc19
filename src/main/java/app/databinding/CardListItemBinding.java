/*
 * Wraps the card_list_item layout in two ways. The public constructor takes a card view and a
 * ConstraintLayout root and stores just those two. inflate builds the layout itself, uses its root
 * for both final fields, and fills six mutable view fields with plain findViewById calls. Those
 * six fields are assigned only in inflate, so on a binding made through the public constructor
 * they stay null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

/**
 * A view binding with access to the views in its layout file.
 */
public final class CardListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When the binding comes from inflate, this is the same object as rootView.
   */
  @NonNull
  public final View cardView;

  public CardListItemBinding(@NonNull View cardView,
      @NonNull AppCompatImageView cardThumbnail, @NonNull AppCompatTextView txtCardFullname,
      @NonNull AppCompatTextView txtCardNum, @NonNull AppCompatTextView txtCardDetail,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView cardList,
      @NonNull MaterialCardView cardViewXml) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  // The renewal screen's coupon popup (RenewalFragment.showCouponPopup) inflates this binding with
  // the views below; inflate sets them.
  public AppCompatTextView titleText;
  public AppCompatTextView tvTryFor14Days;
  public AppCompatTextView planPrice;
  public RecyclerView rcvPoints;
  public View closeButton;
  public View btn;

  /**
   * Both final fields point at the one root, so getRoot() and cardView return the same view.
   */
  private CardListItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.cardView = rootView;
  }

  /** The coupon popup's layout, card_list_item, without a parent. */
  @NonNull
  public static CardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root's layout params are not resolved until
    // the caller attaches it. The cast on the next line requires the root to be a
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.card_list_item, null, false);
    CardListItemBinding binding = new CardListItemBinding((ConstraintLayout) root);
    // findViewById returns null for an absent ID and no check follows. A layout lacking title_text
    // therefore yields a binding with titleText null rather than an exception; the same holds for
    // the five lookups below.
    binding.titleText = root.findViewById(R.id.title_text);
    binding.tvTryFor14Days = root.findViewById(R.id.tv_try_for14_days);
    binding.planPrice = root.findViewById(R.id.plan_price);
    binding.rcvPoints = root.findViewById(R.id.rcv_points);
    binding.closeButton = root.findViewById(R.id.close_button);
    binding.btn = root.findViewById(R.id.btn);
    return binding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
