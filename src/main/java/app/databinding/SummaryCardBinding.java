package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** A view binding with access to the root view of its layout file. */
public final class SummaryCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Takes eleven views but stores only the card root. Other views are reached through getRoot.
   */
  public SummaryCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView resultImage, @NonNull AppCompatImageView doctorImage,
      @NonNull ConstraintLayout constraintLayout10, @NonNull AppCompatTextView consultationTime,
      @NonNull AppCompatTextView consultationType,
      @NonNull AppCompatTextView diseaseTxt, @NonNull AppCompatTextView doctorDetails,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView resultTxt,
      @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
