/*
 * Binds the crop_image layout: a ConstraintLayout root with a crop button, a CropImageView, an
 * image view and a toolbar. inflate looks the four children up with findViewById and passes them
 * to the constructor. The constructor also stores the button and the crop view a second time,
 * under titleText and cropImageView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;

public final class CropImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cropButton;

  @NonNull
  public final CropImageView cropImage;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final Toolbar toolbar;

  /** The crop button under the name the crop screen uses for it. */
  @NonNull
  public final AppCompatTextView titleText;

  /** The crop view under the name the crop screen's click listener uses for it. */
  @NonNull
  public final CropImageView cropImageView;

  public CropImageBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView cropButton, @NonNull final CropImageView cropImage,
      @NonNull final AppCompatImageView imageView, @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.cropButton = cropButton;
    this.cropImage = cropImage;
    this.imageView = imageView;
    this.toolbar = toolbar;
    // titleText and cropImageView refer to the same objects as cropButton and cropImage, so a
    // listener set through either name lands on the same view.
    this.titleText = cropButton;
    this.cropImageView = cropImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root are ignored and the root is
    // returned detached.
    View root = inflater.inflate(com.elsator.android.R.layout.crop_image, null, false);
    return new CropImageBinding((ConstraintLayout) root, root.findViewById(com.elsator.android.R.id.crop_button),
        root.findViewById(com.elsator.android.R.id.crop_image), root.findViewById(com.elsator.android.R.id.image_view),
        root.findViewById(com.elsator.android.R.id.toolbar));
  }
}
