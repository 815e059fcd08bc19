/*
 * Binds the series_item_binding2 layout: a card with an image, two unlocked markers and a progress
 * indicator, each held as a final field. inflate creates the views and defers to bind. bind looks
 * the five children up by id, in order, and builds the binding only if all are present. Otherwise
 * it throws, naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout series_item_binding2. */
public final class SeriesItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * cardView, ivUnlockedBadge and ivUnlockedIcon are typed only as View. Callers can change their
   * visibility or listeners, but need a cast for anything type-specific.
   */
  @NonNull
  public final View cardView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final View ivUnlockedBadge;

  @NonNull
  public final View ivUnlockedIcon;

  @NonNull
  public final ProgressBar progressIndicator;

  public SeriesItemBinding2(@NonNull ConstraintLayout rootView, @NonNull View cardView, @NonNull AppCompatImageView ivImage, @NonNull View ivUnlockedBadge, @NonNull View ivUnlockedIcon, @NonNull ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivImage = ivImage;
    this.ivUnlockedBadge = ivUnlockedBadge;
    this.ivUnlockedIcon = ivUnlockedIcon;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself. With true, the inflater
    // would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.series_item_binding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesItemBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a null breaks out of the block, the
    // throw below reports exactly that view. For example, a missing iv_unlocked_badge stops the
    // search there, and iv_unlocked_icon and progress_indicator are never looked up.
    missingId: {
      id = R.id.card_view;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.iv_unlocked_badge;
      View ivUnlockedBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockedBadge == null) {
        break missingId;
      }
      id = R.id.iv_unlocked_icon;
      View ivUnlockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockedIcon == null) {
        break missingId;
      }
      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; this cast is only tried once all five views have been
      // found.
      return new SeriesItemBinding2((ConstraintLayout) rootView, cardView, ivImage, ivUnlockedBadge, ivUnlockedIcon, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
