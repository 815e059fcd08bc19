/*
 * Provides typed fields for the learning_day_item layout: a MaterialCardView, a text view and two
 * plain views under a root ConstraintLayout. The inflate overloads build the tree and delegate to
 * bind. bind looks up background_view, card_view, overlay_view and text_view in that order. It
 * returns a binding only when all four exist, and otherwise throws a NullPointerException naming
 * the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout learning_day_item. */
public final class LearningDayItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * backgroundView and overlayView are held as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final AppCompatTextView textView;

  public LearningDayItemBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView, @NonNull MaterialCardView cardView, @NonNull View overlayView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.cardView = cardView;
    this.overlayView = overlayView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearningDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearningDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the layout params of the root.
    View root = inflater.inflate(R.layout.learning_day_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearningDayItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on any break it names the view that was null, and
    // the later lookups are skipped.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }
      id = R.id.text_view;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout.
      return new LearningDayItemBinding((ConstraintLayout) rootView, backgroundView, cardView, overlayView, textView);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
