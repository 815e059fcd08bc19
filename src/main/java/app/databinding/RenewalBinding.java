/*
 * Holds typed references to the renewal layout's views, including a nested binding for the coupon
 * header. inflate builds the tree from R.layout.renewal and hands it to bind. bind checks fourteen
 * required ids in a fixed order, binds the header through RenewalCouponHeaderBinding.bind and
 * constructs the binding. Only then does it assign three non-final fields from further lookups on
 * the root. A missing required id ends in a NullPointerException naming that id.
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
import androidx.recyclerview.widget.RecyclerView;
import com.elsator.android.views.widgets.UIComponentErrorStates;

/** View binding of layout renewal. */
public final class RenewalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View btn;

  @NonNull
  public final AppCompatTextView btnBuy;

  @NonNull
  public final View closeButton;

  /**
   * Nested binding over the view found by R.id.coupon_header; its children are reached through it,
   * for example couponHeader.tvCouponCode.
   */
  @NonNull
  public final RenewalCouponHeaderBinding couponHeader;

  @NonNull
  public final UIComponentErrorStates errorPage;

  @NonNull
  public final View ivBack;

  @NonNull
  public final AppCompatTextView planPrice;

  @NonNull
  public final View progressBar;

  @NonNull
  public final RecyclerView rcvPoints;

  @NonNull
  public final RecyclerView rvPremiumPlans;

  @NonNull
  public final View swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView tvRenewSubscription;

  @NonNull
  public final AppCompatTextView tvTryFor14Days;

  // Views the renewal screen's handlers read besides the ones above; set by bind right after the
  // constructor.
  @NonNull
  public View couponSection;

  @NonNull
  public View loader;

  /**
   * Binding for the view with id overlay_layout, produced by the loader binding's own bind.
   */
  @NonNull
  public databinding.LoaderItemBinding overlayLayout;

  /**
   * Takes the root and the fourteen checked views only; couponSection, loader and overlayLayout
   * remain null until bind assigns them, so an instance built directly with this constructor has
   * them null.
   */
  public RenewalBinding(@NonNull ConstraintLayout rootView, @NonNull View btn, @NonNull AppCompatTextView btnBuy, @NonNull View closeButton, @NonNull RenewalCouponHeaderBinding couponHeader, @NonNull UIComponentErrorStates errorPage, @NonNull View ivBack, @NonNull AppCompatTextView planPrice, @NonNull View progressBar, @NonNull RecyclerView rcvPoints, @NonNull RecyclerView rvPremiumPlans, @NonNull View swipeRefreshLayout, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView tvRenewSubscription, @NonNull AppCompatTextView tvTryFor14Days) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnBuy = btnBuy;
    this.closeButton = closeButton;
    this.couponHeader = couponHeader;
    this.errorPage = errorPage;
    this.ivBack = ivBack;
    this.planPrice = planPrice;
    this.progressBar = progressBar;
    this.rcvPoints = rcvPoints;
    this.rvPremiumPlans = rvPremiumPlans;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleText = titleText;
    this.tvRenewSubscription = tvRenewSubscription;
    this.tvTryFor14Days = tvTryFor14Days;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root; with attachToParent true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewalBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so the failure path can name the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.btn;
      View btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }
      id = R.id.btn_buy;
      AppCompatTextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }
      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.coupon_header;
      // The header is first found as a plain View so that its absence goes through the shared
      // failure path, reporting coupon_header.
      View couponHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (couponHeaderView == null) {
        break missingId;
      }
      // RenewalCouponHeaderBinding.bind runs its own lookups under the header view and throws its
      // own exception naming a missing header child, which leaves this method without reaching the
      // failure path below.
      RenewalCouponHeaderBinding couponHeader = RenewalCouponHeaderBinding.bind(couponHeaderView);
      id = R.id.error_page;
      UIComponentErrorStates errorPage = ViewBindings.findChildViewById(rootView, id);
      if (errorPage == null) {
        break missingId;
      }
      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.plan_price;
      AppCompatTextView planPrice = ViewBindings.findChildViewById(rootView, id);
      if (planPrice == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rcv_points;
      RecyclerView rcvPoints = ViewBindings.findChildViewById(rootView, id);
      if (rcvPoints == null) {
        break missingId;
      }
      id = R.id.rv_premium_plans;
      RecyclerView rvPremiumPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvPremiumPlans == null) {
        break missingId;
      }
      id = R.id.swipe_refresh_layout;
      View swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.tv_renew_subscription;
      AppCompatTextView tvRenewSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewSubscription == null) {
        break missingId;
      }
      id = R.id.tv_try_for14_days;
      AppCompatTextView tvTryFor14Days = ViewBindings.findChildViewById(rootView, id);
      if (tvTryFor14Days == null) {
        break missingId;
      }
      // The instance must exist before the next three assignments, since those fields are set on
      // it rather than passed to the constructor.
      RenewalBinding binding = new RenewalBinding((ConstraintLayout) rootView, btn, btnBuy, closeButton, couponHeader, errorPage, ivBack, planPrice, progressBar, rcvPoints, rvPremiumPlans, swipeRefreshLayout, titleText, tvRenewSubscription, tvTryFor14Days);
      // These use findViewById on the root, which also checks rootView itself, and they do not go
      // through the missingId path.
      binding.couponSection = rootView.findViewById(R.id.coupon_section);
      binding.loader = rootView.findViewById(R.id.loader);
      // The overlay view is looked up here and handed to the loader binding, which performs that
      // binding's own child lookups.
      binding.overlayLayout = databinding.LoaderItemBinding.bind(rootView.findViewById(R.id.overlay_layout));
      return binding;
    }
    // Lookups stop at the first failure, so with btn and close_button both absent the message ends
    // in id/btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
