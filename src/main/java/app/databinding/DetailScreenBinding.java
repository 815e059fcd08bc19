/*
 * Inflates layout detail_screen and collects its views with plain findViewById calls that have no
 * null checks, so an id missing from the layout leaves the matching field null instead of
 * throwing. The included block is handed to IncludedBinding.bind, and its result becomes
 * innerBinding. The constructor only stores its arguments, and all fields are final.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIEmptyState;

/**
 * Holds sixteen views plus a nested IncludedBinding (the FAQ block) of layout detail_screen.
 */
public final class DetailScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider;

  public final ConstraintLayout mainCont;

  /**
   * A separate binding with its own root; the views of the included block are reached through this
   * field.
   */
  public final IncludedBinding innerBinding;

  public final AppCompatImageView ivTopImg;

  public final AppCompatImageView imageTwo;

  public final AppCompatImageView imageThree;

  public final AppCompatImageView imageOneSecond;

  public final ConstraintLayout contentLayout;

  public final MaterialCardView cardView;

  public final FrameLayout frameLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView captionText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView detailText;

  public final AppCompatTextView durationText;

  /**
   * Found by id empty_state; like the other looked-up views it is null if the layout lacks that
   * id.
   */
  public final UIEmptyState emptyState;

  public DetailScreenBinding(ConstraintLayout rootView, View divider,
      ConstraintLayout mainCont, IncludedBinding innerBinding,
      AppCompatImageView ivTopImg, AppCompatImageView imageTwo, AppCompatImageView imageThree,
      AppCompatImageView imageOneSecond, ConstraintLayout contentLayout, MaterialCardView cardView,
      FrameLayout frameLayout, AppCompatTextView titleText, AppCompatTextView captionText,
      AppCompatTextView subtitleText, AppCompatTextView detailText,
      AppCompatTextView durationText, UIEmptyState emptyState) {
    this.rootView = rootView;
    this.divider = divider;
    this.mainCont = mainCont;
    this.innerBinding = innerBinding;
    this.ivTopImg = ivTopImg;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageOneSecond = imageOneSecond;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.captionText = captionText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.durationText = durationText;
    this.emptyState = emptyState;
  }

  /**
   * Returns the outer ConstraintLayout, not the root of the nested innerBinding.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /** Inflates detail_screen; every view is looked up by its id, the FAQ block through its include. */
  public static DetailScreenBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; addView below runs only when attachToParent is true, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.detail_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Arguments are evaluated left to right, so IncludedBinding.bind runs after divider and
    // main_cont are found and before the rest. Each findViewById result is cast to its parameter
    // type at this call, so a view of a different class throws ClassCastException here, while a
    // missing one is passed on as null. The cast of root requires the root of detail_screen to be
    // a ConstraintLayout.
    return new DetailScreenBinding((ConstraintLayout) root, root.findViewById(R.id.divider),
        root.findViewById(R.id.main_cont), IncludedBinding.bind(root.findViewById(R.id.inner_binding)),
        root.findViewById(R.id.iv_top_img), root.findViewById(R.id.image_two),
        root.findViewById(R.id.image_three), root.findViewById(R.id.image_one_second),
        root.findViewById(R.id.content_layout), root.findViewById(R.id.card_view),
        root.findViewById(R.id.frame_layout), root.findViewById(R.id.title_text),
        root.findViewById(R.id.caption_text), root.findViewById(R.id.subtitle_text),
        root.findViewById(R.id.detail_text), root.findViewById(R.id.duration_text),
        root.findViewById(R.id.empty_state));
  }
}
