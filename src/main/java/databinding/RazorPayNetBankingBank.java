/*
 * Holds the views of a numbered unit row: an icon, an inner container, a divider and two texts.
 * The constructor stores them, and getRoot returns rootView.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of VideoUnitAdapter's numbered unit row; the adapter looks its views up and hands them in. */
public final class RazorPayNetBankingBank implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView indexText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * rootView and container are both ConstraintLayout, and indexText and titleText share a type, so
   * swapping either pair still compiles; divider accepts any View.
   */
  public RazorPayNetBankingBank(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout container, @NonNull View divider,
      @NonNull AppCompatTextView indexText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.divider = divider;
    this.indexText = indexText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
