/*
 * Holds the views of a unit card row: a MaterialCardView, an image and a title. The constructor
 * stores them once as public fields, and getRoot gives the ConstraintLayout root.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/** View binding of VideoUnitsAdapter's unit card row; the adapter looks its views up and hands them in. */
public final class QualityRateBody implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView clickArea;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * No lookup or null check happens here, so the views must come from one inflated layout or the
   * fields point into different trees.
   */
  public QualityRateBody(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView clickArea,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
