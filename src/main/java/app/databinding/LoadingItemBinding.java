/*
 * Binds an already inflated loading row: a ConstraintLayout root with an image, a progress bar and
 * two text views. bind takes the root, resolves the four children in order and returns them in one
 * binding, and a missing child ends in a NullPointerException naming its resource. There is no
 * inflate method, so the caller inflates the layout and passes its root.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

public final class LoadingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  public LoadingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingItemBinding bind(@NonNull View rootView) {
    // Resolves the required child views; the first missing one is reported by resource name.
    int id;
    missingId: {
      // loading_image is checked before the root cast, so a missing image is reported even when
      // the root is of the wrong type.
      id = R.id.loading_image;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Placed after the first lookup: once loading_image is found, a root that is not a
      // ConstraintLayout throws ClassCastException here before the remaining checks.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.loading_primary_text;
      AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.loading_secondary_text;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Each id was searched only beneath this row's root, so the same ids used in other layouts
      // do not interfere.
      return new LoadingItemBinding(rootView_, imageView, progressBar, primaryText, secondaryText);
    }
    // Example: if loading_secondary_text is absent, the image, bar and primary text resolve first,
    // id holds loading_secondary_text, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
