/*
 * Binds the series_list layout: a row with a thumbnail, rank, title, subtitle, description, lock
 * icon, new badge and click area, all held as final fields. inflate creates the views and defers
 * to bind. bind looks the eight children up by id in a fixed order and builds the binding only
 * when all exist; otherwise it throws with the name of the first missing id. The same fields, ids
 * and lookup order appear in SeriesMiniBinding, which binds series_mini.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout series_list. */
public final class SeriesListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * clickArea and newBadge are typed as View, so any view class in the layout satisfies bind for
   * these two ids.
   */
  @NonNull
  public final View clickArea;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final View newBadge;

  @NonNull
  public final AppCompatTextView rank;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Stores the views as given. Callers other than bind must supply non-null views from the right
   * layout themselves.
   */
  public SeriesListBinding(@NonNull ConstraintLayout rootView, @NonNull View clickArea, @NonNull AppCompatTextView description, @NonNull AppCompatImageView lockIcon, @NonNull View newBadge, @NonNull AppCompatTextView rank, @NonNull AppCompatTextView subtitle, @NonNull AppCompatImageView thumbnail, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.description = description;
    this.lockIcon = lockIcon;
    this.newBadge = newBadge;
    this.rank = rank;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that inflate returns the new row root, not the parent. bind needs
    // that root to find the children.
    View root = inflater.inflate(R.layout.series_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so the single throw after the block can name whichever
    // lookup failed. Example: with click_area, description and lock_icon present but new_badge
    // absent, the break leaves id at R.id.new_badge. rank, subtitle, thumbnail and title then go
    // unchecked.
    missingId: {
      id = R.id.click_area;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.lock_icon;
      AppCompatImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }
      id = R.id.new_badge;
      View newBadge = ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }
      id = R.id.rank;
      AppCompatTextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }
      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Only reached once all eight views have been found. The root itself must be a
      // ConstraintLayout, or the cast throws.
      return new SeriesListBinding((ConstraintLayout) rootView, clickArea, description, lockIcon, newBadge, rank, subtitle, thumbnail, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name, not the raw
    // int, so the message identifies the layout entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
