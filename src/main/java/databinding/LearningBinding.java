/*
 * Holds the views of one learning row so an adapter can fill them: two lists, a background layout
 * and three text views. The class only stores what its constructor receives and returns rootView
 * from getRoot; it never inflates or searches.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of a home feed row; the adapter looks its views up and hands them in. */
public final class LearningBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView scheduleRecycler;

  @NonNull
  public final RecyclerView seriesRecycler;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final AppCompatTextView dayTitleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * rootView and backgroundLayout are both ConstraintLayout, the two lists are both RecyclerView
   * and the three texts share a type, so the compiler cannot catch a swapped argument, and the
   * order must follow the parameter names.
   */
  public LearningBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView scheduleRecycler, @NonNull RecyclerView seriesRecycler, @NonNull ConstraintLayout backgroundLayout, @NonNull AppCompatTextView dayTitleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.scheduleRecycler = scheduleRecycler;
    this.seriesRecycler = seriesRecycler;
    this.backgroundLayout = backgroundLayout;
    this.dayTitleText = dayTitleText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
