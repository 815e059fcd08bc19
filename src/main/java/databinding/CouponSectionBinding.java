/*
 * Binds the coupon section's thirteen child views, under a ConstraintLayout root, to typed fields.
 * bind looks them up one at a time in the order of their ids and throws a NullPointerException
 * naming the first absent id at once, so a returned binding always has every view. Instances come
 * either from bind or straight from the public constructor, which checks nothing. The class
 * inflates nothing itself, so the caller inflates the layout and passes its root to bind.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/** View binding of the coupon section of the premium plans row: applied, invalid and input states. */
public final class CouponSectionBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout there; a root of another type makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView applyButton;

  @NonNull
  public final AppCompatTextView captionText;

  /**
   * Typed as plain View, so any view class under coupon_code_cont binds; the same holds for
   * frameContainer, secondLayout and thirdLayout.
   */
  @NonNull
  public final View couponCodeCont;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final View frameContainer;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final AppCompatImageView searchIcon;

  /**
   * The only editable field here; the typed lookup in bind needs an AppCompatEditText, or a
   * subclass of it, under search_input.
   */
  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final View secondLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View thirdLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Public, so callers can build one from views they found themselves and skip the checks in bind.
   */
  public CouponSectionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView actionText, @NonNull AppCompatTextView applyButton, @NonNull AppCompatTextView captionText, @NonNull View couponCodeCont, @NonNull AppCompatTextView detailText, @NonNull View frameContainer, @NonNull RecyclerView resultsList, @NonNull AppCompatImageView searchIcon, @NonNull AppCompatEditText searchInput, @NonNull View secondLayout, @NonNull AppCompatTextView subtitleText, @NonNull View thirdLayout, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.applyButton = applyButton;
    this.captionText = captionText;
    this.couponCodeCont = couponCodeCont;
    this.detailText = detailText;
    this.frameContainer = frameContainer;
    this.resultsList = resultsList;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.secondLayout = secondLayout;
    this.subtitleText = subtitleText;
    this.thirdLayout = thirdLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Looks each view up under its id; a missing one throws, naming the id. */
  @NonNull
  public static CouponSectionBinding bind(@NonNull View rootView) {
    // The 0 is overwritten before use; each step sets id first, so the message names the view just
    // sought.
    int id = 0;
    id = R.id.action_text;
    // findChildViewById searches only the root's descendants and returns null when no view has the
    // id. The typed assignment casts the result, so a view of the wrong class throws
    // ClassCastException rather than the NullPointerException below.
    AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
    if (actionText == null) {
      // Throws at the first absent view. For example, with caption_text missing, action_text and
      // apply_button were already found, the message carries caption_text's full resource name,
      // and no later id is tried.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.apply_button;
    AppCompatTextView applyButton = ViewBindings.findChildViewById(rootView, id);
    if (applyButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.caption_text;
    AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
    if (captionText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.coupon_code_cont;
    View couponCodeCont = ViewBindings.findChildViewById(rootView, id);
    if (couponCodeCont == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.detail_text;
    AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
    if (detailText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.frame_container;
    View frameContainer = ViewBindings.findChildViewById(rootView, id);
    if (frameContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.results_list;
    RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
    if (resultsList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.search_icon;
    AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
    if (searchIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.search_input;
    AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
    if (searchInput == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.second_layout;
    View secondLayout = ViewBindings.findChildViewById(rootView, id);
    if (secondLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.subtitle_text;
    AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.third_layout;
    View thirdLayout = ViewBindings.findChildViewById(rootView, id);
    if (thirdLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // Last of the thirteen lookups; title_text is checked only if all twelve before it passed.
    id = R.id.title_text;
    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // All thirteen views are non-null here, matching the @NonNull fields.
    return new CouponSectionBinding((ConstraintLayout) rootView, actionText, applyButton, captionText, couponCodeCont, detailText, frameContainer, resultsList, searchIcon, searchInput, secondLayout, subtitleText, thirdLayout, titleText);
  }
}
