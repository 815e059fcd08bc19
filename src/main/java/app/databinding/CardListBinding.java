/*
 * Wraps a ConstraintLayout root whose constructor also takes a card, an image, two recycler views,
 * a divider and three text views. Of those nine arguments, only the root and divider2 are kept as
 * fields, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider2;

  /**
   * The class has no inflate or bind, so this constructor is the only way to build it.
   */
  public CardListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialCardView imageCard, @NonNull final AppCompatImageView imageOne,
      @NonNull final RecyclerView recyclerView, @NonNull final RecyclerView topRecyclerView,
      @NonNull final View divider2, @NonNull final AppCompatTextView textOne,
      @NonNull final AppCompatTextView textTwo, @NonNull final AppCompatTextView textThree) {
    this.rootView = rootView;
    this.divider2 = divider2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
