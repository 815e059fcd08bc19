/*
 * Binds the series_card_binding2 layout, giving access to a click view, an icon, an image, a
 * highlight image, a premium image, two text views and a ProgressBar under a ConstraintLayout
 * root. bind resolves the eight children in a fixed order and builds the binding only when all are
 * present. The inflate overloads create the tree and then call bind. Four of the ids it reads
 * (click_target, app_compat_image_view3, premium_badge, title_view) are also read by
 * SeriesCardBinding.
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
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout series_card_binding2. */
public final class SeriesCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Several field names differ from the ids they come from. clickView comes from click_target,
   * ivIcon from iv_icon_2, ivImage from app_compat_image_view3, ivPremium from premium_badge,
   * tvCreator from app_compat_text_view4, tvTitle from title_view and progressBar from
   * video_buffer_progress. Search the layout by id, not by field name.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivHighlight;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final AppCompatTextView tvCreator;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Held as a ProgressBar rather than a plain View, so progress and indeterminate state can be set
   * without a cast.
   */
  @NonNull
  public final ProgressBar progressBar;

  public SeriesCardBinding2(@NonNull ConstraintLayout rootView, @NonNull View clickView, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivHighlight, @NonNull AppCompatImageView ivPremium, @NonNull AppCompatTextView tvCreator, @NonNull AppCompatTextView tvTitle, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.ivIcon = ivIcon;
    this.ivImage = ivImage;
    this.ivHighlight = ivHighlight;
    this.ivPremium = ivPremium;
    this.tvCreator = tvCreator;
    this.tvTitle = tvTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here. Attaching happens through addView and
    // only when requested, and a null parent makes that call throw.
    View root = inflater.inflate(R.layout.series_card_binding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesCardBinding2 bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block carries the
    // first missing id to the error path below.
    missingId: {
      id = R.id.click_target;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }
      id = R.id.iv_icon_2;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.app_compat_image_view3;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.iv_highlight;
      AppCompatImageView ivHighlight = ViewBindings.findChildViewById(rootView, id);
      if (ivHighlight == null) {
        break missingId;
      }
      id = R.id.premium_badge;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }
      id = R.id.app_compat_text_view4;
      AppCompatTextView tvCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }
      id = R.id.title_view;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.video_buffer_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The cast requires the layout's top element to be a ConstraintLayout.
      return new SeriesCardBinding2((ConstraintLayout) rootView, clickView, ivIcon, ivImage, ivHighlight, ivPremium, tvCreator, tvTitle, progressBar);
    }
    // Reached only after a failed lookup. For example, if every view but video_buffer_progress is
    // present, the seven earlier lookups succeed and the message names video_buffer_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
