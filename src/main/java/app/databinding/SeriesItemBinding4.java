/*
 * Binds the series_item_binding4 layout, holding its badge, click area, image, progress bar and
 * title as final fields for the code that fills the item. inflate creates the view tree and passes
 * its root to bind. bind finds each child by id in a fixed order, then either builds the binding
 * or throws for the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ProgressBar;
import com.elsator.android.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout series_item_binding4. */
public final class SeriesItemBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * badge and clickArea are plain View references; only their visibility, size and listeners are
   * reachable without a cast.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final View clickArea;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView title;

  public SeriesItemBinding4(@NonNull ConstraintLayout rootView, @NonNull View badge, @NonNull View clickArea, @NonNull AppCompatImageView ivImage, @NonNull ProgressBar progress, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.clickArea = clickArea;
    this.ivImage = ivImage;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets default layout params and is not added anywhere.
    // Add it yourself, or use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.series_item_binding4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesItemBinding4 bind(@NonNull View rootView) {
    int id;
    // All five lookups share one failure path: a null result breaks out of the labelled block with
    // id still naming that view. For example, if R.id.progress is missing, then badge, click_area
    // and iv_image were already found, id equals R.id.progress, and title is never searched.
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      id = R.id.click_area;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new SeriesItemBinding4((ConstraintLayout) rootView, badge, clickArea, ivImage, progress, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the resource name of the missing id, such as ...:id/progress, which
    // points to the layout entry to check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
