package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** A view binding with access to the root view of its layout file. */
public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Takes eleven views but stores only the card root. Other views are reached through getRoot.
   */
  public ProfileCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView contentBadge, @NonNull AppCompatImageView ownerPp,
      @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView contentLength, @NonNull AppCompatTextView contentPublished,
      @NonNull AppCompatTextView contentSlug, @NonNull AppCompatTextView contentStatus,
      @NonNull AppCompatTextView contentTypeTxt, @NonNull AppCompatTextView ownerDetails,
      @NonNull ConstraintLayout ownerLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
