/*
 * Binds twelve child views of the item_plan layout to final fields for a plan entry with a title,
 * a price, text lines, images and a button. Either inflate overload inflates the layout and passes
 * its root to bind. bind looks up each id in a fixed order and throws a NullPointerException
 * naming the first one missing. Several fields are typed as plain View, so callers must cast them
 * to reach type-specific methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout item_plan. */
public final class ItemPlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * container, imageThree, imageTwo, ivImage, textTwo and card are plain View fields, so the
   * layout may use any view class for them without changing this binding.
   */
  @NonNull
  public final View container;

  @NonNull
  public final View imageThree;

  @NonNull
  public final View imageTwo;

  @NonNull
  public final View ivImage;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textThree;

  /**
   * Unlike textOne and textThree, this slot is plain View, so setting text on it requires a cast.
   */
  @NonNull
  public final View textTwo;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The view at this id must be a MaterialButton or a subclass, or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView ivDisc;

  @NonNull
  public final View card;

  public ItemPlanBinding(@NonNull ConstraintLayout rootView, @NonNull View container, @NonNull View imageThree, @NonNull View imageTwo, @NonNull View ivImage, @NonNull AppCompatTextView textOne, @NonNull AppCompatTextView textThree, @NonNull View textTwo, @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvTitle, @NonNull MaterialButton button, @NonNull AppCompatImageView ivDisc, @NonNull View card) {
    this.rootView = rootView;
    this.container = container;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.ivImage = ivImage;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.button = button;
    this.ivDisc = ivDisc;
    this.card = card;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the plan item itself. Attaching happens in the next step, which
    // calls addView on parent and so needs it non-null.
    View root = inflater.inflate(R.layout.item_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in field order, and a break leaves id at the failed one. If tv_price is
    // missing, the seven ids before it have passed and the message names tv_price.
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.image_three;
      View imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }
      id = R.id.image_two;
      View imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }
      id = R.id.iv_image;
      View ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.text_one;
      AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }
      id = R.id.text_three;
      AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }
      id = R.id.text_two;
      View textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }
      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.iv_disc;
      AppCompatImageView ivDisc = ViewBindings.findChildViewById(rootView, id);
      if (ivDisc == null) {
        break missingId;
      }
      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter order, and the root cast requires a
      // ConstraintLayout root.
      return new ItemPlanBinding((ConstraintLayout) rootView, container, imageThree, imageTwo, ivImage, textOne, textThree, textTwo, tvPrice, tvTitle, button, ivDisc, card);
    }
    // Builds a readable message from the id's resource name rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
