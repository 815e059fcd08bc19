/*
 * Wraps a LinearLayout root for a card with an avatar, post text, a submit button and an input
 * field. The constructor takes all five views but keeps only the root, which getRoot returns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.views.widgets.UIComponentCardInputField;

public final class CardInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * No inflate or bind exists in this class; the constructor is its only way in.
   */
  public CardInputBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatImageView avatarView,
      @NonNull final AppCompatTextView postTextView, @NonNull final MaterialButton submitButton,
      @NonNull final UIComponentCardInputField inputField) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
