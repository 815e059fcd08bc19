/*
 * Inflates series_type_card.xml, finds eight child views by id and keeps them with the root for an
 * adapter to fill. Both inflate overloads end in bind, so every path runs the same lookups and
 * fails the same way on a layout that lacks one. getRoot is typed as ConstraintLayout, which is
 * also the type bind casts the root to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/** View binding of series_type_card.xml; the adapters look its views up by these names. */
public final class SeriesCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under the container id.
   */
  @NonNull
  public final View container;

  @NonNull
  public final AppCompatImageView ivIconLock;

  @NonNull
  public final AppCompatTextView tvWatched;

  /**
   * bind assigns the view under cl_tag to an AppCompatTextView, so the layout must hold a text
   * view there, or the assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView clTag;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * A platform SeekBar, so the view under the seekbar id must be that class or a subclass.
   */
  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final AppCompatTextView tvLastWatchOrder;

  @NonNull
  public final AppCompatTextView tvAllEp;

  public SeriesCardBinding(@NonNull ConstraintLayout rootView, @NonNull View container, @NonNull AppCompatImageView ivIconLock, @NonNull AppCompatTextView tvWatched, @NonNull AppCompatTextView clTag, @NonNull AppCompatImageView ivImage, @NonNull SeekBar seekbar, @NonNull AppCompatTextView tvLastWatchOrder, @NonNull AppCompatTextView tvAllEp) {
    this.rootView = rootView;
    this.container = container;
    this.ivIconLock = ivIconLock;
    this.tvWatched = tvWatched;
    this.clTag = clTag;
    this.ivImage = ivImage;
    this.seekbar = seekbar;
    this.tvLastWatchOrder = tvLastWatchOrder;
    this.tvAllEp = tvAllEp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attaching happens on the next line, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.series_type_card, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static SeriesCardBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first absent id; for example, if tv_watched is
    // missing, the message names tv_watched, and cl_tag through tv_all_ep are never searched.
    View container = ViewBindings.findChildViewById(rootView, R.id.container);
    if (container == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container));
    AppCompatImageView ivIconLock = ViewBindings.findChildViewById(rootView, R.id.iv_icon_lock);
    if (ivIconLock == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_icon_lock));
    AppCompatTextView tvWatched = ViewBindings.findChildViewById(rootView, R.id.tv_watched);
    if (tvWatched == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_watched));
    AppCompatTextView clTag = ViewBindings.findChildViewById(rootView, R.id.cl_tag);
    if (clTag == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cl_tag));
    AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
    if (ivImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_image));
    SeekBar seekbar = ViewBindings.findChildViewById(rootView, R.id.seekbar);
    if (seekbar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.seekbar));
    AppCompatTextView tvLastWatchOrder = ViewBindings.findChildViewById(rootView, R.id.tv_last_watch_order);
    if (tvLastWatchOrder == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_last_watch_order));
    AppCompatTextView tvAllEp = ViewBindings.findChildViewById(rootView, R.id.tv_all_ep);
    if (tvAllEp == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_all_ep));
    // The root must be a ConstraintLayout, or this cast throws.
    return new SeriesCardBinding((ConstraintLayout) rootView, container, ivIconLock, tvWatched, clTag, ivImage, seekbar, tvLastWatchOrder, tvAllEp);
  }
}
