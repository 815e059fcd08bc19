package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/** View binding of a home feed row; the adapter looks its views up and hands them in. */
public final class ReferAndEarnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView ivImage;

  public ReferAndEarnBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView, @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
