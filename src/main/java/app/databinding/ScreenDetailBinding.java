/*
 * Gives a screen's views to callers as typed final fields instead of repeated lookups. Plain views
 * sit beside four nested bindings for included sections. Among the plain views are layouts, text
 * views, three dividers, a WebView, three RecyclerViews, a scroll view and an empty-state widget.
 * There is no inflate or bind factory, so whoever builds it must resolve all 34 arguments first
 * and pass them in constructor order.
 */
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

import bindings.ExpertNudgeBinding;
import bindings.NudgeSectionBinding;
import bindings.SubscriptionBreakdownBinding;
import bindings.UpiAutoPayBinding;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * Holds the views of screen_detail.xml, the checkout screen of PaymentActivityV3. Each field is set once in the constructor and never
 * reassigned. The nudge, auto-pay and breakdown fields are bindings of included layouts, not
 * plain views.
 */
public final class ScreenDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout autoPayInfoLayout;

  /**
   * Typed as a ConstraintLayout, not a Button, so any click listener is set on the whole layout.
   */
  @NonNull
  public final ConstraintLayout subscribeButton;

  @NonNull
  public final ConstraintLayout powerdBy;

  @NonNull
  public final ConstraintLayout paymentWalletSection;

  /**
   * ExpertNudgeBinding and NudgeSectionBinding are distinct types, so these two slots cannot be
   * swapped by mistake at a call site, unlike the neighbouring ConstraintLayout slots.
   */
  @NonNull
  public final ExpertNudgeBinding nudgeExpertSection;

  @NonNull
  public final NudgeSectionBinding nudgeSection;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * The three dividers are typed as plain View, so only View methods such as setVisibility apply
   * without a cast.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final MaterialCardView nudgeCard;

  @NonNull
  public final AppCompatTextView nudgeSubtext;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvPlan;

  @NonNull
  public final ConstraintLayout bottomSection;

  @NonNull
  public final ConstraintLayout paymentStatusSection;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView text;

  /**
   * The WebView shares this binding's lifetime: as long as a caller keeps the binding, this
   * reference keeps the WebView reachable.
   */
  @NonNull
  public final WebView paymentsWebView;

  @NonNull
  public final AppCompatTextView tvValidity;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final UpiAutoPayBinding upiAutoPay;

  @NonNull
  public final ConstraintLayout premiumPlanInfo;

  /**
   * Three separate RecyclerViews; each needs its own adapter and layout manager before it shows
   * anything.
   */
  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final RecyclerView rvUpiApps;

  @NonNull
  public final RecyclerView rvWallets;

  @NonNull
  public final UIComponentEmptyStates stateView;

  /**
   * Field name and type differ: superCoinSection holds a SubscriptionBreakdownBinding, passed in
   * the thirtieth constructor slot.
   */
  @NonNull
  public final SubscriptionBreakdownBinding superCoinSection;

  @NonNull
  public final AppCompatTextView tvPayStore;

  @NonNull
  public final AppCompatTextView payVerifyStatus;

  /**
   * Typed as a text view, not a button, so taps are handled by a click listener on this
   * AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView addBtn;

  @NonNull
  public final AppCompatTextView tvOfferMessage;

  /**
   * Takes every view already resolved. Nothing is looked up or null-checked here, so callers must
   * pass views from one inflated hierarchy, with rootView as its root.
   */
  public ScreenDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout autoPayInfoLayout, @NonNull ConstraintLayout subscribeButton,
      @NonNull ConstraintLayout powerdBy, @NonNull ConstraintLayout paymentWalletSection,
      @NonNull ExpertNudgeBinding nudgeExpertSection, @NonNull NudgeSectionBinding nudgeSection,
      @NonNull AppCompatImageView backButton, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull View thirdDivider, @NonNull MaterialCardView nudgeCard,
      @NonNull AppCompatTextView nudgeSubtext, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvPlan, @NonNull ConstraintLayout bottomSection,
      @NonNull ConstraintLayout paymentStatusSection, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView text,
      @NonNull WebView paymentsWebView, @NonNull AppCompatTextView tvValidity,
      @NonNull AppCompatTextView tvTitle, @NonNull UpiAutoPayBinding upiAutoPay,
      @NonNull ConstraintLayout premiumPlanInfo, @NonNull RecyclerView rvCards,
      @NonNull RecyclerView rvUpiApps, @NonNull RecyclerView rvWallets,
      @NonNull UIComponentEmptyStates stateView, @NonNull SubscriptionBreakdownBinding superCoinSection,
      @NonNull AppCompatTextView tvPayStore, @NonNull AppCompatTextView payVerifyStatus,
      @NonNull AppCompatTextView addBtn, @NonNull AppCompatTextView tvOfferMessage) {
    // Each assignment is a plain reference copy in parameter order. With many neighbouring
    // parameters of the same type (ConstraintLayout, AppCompatTextView, View, RecyclerView), a
    // swapped argument at a call site still compiles, so match arguments to names carefully.
    this.rootView = rootView;
    this.autoPayInfoLayout = autoPayInfoLayout;
    this.subscribeButton = subscribeButton;
    this.powerdBy = powerdBy;
    this.paymentWalletSection = paymentWalletSection;
    this.nudgeExpertSection = nudgeExpertSection;
    this.nudgeSection = nudgeSection;
    this.backButton = backButton;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.nudgeCard = nudgeCard;
    this.nudgeSubtext = nudgeSubtext;
    this.tvAmount = tvAmount;
    this.tvPlan = tvPlan;
    this.bottomSection = bottomSection;
    this.paymentStatusSection = paymentStatusSection;
    this.scrollView = scrollView;
    this.tvDescription = tvDescription;
    this.text = text;
    this.paymentsWebView = paymentsWebView;
    this.tvValidity = tvValidity;
    this.tvTitle = tvTitle;
    this.upiAutoPay = upiAutoPay;
    this.premiumPlanInfo = premiumPlanInfo;
    this.rvCards = rvCards;
    this.rvUpiApps = rvUpiApps;
    this.rvWallets = rvWallets;
    this.stateView = stateView;
    this.superCoinSection = superCoinSection;
    this.tvPayStore = tvPayStore;
    this.payVerifyStatus = payVerifyStatus;
    this.addBtn = addBtn;
    this.tvOfferMessage = tvOfferMessage;
  }

  /**
   * The root is rootView, the first constructor argument. Callers attach or set this view
   * as content, not autoPayInfoLayout or another inner layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
