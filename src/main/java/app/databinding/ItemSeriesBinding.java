/*
 * Binds nine child views of the item_series layout to final fields: two images, one nested
 * ConstraintLayout and six text views. Both inflate overloads inflate the layout and hand its root
 * to bind, and bind can also be used on a root inflated elsewhere. bind checks each id in field
 * order and throws a NullPointerException naming the first one that is absent. An instance
 * returned by bind therefore holds every view.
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

/** View binding of layout item_series. */
public final class ItemSeriesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivLock;

  /**
   * Typed as ConstraintLayout, so the view at image_three must be a ConstraintLayout or a
   * subclass, or bind fails with ClassCastException when assigning it.
   */
  @NonNull
  public final ConstraintLayout imageThree;

  @NonNull
  public final AppCompatTextView tvTagline;

  @NonNull
  public final AppCompatTextView tvSeriesLabel;

  @NonNull
  public final AppCompatTextView tvAuthor2;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvTitle2;

  /**
   * Stores the given views without checking them; instances from bind have each view verified as
   * present.
   */
  public ItemSeriesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivLock, @NonNull ConstraintLayout imageThree, @NonNull AppCompatTextView tvTagline, @NonNull AppCompatTextView tvSeriesLabel, @NonNull AppCompatTextView tvAuthor2, @NonNull AppCompatTextView tvProgress, @NonNull AppCompatTextView tvDes, @NonNull AppCompatTextView tvTitle2) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivLock = ivLock;
    this.imageThree = imageThree;
    this.tvTagline = tvTagline;
    this.tvSeriesLabel = tvSeriesLabel;
    this.tvAuthor2 = tvAuthor2;
    this.tvProgress = tvProgress;
    this.tvDes = tvDes;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root keeps no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the series item. addView attaches it afterwards, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed. For example, without tvProgress, the six
    // lookups before it succeed and the exception message names tvProgress.
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.ivLock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }
      id = R.id.image_three;
      ConstraintLayout imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }
      id = R.id.tvTagline;
      AppCompatTextView tvTagline = ViewBindings.findChildViewById(rootView, id);
      if (tvTagline == null) {
        break missingId;
      }
      id = R.id.tvSeriesLabel;
      AppCompatTextView tvSeriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesLabel == null) {
        break missingId;
      }
      id = R.id.tvAuthor2;
      AppCompatTextView tvAuthor2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor2 == null) {
        break missingId;
      }
      id = R.id.tvProgress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }
      id = R.id.tvDes;
      AppCompatTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }
      id = R.id.tvTitle2;
      AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }
      // The root cast requires the layout root to be a ConstraintLayout; a different root type
      // throws ClassCastException here.
      return new ItemSeriesBinding((ConstraintLayout) rootView, ivImage, ivLock, imageThree, tvTagline, tvSeriesLabel, tvAuthor2, tvProgress, tvDes, tvTitle2);
    }
    // getResourceName gives the id's package-qualified name, so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
