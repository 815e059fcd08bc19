/*
 * Holds direct references to the child views of one series_compact_item layout instance. inflate
 * builds the tree from the layout resource and always ends in bind. bind resolves the required
 * children one id at a time and passes them to the constructor, which stores them in final fields.
 * Any absent child stops bind with a NullPointerException naming that child's resource id, so an
 * instance exists only when every listed view was found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/** View binding of series_compact_item.xml; the adapters look its views up by these names. */
public final class SeriesCompactItemBinding implements ViewBinding {
  /**
   * The view bind was called with, cast to ConstraintLayout; getRoot hands back this same
   * reference, and a layout whose top element is another class fails the cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as plain View; callers must cast it to reach any widget-specific API.
   */
  @NonNull
  public final View body;

  @NonNull
  public final AppCompatImageView imgBottom;

  @NonNull
  public final AppCompatImageView imgPlayButton;

  /**
   * Bound through R.id.iv_image, the same id constant SeriesCompactBinding uses; ids are shared
   * across layouts, so the lookup is scoped only by the root passed to bind.
   */
  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivImg2;

  /**
   * The only LinearLayout field. findChildViewById is generic and casts to the target type, so a
   * row_stats view of another class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout rowStats;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvSeriesCategory;

  @NonNull
  public final AppCompatTextView videoNumberText;

  @NonNull
  public final AppCompatImageView imgSeriesBookmark;

  @NonNull
  public final AppCompatImageView imgSeriesProgressStar;

  @NonNull
  public final AppCompatTextView tvSeriesDate;

  /**
   * Fourteen positional parameters, many of the same type; swapping two AppCompatImageView or
   * AppCompatTextView arguments still compiles, so the call in bind must keep this order.
   */
  public SeriesCompactItemBinding(@NonNull ConstraintLayout rootView, @NonNull View body, @NonNull AppCompatImageView imgBottom, @NonNull AppCompatImageView imgPlayButton, @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivImg2, @NonNull LinearLayout rowStats, @NonNull AppCompatTextView tvAuthor, @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvSeriesCategory, @NonNull AppCompatTextView videoNumberText, @NonNull AppCompatImageView imgSeriesBookmark, @NonNull AppCompatImageView imgSeriesProgressStar, @NonNull AppCompatTextView tvSeriesDate) {
    this.rootView = rootView;
    this.body = body;
    this.imgBottom = imgBottom;
    this.imgPlayButton = imgPlayButton;
    this.ivImage = ivImage;
    this.ivImg2 = ivImg2;
    this.rowStats = rowStats;
    this.tvAuthor = tvAuthor;
    this.tvInfo = tvInfo;
    this.tvSeriesCategory = tvSeriesCategory;
    this.videoNumberText = videoNumberText;
    this.imgSeriesBookmark = imgSeriesBookmark;
    this.imgSeriesProgressStar = imgSeriesProgressStar;
    this.tvSeriesDate = tvSeriesDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root without any lookup, as ViewBinding requires.
    return rootView;
  }

  @NonNull
  public static SeriesCompactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesCompactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root; when parent is non-null it still supplies
    // layout params for that root.
    View root = inflater.inflate(R.layout.series_compact_item, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static SeriesCompactItemBinding bind(@NonNull View rootView) {
    // Lookups run in field order and the first null throws, so a layout missing both body and
    // tv_author reports only body.
    View body = ViewBindings.findChildViewById(rootView, R.id.body);
    if (body == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.body));
    AppCompatImageView imgBottom = ViewBindings.findChildViewById(rootView, R.id.img_bottom);
    if (imgBottom == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_bottom));
    AppCompatImageView imgPlayButton = ViewBindings.findChildViewById(rootView, R.id.img_play_button);
    if (imgPlayButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_play_button));
    AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
    if (ivImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_image));
    AppCompatImageView ivImg2 = ViewBindings.findChildViewById(rootView, R.id.iv_img2);
    if (ivImg2 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_img2));
    LinearLayout rowStats = ViewBindings.findChildViewById(rootView, R.id.row_stats);
    if (rowStats == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.row_stats));
    AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, R.id.tv_author);
    if (tvAuthor == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_author));
    AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, R.id.tv_info);
    if (tvInfo == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_info));
    AppCompatTextView tvSeriesCategory = ViewBindings.findChildViewById(rootView, R.id.tv_series_category);
    if (tvSeriesCategory == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_series_category));
    AppCompatTextView videoNumberText = ViewBindings.findChildViewById(rootView, R.id.video_number_text);
    if (videoNumberText == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.video_number_text));
    AppCompatImageView imgSeriesBookmark = ViewBindings.findChildViewById(rootView, R.id.img_series_bookmark);
    if (imgSeriesBookmark == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_series_bookmark));
    AppCompatImageView imgSeriesProgressStar = ViewBindings.findChildViewById(rootView, R.id.img_series_progress_star);
    if (imgSeriesProgressStar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_series_progress_star));
    // Last lookup; reaching the constructor below means all thirteen children were found.
    AppCompatTextView tvSeriesDate = ViewBindings.findChildViewById(rootView, R.id.tv_series_date);
    if (tvSeriesDate == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_series_date));
    // Argument order here must match the constructor's parameter order, which is also the field
    // declaration order.
    return new SeriesCompactItemBinding((ConstraintLayout) rootView, body, imgBottom, imgPlayButton, ivImage, ivImg2, rowStats, tvAuthor, tvInfo, tvSeriesCategory, videoNumberText, imgSeriesBookmark, imgSeriesProgressStar, tvSeriesDate);
  }
}
