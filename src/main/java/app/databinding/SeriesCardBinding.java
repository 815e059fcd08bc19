/*
 * Binds the series_card layout and offers two ways to build the binding. bind looks up eleven
 * children, including rank, subtitle, thumbnail, a lock icon and a new badge, and hands them to
 * the full constructor. The five-argument constructor takes only the root, click target, image,
 * premium badge and one text view, and fills the remaining seven fields by reusing those. Code
 * that reads the extra fields has to know which constructor built the binding, because under the
 * short one several names refer to the same view.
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

/** View binding of layout series_card. */
public final class SeriesCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View clickTarget;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView premiumBadge;

  /**
   * Filled by bind from the view with id title_view; no id carries this field's name.
   */
  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final View clickArea;

  /**
   * Under the short constructor, title, subtitle and rank are all the tvCategory view. Setting
   * text on one overwrites what another set: setting rank and then title leaves only the title's
   * text showing.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView rank;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final View newBadge;

  /**
   * The grid card of SeriesGridAdapter2, built from its own lookups: the ranked card's views
   * stand on the same image, badge and text.
   */
  public SeriesCardBinding(@NonNull ConstraintLayout rootView, @NonNull View clickTarget,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView premiumBadge,
      @NonNull AppCompatTextView tvCategory) {
    // lockIcon and newBadge become the premium badge, clickArea the click target, title, subtitle
    // and rank the text view, and thumbnail the image. So hiding lockIcon on such a binding hides
    // the premium badge itself.
    this(rootView, clickTarget, ivImage, premiumBadge, tvCategory, premiumBadge, clickTarget,
        tvCategory, tvCategory, tvCategory, ivImage, premiumBadge);
  }

  public SeriesCardBinding(@NonNull ConstraintLayout rootView, @NonNull View clickTarget, @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView premiumBadge, @NonNull AppCompatTextView tvCategory, @NonNull AppCompatImageView lockIcon, @NonNull View clickArea, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView rank, @NonNull AppCompatImageView thumbnail, @NonNull View newBadge) {
    this.rootView = rootView;
    this.clickTarget = clickTarget;
    this.ivImage = ivImage;
    this.premiumBadge = premiumBadge;
    this.tvCategory = tvCategory;
    this.lockIcon = lockIcon;
    this.clickArea = clickArea;
    this.title = title;
    this.subtitle = subtitle;
    this.rank = rank;
    this.thumbnail = thumbnail;
    this.newBadge = newBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. With attachToParent true, the addView below attaches the
    // view and needs a non-null parent.
    View root = inflater.inflate(R.layout.series_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. The first four ids are also read by SeriesCardBinding2.bind,
    // so renaming any of them affects both bindings.
    missingId: {
      id = R.id.click_target;
      View clickTarget = ViewBindings.findChildViewById(rootView, id);
      if (clickTarget == null) {
        break missingId;
      }
      id = R.id.app_compat_image_view3;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.premium_badge;
      AppCompatImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }
      id = R.id.title_view;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }
      id = R.id.lock_icon;
      AppCompatImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }
      id = R.id.click_area;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.rank;
      AppCompatTextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }
      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }
      id = R.id.new_badge;
      View newBadge = ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, and the arguments must follow the full constructor's
      // parameter order.
      return new SeriesCardBinding((ConstraintLayout) rootView, clickTarget, ivImage, premiumBadge, tvCategory, lockIcon, clickArea, title, subtitle, rank, thumbnail, newBadge);
    }
    // For example, a layout lacking new_badge passes the ten earlier lookups and is reported here
    // as id/new_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
