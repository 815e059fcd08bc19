package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * A view binding with access to the views in its layout file.
 */
public final class CardListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View cardView;

  /**
   * cardView comes first and rootView sixth. Only these two are stored, and getRoot returns
   * rootView, not cardView.
   */
  public CardListItemBinding(@NonNull View cardView,
      @NonNull AppCompatImageView cardThumbnail, @NonNull AppCompatTextView txtCardFullname,
      @NonNull AppCompatTextView txtCardNum, @NonNull AppCompatTextView txtCardDetail,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView cardList,
      @NonNull MaterialCardView cardViewXml) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
