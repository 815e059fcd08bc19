/*
 * Binds the carousel layout, a large layout whose ConstraintLayout root holds 47 required children
 * of many kinds. The children include texts, images, containers, two RecyclerViews and a
 * ViewPager2. Both inflate overloads inflate the layout and delegate to bind. bind resolves every
 * ID in a fixed order and either builds the holder or throws a NullPointerException naming the
 * first missing ID. Because every child is required, the layout must contain all 47 IDs even if a
 * given screen shows only some of them. Once built, the instance never changes: each field is
 * final and set once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/** View binding of layout carousel. */
public final class CarouselBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionButton;

  /**
   * Typed as plain View, so bind accepts any view class for action_text. Text-specific calls need
   * a cast, which fails at run time if the layout holds another class.
   */
  @NonNull
  public final View actionText;

  @NonNull
  public final View backgroundLayout;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final View cardView;

  @NonNull
  public final View clickLayout;

  @NonNull
  public final View containerLayout;

  @NonNull
  public final AppCompatTextView ctaButton;

  @NonNull
  public final View ctaView;

  @NonNull
  public final AppCompatTextView dayTitleText;

  @NonNull
  public final View discountContainer;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final View fadingView;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView fourthText;

  /**
   * Holds a plain View found by the header_binding ID, not a nested binding object; no child
   * binding is created for it here.
   */
  @NonNull
  public final View headerBinding;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final View headerView;

  @NonNull
  public final View homeView;

  @NonNull
  public final View iconLayout;

  @NonNull
  public final View image;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View includedLayout;

  @NonNull
  public final View ivBanner;

  @NonNull
  public final View ivBg;

  @NonNull
  public final AppCompatImageView ivCatIcon;

  @NonNull
  public final View ivExplore;

  @NonNull
  public final View ivImage;

  @NonNull
  public final View ivRightImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView originalPriceText;

  /**
   * A ViewPager2 found by the pager ID. Nothing here sets its adapter, so it shows no pages until
   * a caller attaches one.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * rcvItems, scheduleRecycler and seriesRecycler are typed as View, unlike listView and
   * recyclerView. Using them as lists needs a cast, and bind does not check their class.
   */
  @NonNull
  public final View rcvItems;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View scheduleRecycler;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final View secondaryLayout;

  @NonNull
  public final AppCompatTextView sectionTitleText;

  @NonNull
  public final View seriesRecycler;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView thirdText;

  /**
   * title, titleText and titleView come from three separate IDs. Each must exist and be an
   * AppCompatTextView, or bind throws.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final View videosView;

  /**
   * Receives 48 views, the root and then the 47 children, in field order. Many neighbouring
   * parameters share the View or AppCompatTextView type, so swapping two arguments compiles
   * silently and binds the wrong views; direct callers must match the order exactly.
   */
  public CarouselBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView actionButton, @NonNull View actionText, @NonNull View backgroundLayout, @NonNull View backgroundView, @NonNull AppCompatTextView captionText, @NonNull View cardView, @NonNull View clickLayout, @NonNull View containerLayout, @NonNull AppCompatTextView ctaButton, @NonNull View ctaView, @NonNull AppCompatTextView dayTitleText, @NonNull View discountContainer, @NonNull AppCompatTextView discountText, @NonNull View fadingView, @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView fourthText, @NonNull View headerBinding, @NonNull View headerLayout, @NonNull View headerView, @NonNull View homeView, @NonNull View iconLayout, @NonNull View image, @NonNull AppCompatImageView imageView, @NonNull View includedLayout, @NonNull View ivBanner, @NonNull View ivBg, @NonNull AppCompatImageView ivCatIcon, @NonNull View ivExplore, @NonNull View ivImage, @NonNull View ivRightImage, @NonNull RecyclerView listView, @NonNull AppCompatTextView originalPriceText, @NonNull ViewPager2 pager, @NonNull AppCompatTextView priceText, @NonNull View rcvItems, @NonNull RecyclerView recyclerView, @NonNull View scheduleRecycler, @NonNull AppCompatTextView secondText, @NonNull View secondaryLayout, @NonNull AppCompatTextView sectionTitleText, @NonNull View seriesRecycler, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView thirdText, @NonNull AppCompatTextView title, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView titleView, @NonNull View videosView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionText = actionText;
    this.backgroundLayout = backgroundLayout;
    this.backgroundView = backgroundView;
    this.captionText = captionText;
    this.cardView = cardView;
    this.clickLayout = clickLayout;
    this.containerLayout = containerLayout;
    this.ctaButton = ctaButton;
    this.ctaView = ctaView;
    this.dayTitleText = dayTitleText;
    this.discountContainer = discountContainer;
    this.discountText = discountText;
    this.fadingView = fadingView;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.headerBinding = headerBinding;
    this.headerLayout = headerLayout;
    this.headerView = headerView;
    this.homeView = homeView;
    this.iconLayout = iconLayout;
    this.image = image;
    this.imageView = imageView;
    this.includedLayout = includedLayout;
    this.ivBanner = ivBanner;
    this.ivBg = ivBg;
    this.ivCatIcon = ivCatIcon;
    this.ivExplore = ivExplore;
    this.ivImage = ivImage;
    this.ivRightImage = ivRightImage;
    this.listView = listView;
    this.originalPriceText = originalPriceText;
    this.pager = pager;
    this.priceText = priceText;
    this.rcvItems = rcvItems;
    this.recyclerView = recyclerView;
    this.scheduleRecycler = scheduleRecycler;
    this.secondText = secondText;
    this.secondaryLayout = secondaryLayout;
    this.sectionTitleText = sectionTitleText;
    this.seriesRecycler = seriesRecycler;
    this.subtitleText = subtitleText;
    this.thirdText = thirdText;
    this.title = title;
    this.titleText = titleText;
    this.titleView = titleView;
    this.videosView = videosView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast and stored, so it is the view to attach or
    // display.
    return rootView;
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the inflater never attaches here. With
    // attachToParent true, addView runs on the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselBinding bind(@NonNull View rootView) {
    int id;
    // All 47 lookups share one labelled block, so any null jumps straight to the single error
    // path. id is set before each lookup, which keeps the report exact. Example: if cta_button and
    // videos_view are both missing, eight lookups succeed, the ninth breaks, and only cta_button
    // is named.
    missingId: {
      id = R.id.action_button;
      // findChildViewById is generic, so its result is cast to the local's declared type. A view
      // with a matching ID but an incompatible class throws ClassCastException here, before the
      // null check can report it.
      AppCompatTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.action_text;
      View actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }
      id = R.id.background_layout;
      View backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }
      id = R.id.caption_text;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }
      id = R.id.card_view;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.click_layout;
      View clickLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }
      id = R.id.container_layout;
      View containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }
      id = R.id.cta_button;
      AppCompatTextView ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }
      id = R.id.cta_view;
      View ctaView = ViewBindings.findChildViewById(rootView, id);
      if (ctaView == null) {
        break missingId;
      }
      id = R.id.day_title_text;
      AppCompatTextView dayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dayTitleText == null) {
        break missingId;
      }
      id = R.id.discount_container;
      View discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }
      id = R.id.discount_text;
      AppCompatTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }
      id = R.id.fading_view;
      View fadingView = ViewBindings.findChildViewById(rootView, id);
      if (fadingView == null) {
        break missingId;
      }
      id = R.id.first_text;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }
      id = R.id.fourth_text;
      AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }
      id = R.id.header_binding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      id = R.id.home_view;
      View homeView = ViewBindings.findChildViewById(rootView, id);
      if (homeView == null) {
        break missingId;
      }
      id = R.id.icon_layout;
      View iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }
      id = R.id.image;
      View image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      // The imageView field is filled from the image_view_s2 ID, not from an ID matching the field
      // name. Layout edits must keep image_view_s2.
      id = R.id.image_view_s2;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.included_layout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      id = R.id.iv_banner;
      View ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }
      id = R.id.iv_bg;
      View ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }
      id = R.id.iv_cat_icon;
      AppCompatImageView ivCatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCatIcon == null) {
        break missingId;
      }
      id = R.id.iv_explore;
      View ivExplore = ViewBindings.findChildViewById(rootView, id);
      if (ivExplore == null) {
        break missingId;
      }
      id = R.id.iv_image;
      View ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.iv_right_image;
      View ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }
      // listView is filled from rcv_module_series and must be a RecyclerView. Renaming that ID in
      // the layout makes bind throw, even though no field carries the name.
      id = R.id.rcv_module_series;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      id = R.id.original_price_text;
      AppCompatTextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }
      id = R.id.pager;
      // Assigning to a ViewPager2 local casts the result, so the pager ID must belong to a
      // ViewPager2 or a subclass.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = R.id.price_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.rcv_items;
      View rcvItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvItems == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      // Besides listView, this is the only lookup typed as RecyclerView, so only these two are
      // class-checked as lists.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.schedule_recycler;
      View scheduleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRecycler == null) {
        break missingId;
      }
      id = R.id.second_text;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }
      id = R.id.secondary_layout;
      View secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }
      id = R.id.section_title_text;
      AppCompatTextView sectionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleText == null) {
        break missingId;
      }
      id = R.id.series_recycler;
      View seriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (seriesRecycler == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.third_text;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.title_view;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.videos_view;
      // Checked last, so its absence is reported only after all 46 earlier IDs were found.
      View videosView = ViewBindings.findChildViewById(rootView, id);
      if (videosView == null) {
        break missingId;
      }
      // Reached only when all 47 lookups returned non-null. The root must be a ConstraintLayout or
      // the cast throws, and the argument order must match the constructor's parameter order
      // exactly.
      return new CarouselBinding((ConstraintLayout) rootView, actionButton, actionText, backgroundLayout, backgroundView, captionText, cardView, clickLayout, containerLayout, ctaButton, ctaView, dayTitleText, discountContainer, discountText, fadingView, firstText, fourthText, headerBinding, headerLayout, headerView, homeView, iconLayout, image, imageView, includedLayout, ivBanner, ivBg, ivCatIcon, ivExplore, ivImage, ivRightImage, listView, originalPriceText, pager, priceText, rcvItems, recyclerView, scheduleRecycler, secondText, secondaryLayout, sectionTitleText, seriesRecycler, subtitleText, thirdText, title, titleText, titleView, videosView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the thrown message
    // shows a readable ID such as <package>:id/cta_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
