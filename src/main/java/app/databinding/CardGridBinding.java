/*
 * Binds the card_grid layout: a ConstraintLayout root with a divider, three image views, three
 * text views, a container view and an ivImage view. It has no bind method; inflate does the
 * lookups itself and passes the found views to the constructor. Four more ids must be present for
 * inflate to succeed but are not kept in fields: footerLayout, imageCard, textWrapper and view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class CardGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textTwo;

  /**
   * Typed as a plain View, so a view of any class under R.id.container satisfies the lookup.
   */
  @NonNull
  public final View container;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Keeps every argument in its field; the ConstraintLayout passed as rootView is what getRoot
   * returns.
   */
  public CardGridBinding(@NonNull final ConstraintLayout rootView, @NonNull final View divider,
      @NonNull final AppCompatImageView imageOne, @NonNull final AppCompatImageView imageThree,
      @NonNull final AppCompatImageView imageTwo, @NonNull final AppCompatTextView textOne,
      @NonNull final AppCompatTextView textThree, @NonNull final AppCompatTextView textTwo, @NonNull View container, @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.container = container;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Inflates the layout without attaching it and binds the required child views.
  @NonNull
  public static CardGridBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // parent only supplies layout params. The root is never attached here, so the caller must add
    // getRoot() itself.
    final View rootView = inflater.inflate(R.layout.card_grid, parent, false);
    int id;
    // A break out of this block skips the return and reaches the throw, with id still set to the
    // lookup that came back null.
    missingId: {
      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // footerLayout is looked up only so that its absence throws; the binding does not keep it.
      // The same holds for imageCard, textWrapper and view.
      id = R.id.footerLayout;
      final LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.imageCard;
      final MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.imageOne;
      final AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageThree;
      final AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      final AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // The cast sits mid-chain. A root that is not a ConstraintLayout throws ClassCastException
      // only once divider through imageTwo are all found; if an earlier view is missing, its id is
      // reported instead.
      final ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.textWrapper;
      final LinearLayout textWrapper = ViewBindings.findChildViewById(rootView, id);
      if (textWrapper == null) {
        break missingId;
      }

      id = R.id.textOne;
      final AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textThree;
      final AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // The view with id title becomes textTwo.
      id = R.id.title;
      final AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.view;
      final AppCompatImageView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      return new CardGridBinding(rootView2, divider, imageOne, imageThree, imageTwo, textOne,
          textThree, textTwo, container, ivImage);
    }
    // Example: with divider and footerLayout present but imageCard absent, id is R.id.imageCard
    // when the break fires, so the message ends in id/imageCard.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
