/*
 * Holds the seven views of one series row as final fields so an adapter can fill them without
 * repeated lookups. There is no inflate or bind method, so the constructor is the only way to
 * build it: the caller finds each view itself and passes it in. getRoot returns the
 * ConstraintLayout passed as rootView, typed as a plain View.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of SeriesAdapter's series row; the adapter looks its views up and hands them in. */
public final class SeriesCreateResponse implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final AppCompatTextView details;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * Stores each argument as given and checks nothing, not even that the views sit under rootView.
   */
  public SeriesCreateResponse(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView thumbnail, @NonNull AppCompatImageView badge,
      @NonNull ConstraintLayout card, @NonNull AppCompatTextView details,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.badge = badge;
    this.card = card;
    this.details = details;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
