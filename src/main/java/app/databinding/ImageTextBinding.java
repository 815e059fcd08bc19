/*
 * Binds the image_text layout, a ConstraintLayout holding an image view and a text view. inflate
 * casts the root, looks up the two children and passes the root twice. As a result, rootView and
 * contentLayout name the same ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Arguments map by position, not by name: the first becomes imageView, the third becomes
   * rootView and the fourth becomes contentLayout.
   */
  public ImageTextBinding(@NonNull final AppCompatImageView rootView,
      @NonNull final AppCompatTextView textView, @NonNull final ConstraintLayout contentLayout,
      @NonNull final ConstraintLayout contentLayout1) {
    this.rootView = contentLayout;
    this.contentLayout = contentLayout1;
    this.imageView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Inflates the layout without attaching it and binds the required child views.
  @NonNull
  public static ImageTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // parent supplies layout params only; the caller attaches getRoot() itself.
    final View rootView = inflater.inflate(R.layout.image_text, parent, false);
    // The cast runs before any lookup, so a root of another type throws ClassCastException before
    // any missing child can be reported.
    final ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.imageView;
      final AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      final AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ImageTextBinding(imageView, textView, contentLayout, contentLayout);
    }
    // Example: if imageView exists but textView does not, id is R.id.textView here and the message
    // ends in id/textView.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
