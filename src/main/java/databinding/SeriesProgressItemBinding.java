/*
 * Holds the six views of one progress card, with a MaterialCardView as root, for an adapter to
 * fill directly. There is no inflate or bind here. The caller must find each view and pass it to
 * the constructor, and getRoot returns rootView typed as a plain View.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/** View binding of SeriesProgressAdapter's card; the adapter looks its views up and hands them in. */
public final class SeriesProgressItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView lockBadge;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the arguments as given, without checking them. rootView and card are separate
   * parameters of the same type, and nothing here requires them to be different views.
   */
  public SeriesProgressItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView lockIcon, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView lockBadge, @NonNull MaterialCardView card,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.lockIcon = lockIcon;
    this.image = image;
    this.lockBadge = lockBadge;
    this.card = card;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
