/*
 * Wraps a FrameLayout root for a card with a text input, a photo in a MaterialCardView wrapper,
 * four text views and a divider. Of the nine constructor arguments, only the root and divider are
 * kept.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public final class TextInputCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View divider;

  /**
   * No inflate or bind exists here, so the constructor is the only way to build it.
   */
  public TextInputCardBinding(@NonNull final FrameLayout rootView,
      @NonNull final TextInputEditText inputField, @NonNull final AppCompatImageView photoView,
      @NonNull final AppCompatTextView postTextView, @NonNull final AppCompatTextView replyTextView,
      @NonNull final AppCompatTextView shareTextView, @NonNull final AppCompatTextView textView,
      @NonNull final View divider, @NonNull final MaterialCardView photoWrapper) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
