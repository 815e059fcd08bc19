/*
 * Collects the nineteen named children of the activity_subs_renewal layout into final fields for
 * the code that drives this layout. Both inflate paths end in bind, which looks the ids up one by
 * one in the alphabetical order of their field names. At the first id not found, bind leaves its
 * labelled block and throws a NullPointerException naming that id. Only when every lookup succeeds
 * is the root cast to ConstraintLayout and the constructor called, which just stores the
 * references.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout activity_subs_renewal. */
public final class ActivitySubsRenewalBinding implements ViewBinding {
  /**
   * The root passed to bind, kept for getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView autopayText;

  /**
   * Plain View fields like this one accept any view class under their id, so they never fail the
   * type check that the AppCompatTextView fields can fail.
   */
  @NonNull
  public final View bumperLayout;

  @NonNull
  public final View cardView;

  @NonNull
  public final View closeIcon;

  @NonNull
  public final AppCompatTextView ctaOriginalPrice;

  @NonNull
  public final AppCompatTextView ctaSubtitle;

  @NonNull
  public final AppCompatTextView ctaTitle;

  @NonNull
  public final View discountLayout;

  @NonNull
  public final AppCompatTextView discountPercentText;

  @NonNull
  public final AppCompatTextView discountedPriceText;

  @NonNull
  public final AppCompatTextView durationText;

  /**
   * Named by its fully qualified class, which has the same effect as an import; the view under
   * empty_states must be this class or a subclass.
   */
  @NonNull
  public final com.elsator.android.views.widgets.UIComponentEmptyStates emptyStates;

  @NonNull
  public final AppCompatTextView expireText;

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final AppCompatTextView limitedOfferText;

  @NonNull
  public final AppCompatTextView offerText;

  @NonNull
  public final AppCompatTextView planOriginalPrice;

  @NonNull
  public final AppCompatTextView planTitle;

  @NonNull
  public final View specialBadge;

  /**
   * Public, so code other than bind can build a binding, but it checks nothing, and the caller
   * must pass views from one inflated layout.
   */
  public ActivitySubsRenewalBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView autopayText, @NonNull View bumperLayout, @NonNull View cardView, @NonNull View closeIcon, @NonNull AppCompatTextView ctaOriginalPrice, @NonNull AppCompatTextView ctaSubtitle, @NonNull AppCompatTextView ctaTitle, @NonNull View discountLayout, @NonNull AppCompatTextView discountPercentText, @NonNull AppCompatTextView discountedPriceText, @NonNull AppCompatTextView durationText, @NonNull com.elsator.android.views.widgets.UIComponentEmptyStates emptyStates, @NonNull AppCompatTextView expireText, @NonNull AppCompatTextView itemTitle, @NonNull AppCompatTextView limitedOfferText, @NonNull AppCompatTextView offerText, @NonNull AppCompatTextView planOriginalPrice, @NonNull AppCompatTextView planTitle, @NonNull View specialBadge) {
    this.rootView = rootView;
    this.autopayText = autopayText;
    this.bumperLayout = bumperLayout;
    this.cardView = cardView;
    this.closeIcon = closeIcon;
    this.ctaOriginalPrice = ctaOriginalPrice;
    this.ctaSubtitle = ctaSubtitle;
    this.ctaTitle = ctaTitle;
    this.discountLayout = discountLayout;
    this.discountPercentText = discountPercentText;
    this.discountedPriceText = discountedPriceText;
    this.durationText = durationText;
    this.emptyStates = emptyStates;
    this.expireText = expireText;
    this.itemTitle = itemTitle;
    this.limitedOfferText = limitedOfferText;
    this.offerText = offerText;
    this.planOriginalPrice = planOriginalPrice;
    this.planTitle = planTitle;
    this.specialBadge = specialBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubsRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller gets a detached root with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubsRenewalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_subs_renewal, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubsRenewalBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view; when several are
    // missing, only the first in lookup order is reported.
    int id;
    missingId: {
      id = R.id.autopay_text;
      AppCompatTextView autopayText = ViewBindings.findChildViewById(rootView, id);
      if (autopayText == null) {
        // Ends the block early, and none of the later lookups run.
        break missingId;
      }
      id = R.id.bumper_layout;
      View bumperLayout = ViewBindings.findChildViewById(rootView, id);
      if (bumperLayout == null) {
        break missingId;
      }
      id = R.id.card_view;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.close_icon;
      View closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.cta_original_price;
      AppCompatTextView ctaOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (ctaOriginalPrice == null) {
        break missingId;
      }
      id = R.id.cta_subtitle;
      AppCompatTextView ctaSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ctaSubtitle == null) {
        break missingId;
      }
      id = R.id.cta_title;
      AppCompatTextView ctaTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctaTitle == null) {
        break missingId;
      }
      id = R.id.discount_layout;
      View discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }
      id = R.id.discount_percent_text;
      AppCompatTextView discountPercentText = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentText == null) {
        break missingId;
      }
      id = R.id.discounted_price_text;
      AppCompatTextView discountedPriceText = ViewBindings.findChildViewById(rootView, id);
      if (discountedPriceText == null) {
        break missingId;
      }
      id = R.id.duration_text;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }
      id = R.id.empty_states;
      // The generic result is cast to the local's type, so a view of another class under
      // empty_states throws ClassCastException here rather than breaking out.
      com.elsator.android.views.widgets.UIComponentEmptyStates emptyStates = ViewBindings.findChildViewById(rootView, id);
      if (emptyStates == null) {
        break missingId;
      }
      id = R.id.expire_text;
      AppCompatTextView expireText = ViewBindings.findChildViewById(rootView, id);
      if (expireText == null) {
        break missingId;
      }
      id = R.id.item_title;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }
      id = R.id.limited_offer_text;
      AppCompatTextView limitedOfferText = ViewBindings.findChildViewById(rootView, id);
      if (limitedOfferText == null) {
        break missingId;
      }
      id = R.id.offer_text;
      AppCompatTextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }
      id = R.id.plan_original_price;
      AppCompatTextView planOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (planOriginalPrice == null) {
        break missingId;
      }
      id = R.id.plan_title;
      AppCompatTextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }
      id = R.id.special_badge;
      View specialBadge = ViewBindings.findChildViewById(rootView, id);
      if (specialBadge == null) {
        break missingId;
      }
      // Runs only once all nineteen lookups have succeeded; the root cast comes last, so a wrong
      // root type shows only when no child is missing.
      return new ActivitySubsRenewalBinding((ConstraintLayout) rootView, autopayText, bumperLayout, cardView, closeIcon, ctaOriginalPrice, ctaSubtitle, ctaTitle, discountLayout, discountPercentText, discountedPriceText, durationText, emptyStates, expireText, itemTitle, limitedOfferText, offerText, planOriginalPrice, planTitle, specialBadge);
    }
    // With only special_badge missing, every earlier lookup ran, and getResourceName yields a
    // package-qualified name ending in :id/special_badge.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a null return, keeps the @NonNull promise of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
