/*
 * Binds the image_text_row layout, a ConstraintLayout with a button, an image and two texts, to
 * fields named for what they show in an error sheet. inflate does all four lookups first and then
 * one combined null check. A failure therefore raises a single exception that does not say which
 * view was missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

import com.google.android.material.button.MaterialButton;

public final class ImageTextRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /** The row's views under the names the error sheet reads them by. */
  @NonNull
  public final MaterialButton btnButton;

  @NonNull
  public final AppCompatImageView ivUserNumber;

  @NonNull
  public final AppCompatTextView tvUserNumber;

  @NonNull
  public final AppCompatTextView tvUserNumberInfo;

  public ImageTextRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnItem, @NonNull AppCompatImageView imgItemImage,
      @NonNull AppCompatTextView tvItemTitle, @NonNull AppCompatTextView tvItemSubtitle) {
    this.root = rootView;
    this.btnButton = btnItem;
    this.ivUserNumber = imgItemImage;
    this.tvUserNumber = tvItemTitle;
    this.tvUserNumberInfo = tvItemSubtitle;
  }

  /** Inflates the error sheet's row (layout image_text_row). */
  @NonNull
  public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied until the caller adds it
    // to a container.
    View view = inflater.inflate(R.layout.image_text_row, null, false);
    MaterialButton btnItem = ViewBindings.findChildViewById(view, R.id.btn_item);
    AppCompatImageView imgItemImage = ViewBindings.findChildViewById(view, R.id.img_item_image);
    AppCompatTextView tvItemTitle = ViewBindings.findChildViewById(view, R.id.tv_item_title);
    AppCompatTextView tvItemSubtitle = ViewBindings.findChildViewById(view, R.id.tv_item_subtitle);
    // Any one of the four being null is enough to throw; unlike the labeled-block binds in this
    // package, the message carries no resource name.
    if (btnItem == null || imgItemImage == null || tvItemTitle == null || tvItemSubtitle == null) {
      throw new NullPointerException("Missing required view in image_text_row");
    }
    // The root must be a ConstraintLayout for the cast.
    return new ImageTextRowBinding((ConstraintLayout) view, btnItem, imgItemImage, tvItemTitle, tvItemSubtitle);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
