package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * Holds the views of one screen layout. Each field is set once in the constructor and never
 * reassigned. The Include* and BenefitsLayoutBinding fields are bindings of included layouts, not
 * plain views.
 */
public final class ScreenDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final IncludeHeaderBinding includeHeader;

  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final ConstraintLayout sectionLayout;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView ratingText;

  @NonNull
  public final WebView webView;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView buttonText;

  @NonNull
  public final IncludeLoaderBinding includeLoader;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final RecyclerView thirdRecycler;

  @NonNull
  public final UIComponentEmptyStates emptyStates;

  @NonNull
  public final BenefitsLayoutBinding includeFooter;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Takes every view already resolved. Nothing is looked up or null-checked here, so callers must
   * pass views from one inflated hierarchy, with containerLayout as its root.
   */
  public ScreenDetailBinding(@NonNull ConstraintLayout containerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull ConstraintLayout toolbarLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull IncludeHeaderBinding includeHeader, @NonNull IncludeEmptyBinding includeEmpty,
      @NonNull AppCompatImageView imageView, @NonNull View dividerTop,
      @NonNull View dividerMiddle, @NonNull View dividerBottom, @NonNull MaterialCardView cardView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView descriptionText, @NonNull ConstraintLayout sectionLayout,
      @NonNull ConstraintLayout listLayout, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView ratingText,
      @NonNull WebView webView, @NonNull AppCompatTextView actionText,
      @NonNull AppCompatTextView buttonText, @NonNull IncludeLoaderBinding includeLoader,
      @NonNull ConstraintLayout emptyLayout, @NonNull RecyclerView firstRecycler,
      @NonNull RecyclerView secondRecycler, @NonNull RecyclerView thirdRecycler,
      @NonNull UIComponentEmptyStates emptyStates, @NonNull BenefitsLayoutBinding includeFooter,
      @NonNull AppCompatTextView captionText, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView footerText) {
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.toolbarLayout = toolbarLayout;
    this.bottomLayout = bottomLayout;
    this.includeHeader = includeHeader;
    this.includeEmpty = includeEmpty;
    this.imageView = imageView;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.cardView = cardView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.sectionLayout = sectionLayout;
    this.listLayout = listLayout;
    this.scrollView = scrollView;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.webView = webView;
    this.actionText = actionText;
    this.buttonText = buttonText;
    this.includeLoader = includeLoader;
    this.emptyLayout = emptyLayout;
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
    this.thirdRecycler = thirdRecycler;
    this.emptyStates = emptyStates;
    this.includeFooter = includeFooter;
    this.captionText = captionText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  /**
   * The root is containerLayout, the first constructor argument. Callers attach or set this view
   * as content, not contentLayout or another inner layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return containerLayout;
  }
}
