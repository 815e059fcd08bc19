/*
 * Holds direct references to the four required child views of the content_unit_item layout under a
 * ConstraintLayout root: an image, two texts and a plain view. bind finds each by ID, throwing on
 * the first one missing, and passes them to the constructor. The constructor stores them under
 * field names that differ from the parameter and ID names.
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

/** View binding of layout content_unit_item. */
public final class ContentUnitItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvCreator;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View clickOverlay;

  /**
   * Parameters map by position: appCompatImageView3 to ivImage, appCompatTextView4 to tvCreator,
   * appCompatTextView5 to tvTitle and findChildViewById3 to clickOverlay.
   */
  public ContentUnitItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView appCompatImageView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5, @NonNull View findChildViewById3) {
    this.rootView = rootView;
    this.ivImage = appCompatImageView3;
    this.tvCreator = appCompatTextView4;
    this.tvTitle = appCompatTextView5;
    this.clickOverlay = findChildViewById3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentUnitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUnitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams. Attaching is done below and throws NullPointerException
    // when requested with a null parent.
    View root = inflater.inflate(R.layout.content_unit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentUnitItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs keep the parameter names, so a missing-view error names app_compat_image_view3 and
      // the like rather than the field it fills.
      id = R.id.app_compat_image_view3;
      AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
        break missingId;
      }
      id = R.id.app_compat_text_view4;
      AppCompatTextView appCompatTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView4 == null) {
        break missingId;
      }
      // title_view is also the ID CommonItemBinding binds to its subTitle field; here it becomes
      // tvTitle.
      id = R.id.title_view;
      AppCompatTextView appCompatTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView5 == null) {
        break missingId;
      }
      id = R.id.find_child_view_by_id3;
      View findChildViewById3 = ViewBindings.findChildViewById(rootView, id);
      if (findChildViewById3 == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout, so a root of another class fails here even after
      // every child was found.
      return new ContentUnitItemBinding((ConstraintLayout) rootView, appCompatImageView3, appCompatTextView4, appCompatTextView5, findChildViewById3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
