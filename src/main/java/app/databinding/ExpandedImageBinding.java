/*
 * Binds expanded_image: the main image view plus back and close image views, all
 * AppCompatImageView. bind looks up back_view, close_view and iv_expanded_image in that order and
 * wraps them with the ConstraintLayout root. The first one missing ends binding with a
 * NullPointerException naming its ID.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout expanded_image. */
public final class ExpandedImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from back_view; a separate view from closeView, even though both are image views.
   */
  @NonNull
  public final AppCompatImageView backView;

  @NonNull
  public final AppCompatImageView closeView;

  @NonNull
  public final AppCompatImageView ivExpandedImage;

  public ExpandedImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backView, @NonNull AppCompatImageView closeView, @NonNull AppCompatImageView ivExpandedImage) {
    this.rootView = rootView;
    this.backView = backView;
    this.closeView = closeView;
    this.ivExpandedImage = ivExpandedImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandedImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at inflation; attaching happens in addView below,
    // if asked for.
    View root = inflater.inflate(R.layout.expanded_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandedImageBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block, so a break keeps id on the view that was not found.
    missingId: {
      id = R.id.back_view;
      AppCompatImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }
      id = R.id.close_view;
      AppCompatImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }
      id = R.id.iv_expanded_image;
      AppCompatImageView ivExpandedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandedImage == null) {
        break missingId;
      }
      // The cast requires the inflated root to be a ConstraintLayout.
      return new ExpandedImageBinding((ConstraintLayout) rootView, backView, closeView, ivExpandedImage);
    }
    // Converts the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
