/*
 * Binds the coupon views of an already inflated layout whose root is a ConstraintLayout; no
 * inflation happens here. bind looks up fourteen required children one after another inside the
 * labeled block missingId, stopping at the first missing one and throwing with its resource name.
 * coupon_wrapper must be present but is not stored, so the result holds thirteen child views plus
 * the root, all in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

public final class SearchBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the view it was given; getRoot returns it.
   */
  public final ConstraintLayout rootView;

  /**
   * Checked first in bind, so a layout lacking it fails before any other lookup.
   */
  public final LinearLayout couponAppliedView;

  public final LinearLayout couponInputArea;

  /**
   * Bound from id coupon_frame.
   */
  public final FrameLayout couponLayout;

  public final LinearLayout couponDivider;

  public final AppCompatEditText couponCodeInput;

  public final RecyclerView couponList;

  public final AppCompatImageView couponIcon;

  public final AppCompatTextView couponApplyButton;

  public final AppCompatTextView couponChangeButton;

  public final AppCompatTextView couponAppliedText;

  public final AppCompatTextView couponDiscountText;

  public final AppCompatTextView couponErrorText;

  public final AppCompatTextView couponRemoveButton;

  /**
   * Stores each argument unchanged with no null checks, so instances built directly rather than
   * through bind may hold nulls.
   */
  public SearchBinding(ConstraintLayout rootView, LinearLayout couponAppliedView,
      LinearLayout couponInputArea, FrameLayout couponLayout, LinearLayout couponDivider,
      AppCompatEditText couponCodeInput, RecyclerView couponList, AppCompatImageView couponIcon,
      AppCompatTextView couponApplyButton, AppCompatTextView couponChangeButton, AppCompatTextView couponAppliedText,
      AppCompatTextView couponDiscountText, AppCompatTextView couponErrorText, AppCompatTextView couponRemoveButton) {
    this.rootView = rootView;
    this.couponAppliedView = couponAppliedView;
    this.couponInputArea = couponInputArea;
    this.couponLayout = couponLayout;
    this.couponDivider = couponDivider;
    this.couponCodeInput = couponCodeInput;
    this.couponList = couponList;
    this.couponIcon = couponIcon;
    this.couponApplyButton = couponApplyButton;
    this.couponChangeButton = couponChangeButton;
    this.couponAppliedText = couponAppliedText;
    this.couponDiscountText = couponDiscountText;
    this.couponErrorText = couponErrorText;
    this.couponRemoveButton = couponRemoveButton;
  }

  /**
   * rootView must be the ConstraintLayout root of the coupon layout. Only its descendants are
   * searched, not rootView itself, since ViewBindings.findChildViewById looks only below the view
   * it is given.
   */
  public static SearchBinding bind(View rootView) {
    // Declared before the block so that, after a break, it names the lookup that failed.
    int id;
    missingId: {
      id = R.id.coupon_applied_view;
      LinearLayout couponAppliedView = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedView == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field.
      id = R.id.coupon_wrapper;
      LinearLayout wrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (wrapperLayout == null) {
        break missingId;
      }

      id = R.id.coupon_input_area;
      LinearLayout couponInputArea = ViewBindings.findChildViewById(rootView, id);
      if (couponInputArea == null) {
        break missingId;
      }

      id = R.id.coupon_frame;
      FrameLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.coupon_divider;
      LinearLayout couponDivider = ViewBindings.findChildViewById(rootView, id);
      if (couponDivider == null) {
        break missingId;
      }

      id = R.id.coupon_code_input;
      // Typed AppCompatEditText; a view of another class under this id throws ClassCastException
      // here instead of breaking out.
      AppCompatEditText couponCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (couponCodeInput == null) {
        break missingId;
      }

      // Stored as a plain RecyclerView; no adapter or layout manager is set here.
      id = R.id.coupon_list;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.coupon_icon;
      AppCompatImageView couponIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponIcon == null) {
        break missingId;
      }

      id = R.id.coupon_apply_button;
      AppCompatTextView couponApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (couponApplyButton == null) {
        break missingId;
      }

      id = R.id.coupon_change_button;
      AppCompatTextView couponChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (couponChangeButton == null) {
        break missingId;
      }

      id = R.id.coupon_applied_text;
      AppCompatTextView couponAppliedText = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedText == null) {
        break missingId;
      }

      id = R.id.coupon_discount_text;
      AppCompatTextView couponDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (couponDiscountText == null) {
        break missingId;
      }

      id = R.id.coupon_error_text;
      AppCompatTextView couponErrorText = ViewBindings.findChildViewById(rootView, id);
      if (couponErrorText == null) {
        break missingId;
      }

      id = R.id.coupon_remove_button;
      AppCompatTextView couponRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (couponRemoveButton == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new SearchBinding((ConstraintLayout) rootView, couponAppliedView, couponInputArea,
          couponLayout, couponDivider, couponCodeInput, couponList, couponIcon, couponApplyButton,
          couponChangeButton, couponAppliedText, couponDiscountText, couponErrorText, couponRemoveButton);
    }
    // Runs only after a break. If several views are missing, this names the one checked first in
    // the order above. Resources.getResourceName gives the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
