package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Row binding rooted at a ConstraintLayout. The constructor's rootView argument is stored as root,
 * which getRoot returns.
 */
public final class ImageTextRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public ImageTextRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnItem, @NonNull AppCompatImageView imgItemImage,
      @NonNull AppCompatTextView tvItemTitle, @NonNull AppCompatTextView tvItemSubtitle) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
