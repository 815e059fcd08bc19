/*
 * Holds the views of one feedback row so an adapter can set the texts and the button without
 * searching the view tree again. Nothing here inflates or looks views up, so the caller must pass
 * views taken from one inflated layout. getRoot hands back the ConstraintLayout that holds them.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/** View binding of a home feed row; the adapter looks its views up and hands them in. */
public final class FeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Three text view parameters share one type, so a swapped argument order still compiles and puts
   * views in the wrong fields.
   */
  public FeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton, @NonNull AppCompatTextView actionText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionText = actionText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
