/*
 * One binding class serves three row shapes that share only rootView. The public eight-argument
 * constructor is used by bind on series_item_featured. It fills the featured fields and sets every
 * card field to null. The two card constructors both go through the private nine-argument one,
 * which nulls the featured fields and fills clickArea plus that card's own views. Each instance
 * therefore has only its own shape's views set, and callers must read only the fields of the shape
 * they built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/** View binding of a series row: the featured row (series_item_featured.xml, inflated) and the two series cards
 * that SeriesAdapter3 and SeriesAdapter4 build from views they look up themselves. */
public final class SeriesItemBinding implements ViewBinding {
  /**
   * The only field that every constructor sets from an argument; getRoot returns it for each
   * shape.
   */
  public final ConstraintLayout rootView;

  /**
   * This field through tvSeriesTopic is set only by the featured constructor and is null on both
   * card shapes.
   */
  public final View clContainer;

  public final AppCompatImageView imgSeriesBookmark;

  public final AppCompatImageView ivSeriesImage;

  public final AppCompatTextView tvDuration;

  public final AppCompatTextView tvSeriesLang;

  public final AppCompatTextView tvSeriesTitle;

  public final AppCompatTextView tvSeriesTopic;

  /** Set by the card adapters' constructors only; null on the featured row. */
  public final View clickArea;
  /**
   * crownIcon through title are filled only for the creator card, and ivImage and lesson only for
   * the lesson card; each is null on every other shape.
   */
  public final AppCompatImageView crownIcon;
  public final AppCompatImageView image;
  public final AppCompatImageView freeTag;
  public final AppCompatTextView userName;
  public final AppCompatTextView title;
  public final AppCompatImageView ivImage;
  public final AppCompatTextView lesson;

  /**
   * The featured shape, built by bind. It nulls all nine card fields, so code that reads card
   * views must not receive a featured instance.
   */
  public SeriesItemBinding(@NonNull ConstraintLayout rootView, @NonNull View clContainer, @NonNull AppCompatImageView imgSeriesBookmark, @NonNull AppCompatImageView ivSeriesImage, @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvSeriesLang, @NonNull AppCompatTextView tvSeriesTitle, @NonNull AppCompatTextView tvSeriesTopic) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.imgSeriesBookmark = imgSeriesBookmark;
    this.ivSeriesImage = ivSeriesImage;
    this.tvDuration = tvDuration;
    this.tvSeriesLang = tvSeriesLang;
    this.tvSeriesTitle = tvSeriesTitle;
    this.tvSeriesTopic = tvSeriesTopic;
    this.clickArea = null;
    this.crownIcon = null;
    this.image = null;
    this.freeTag = null;
    this.userName = null;
    this.title = null;
    this.ivImage = null;
    this.lesson = null;
  }

  /** Series card with creator name, crown and free tag (SeriesAdapter4). */
  public SeriesItemBinding(@NonNull ConstraintLayout rootView, @NonNull View clickArea, @NonNull AppCompatImageView crownIcon, @NonNull AppCompatImageView image, @NonNull AppCompatImageView freeTag, @NonNull AppCompatTextView userName, @NonNull AppCompatTextView title) {
    // Passes null for ivImage and lesson, which belong to the lesson card.
    this(rootView, clickArea, crownIcon, image, freeTag, userName, title, null, null);
  }

  /** Lesson card (SeriesAdapter3). */
  public SeriesItemBinding(@NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView lesson, @NonNull ConstraintLayout rootView, @NonNull View clickArea) {
    // Its argument order differs from the creator card's: image and text come first, then root and
    // click area. The five creator fields are passed as null.
    this(rootView, clickArea, null, null, null, null, null, ivImage, lesson);
  }

  /**
   * Private, so only the two card constructors reach it. It nulls all seven featured child fields
   * whatever the card passes.
   */
  private SeriesItemBinding(ConstraintLayout rootView, View clickArea, AppCompatImageView crownIcon, AppCompatImageView image, AppCompatImageView freeTag, AppCompatTextView userName, AppCompatTextView title, AppCompatImageView ivImage, AppCompatTextView lesson) {
    this.rootView = rootView;
    this.clContainer = null;
    this.imgSeriesBookmark = null;
    this.ivSeriesImage = null;
    this.tvDuration = null;
    this.tvSeriesLang = null;
    this.tvSeriesTitle = null;
    this.tvSeriesTopic = null;
    this.clickArea = clickArea;
    this.crownIcon = crownIcon;
    this.image = image;
    this.freeTag = freeTag;
    this.userName = userName;
    this.title = title;
    this.ivImage = ivImage;
    this.lesson = lesson;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates series_item_featured, so inflate and bind only ever produce the featured
    // shape.
    View root = inflater.inflate(R.layout.series_item_featured, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static SeriesItemBinding bind(@NonNull View rootView) {
    // bind requires all seven featured IDs. It checks them in order and throws
    // NullPointerException naming the first missing one.
    View clContainer = ViewBindings.findChildViewById(rootView, R.id.cl_container);
    if (clContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cl_container));
    AppCompatImageView imgSeriesBookmark = ViewBindings.findChildViewById(rootView, R.id.img_series_bookmark);
    if (imgSeriesBookmark == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_series_bookmark));
    AppCompatImageView ivSeriesImage = ViewBindings.findChildViewById(rootView, R.id.iv_series_image);
    if (ivSeriesImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_series_image));
    AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, R.id.tv_duration);
    if (tvDuration == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_duration));
    AppCompatTextView tvSeriesLang = ViewBindings.findChildViewById(rootView, R.id.tv_series_lang);
    if (tvSeriesLang == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_series_lang));
    AppCompatTextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, R.id.tv_series_title);
    if (tvSeriesTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_series_title));
    AppCompatTextView tvSeriesTopic = ViewBindings.findChildViewById(rootView, R.id.tv_series_topic);
    if (tvSeriesTopic == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_series_topic));
    // The cast requires a ConstraintLayout root, or ClassCastException is thrown.
    return new SeriesItemBinding((ConstraintLayout) rootView, clContainer, imgSeriesBookmark, ivSeriesImage, tvDuration, tvSeriesLang, tvSeriesTitle, tvSeriesTopic);
  }
}
