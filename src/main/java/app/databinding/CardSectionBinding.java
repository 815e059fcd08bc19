/*
 * Inflates layout card_section without attaching it, looks up its required children by id in a
 * fixed order, and wraps them in a holder of final fields whose getRoot returns the root
 * ConstraintLayout. Each lookup sits inside the labeled block missingId. The first view not found
 * breaks out with id still set to that view's id, and that id becomes a resource name in the
 * exception message. The extra_image view must exist for inflate to succeed, even though no field
 * keeps it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class CardSectionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout layoutOne;

  public final AppCompatImageView imageView;

  public final MaterialCardView cardView;

  public final CustomRecyclerView recyclerView;

  public final View dividerView;

  public final AppCompatTextView titleText;

  public CardSectionBinding(ConstraintLayout rootView, LinearLayout layoutOne,
      AppCompatImageView imageView, MaterialCardView cardView, CustomRecyclerView recyclerView,
      View dividerView, AppCompatTextView titleText) {
    this.rootView = rootView;
    this.layoutOne = layoutOne;
    this.imageView = imageView;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
    this.titleText = titleText;
  }

  public static CardSectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so parent only provides layout params; the caller has to add
    // getRoot() to a parent itself.
    View root = inflater.inflate(R.layout.card_section, parent, false);
    // Declared outside the block so that, after a break, it still holds the id of the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.layout_one;
      // ViewBindings.findChildViewById searches the descendants of root, not root itself, and
      // returns null when no view has this id.
      LinearLayout layoutOne = ViewBindings.findChildViewById(root, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.image_view_s2;
      AppCompatImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field.
      id = R.id.extra_image;
      AppCompatImageView extraImage = ViewBindings.findChildViewById(root, id);
      if (extraImage == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView cardView = ViewBindings.findChildViewById(root, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.rcv_series;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View dividerView = ViewBindings.findChildViewById(root, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.title_text_3;
      AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast relies on card_section having a ConstraintLayout as its root; any other root type
      // throws ClassCastException here.
      return new CardSectionBinding((ConstraintLayout) root, layoutOne, imageView, cardView,
          recyclerView, dividerView, titleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
