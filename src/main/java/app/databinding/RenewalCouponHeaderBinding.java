/*
 * Wraps a coupon banner view that is already in a tree, since there are no inflate methods;
 * RenewalBinding.bind passes it the view found by coupon_header. bind resolves four children by id
 * in order and throws naming the first one missing.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/** View binding of layout renewal_coupon_header: the renewal screen's coupon banner. */
public final class RenewalCouponHeaderBinding implements ViewBinding {
  /**
   * Kept as a plain View and never cast, so the header root may be any view type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View couponBackground;

  @NonNull
  public final View couponBorder;

  @NonNull
  public final AppCompatTextView tvCouponCode;

  @NonNull
  public final AppCompatTextView tvTryFor14Days;

  public RenewalCouponHeaderBinding(@NonNull View rootView, @NonNull View couponBackground,
      @NonNull View couponBorder, @NonNull AppCompatTextView tvCouponCode,
      @NonNull AppCompatTextView tvTryFor14Days) {
    this.rootView = rootView;
    this.couponBackground = couponBackground;
    this.couponBorder = couponBorder;
    this.tvCouponCode = tvCouponCode;
    this.tvTryFor14Days = tvTryFor14Days;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run only under the given header view, so ids also used by the outer renewal layout,
   * such as tv_try_for14_days, resolve to views inside the header.
   */
  @NonNull
  public static RenewalCouponHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coupon_background;
      View couponBackground = ViewBindings.findChildViewById(rootView, id);
      if (couponBackground == null) {
        break missingId;
      }
      id = R.id.coupon_border;
      View couponBorder = ViewBindings.findChildViewById(rootView, id);
      if (couponBorder == null) {
        break missingId;
      }
      id = R.id.tv_coupon_code;
      AppCompatTextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }
      id = R.id.tv_try_for14_days;
      AppCompatTextView tvTryFor14Days = ViewBindings.findChildViewById(rootView, id);
      if (tvTryFor14Days == null) {
        break missingId;
      }
      return new RenewalCouponHeaderBinding(rootView, couponBackground, couponBorder, tvCouponCode,
          tvTryFor14Days);
    }
    // With coupon_border absent, id still holds R.id.coupon_border and the message ends in
    // id/coupon_border.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
