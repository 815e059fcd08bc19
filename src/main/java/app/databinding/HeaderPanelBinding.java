/*
 * Holds a ConstraintLayout header made of an image, an inner layout and three text views, all
 * passed in already resolved. There is no inflate or bind method, so callers look the views up
 * themselves.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView username;

  @NonNull
  public final AppCompatTextView about;

  /**
   * Parameters map to fields by position, not by name: imageView goes to image, contentLayout to
   * container, titleText to name, subtitleText to username and captionText to about.
   */
  public HeaderPanelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView captionText) {
    this.rootView = rootView;
    this.image = imageView;
    this.container = contentLayout;
    this.name = titleText;
    this.username = subtitleText;
    this.about = captionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
