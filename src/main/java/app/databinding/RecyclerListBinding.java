/*
 * Binds an already inflated list section: a ConstraintLayout root containing a RecyclerView and a
 * title text view among other children. bind checks four ids in order and keeps only the recycler
 * and the title. A missing id throws a NullPointerException carrying its resource name.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.google.android.material.card.MaterialCardView;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  public RecyclerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // Resolves the required child views; the first missing one is reported by resource name.
    int id;
    missingId: {
      // background_spacer and image_card are checked first; bind throws if either is absent, and
      // the binding keeps no field for them.
      id = R.id.background_spacer;
      ConstraintLayout backgroundSpacer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSpacer == null) {
        break missingId;
      }

      id = R.id.image_card;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.benefits_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after three lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;
      id = R.id.title_view;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RecyclerListBinding(rootView_, recyclerView, titleText);
    }
    // Example: if benefits_recycler is absent, the two earlier checks pass, id is left at
    // benefits_recycler, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
