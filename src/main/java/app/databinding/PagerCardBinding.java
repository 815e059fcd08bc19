/*
 * Binds the pager_card layout, a ConstraintLayout holding a ViewPager2, its card and three texts.
 * inflate inflates against parent without attaching, then checks nine children in a fixed order,
 * four of them only for presence. The first missing child ends the block, and the exception names
 * its resource.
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
import androidx.viewpager2.widget.ViewPager2;

import com.elsator.android.R;
import com.google.android.material.card.MaterialCardView;

public final class PagerCardBinding implements ViewBinding {
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MaterialCardView pagerCard;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvHighlightTitle;

  @NonNull
  public final AppCompatTextView tvCardSubtitle;

  @NonNull
  public final AppCompatTextView tvCardTitle;

  public PagerCardBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager,
      @NonNull MaterialCardView pagerCard, @NonNull AppCompatTextView tvHighlightTitle,
      @NonNull AppCompatTextView tvCardSubtitle, @NonNull AppCompatTextView tvCardTitle) {
    this.rootView = rootView;
    this.pager = pager;
    this.pagerCard = pagerCard;
    this.tvHighlightTitle = tvHighlightTitle;
    this.tvCardSubtitle = tvCardSubtitle;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null; it only supplies layout params and the view is never attached to it.
    View root = inflater.inflate(R.layout.pager_card, parent, false);
    // Updated before each lookup, so the message after the block names the one that failed.
    int id;
    missingId: {
      id = R.id.pager_2;
      ViewPager2 pager = ViewBindings.findChildViewById(root, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_card_2;
      MaterialCardView pagerCard = ViewBindings.findChildViewById(root, id);
      if (pagerCard == null) {
        break missingId;
      }

      // This check and the next three (icon, image, inner card, title row) only assert presence;
      // the binding keeps none of these views.
      id = R.id.iv_card_icon;
      if ((AppCompatImageView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.iv_card_image;
      if ((AppCompatImageView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.inner_card;
      if ((MaterialCardView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.quality_title_row;
      if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.tv_highlight_title;
      AppCompatTextView tvHighlightTitle = ViewBindings.findChildViewById(root, id);
      if (tvHighlightTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_subtitle;
      AppCompatTextView tvCardSubtitle = ViewBindings.findChildViewById(root, id);
      if (tvCardSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      AppCompatTextView tvCardTitle = ViewBindings.findChildViewById(root, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new PagerCardBinding((ConstraintLayout) root, pager, pagerCard, tvHighlightTitle,
          tvCardSubtitle, tvCardTitle);
    }
    // For example, with only tv_card_subtitle absent, every earlier check passes, id holds
    // tv_card_subtitle, and its full resource name goes into the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
