/*
 * Holds the views of one search item row: clickLayout, a title and a subtitle, all set by the
 * constructor. getRoot returns the outer rootView, not clickLayout.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of a home feed row; the adapter looks its views up and hands them in. */
public final class SearchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * rootView and clickLayout share a type, as do the two texts, so a swapped pair still compiles.
   */
  public SearchItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clickLayout, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
