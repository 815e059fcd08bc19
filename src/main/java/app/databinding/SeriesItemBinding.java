/*
 * Holds the views of the series_item layout as final fields, one reference per view, for code that
 * fills a series row. inflate turns the layout into views and passes the root to bind. bind looks
 * each required child up by id, in a fixed order. It then either builds the binding through the
 * constructor or throws, naming the first id it could not find. Code that already has an inflated
 * view can call bind directly. Field names and resource ids do not match one to one; for example,
 * container comes from R.id.find_child_view_by_id.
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

/** View binding of layout series_item. */
public final class SeriesItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View container;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView ivBadge;

  @NonNull
  public final AppCompatImageView ivSeriesImage;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvDuration;

  /**
   * Stores the views as given, without checking them; bind passes them in field order.
   */
  public SeriesItemBinding(@NonNull ConstraintLayout rootView, @NonNull View findChildViewById, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3) {
    this.rootView = rootView;
    this.container = findChildViewById;
    this.tvTitle = appCompatTextView;
    this.ivBadge = appCompatImageView;
    this.ivSeriesImage = appCompatImageView2;
    this.constraintLayout = constraintLayout;
    this.tvCategory = appCompatTextView2;
    this.tvDuration = appCompatTextView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, so the root gets no layout params from a container and
   * is attached nowhere.
   */
  @NonNull
  public static SeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to true, the inflater would return the parent instead of the new root, and
    // bind would search the wrong view. Inflating detached and then calling addView keeps the new
    // root as the value bound.
    View root = inflater.inflate(R.layout.series_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to a single throw at the end. id always
    // holds the id being looked up, so the exception names the view that was missing. Example: if
    // the first two views are found but R.id.app_compat_image_view is not, the block breaks with
    // id set to it. The remaining four ids are then never searched.
    missingId: {
      id = R.id.find_child_view_by_id;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // yields null when rootView is not a ViewGroup.
      View findChildViewById = ViewBindings.findChildViewById(rootView, id);
      if (findChildViewById == null) {
        break missingId;
      }
      id = R.id.app_compat_text_view;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }
      id = R.id.app_compat_image_view;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }
      id = R.id.app_compat_image_view2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }
      id = R.id.app_compat_text_view2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }
      id = R.id.app_compat_text_view3;
      AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView3 == null) {
        break missingId;
      }
      // Reached only when all seven lookups succeeded. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new SeriesItemBinding((ConstraintLayout) rootView, findChildViewById, appCompatTextView, appCompatImageView, appCompatImageView2, constraintLayout, appCompatTextView2, appCompatTextView3);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like ...:id/app_compat_image_view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
