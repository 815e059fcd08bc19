/*
 * Binds the dialog_input layout: inflate creates the tree and hands its root to bind, which checks
 * seven required children in order and wraps the root with them. coupon_layout is bound as a
 * nested CouponSectionBinding. Several fields carry names that differ from their layout IDs, and
 * that mapping is written only in bind. A missing child stops binding with a NullPointerException
 * that names its ID.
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
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import databinding.CouponSectionBinding;

/** View binding of layout dialog_input. */
public final class DialogInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the view with ID coupon_layout, created inside bind before the remaining
   * lookups.
   */
  @NonNull
  public final CouponSectionBinding couponLayout;

  @NonNull
  public final RecyclerView rvPlans;

  /**
   * Named overlayView but filled from the view with ID separator.
   */
  @NonNull
  public final View overlayView;

  /**
   * Filled from the view with ID first_row.
   */
  @NonNull
  public final LinearLayout defaultHeader;

  /**
   * Filled from the view with ID quality_title_row.
   */
  @NonNull
  public final LinearLayout secondRow;

  /**
   * Filled from the view with ID first_text.
   */
  @NonNull
  public final AppCompatTextView tvBenefitsTitle;

  @NonNull
  public final AppCompatTextView secondText;

  public DialogInputBinding(@NonNull ConstraintLayout rootView, @NonNull CouponSectionBinding couponLayout, @NonNull RecyclerView rvPlans, @NonNull View overlayView, @NonNull LinearLayout defaultHeader, @NonNull LinearLayout secondRow, @NonNull AppCompatTextView tvBenefitsTitle, @NonNull AppCompatTextView secondText) {
    this.rootView = rootView;
    this.couponLayout = couponLayout;
    this.rvPlans = rvPlans;
    this.overlayView = overlayView;
    this.defaultHeader = defaultHeader;
    this.secondRow = secondRow;
    this.tvBenefitsTitle = tvBenefitsTitle;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout parameters to the new root. The addView below
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coupon_layout;
      View couponLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (couponLayoutView == null) {
        break missingId;
      }
      // The nested bind runs before any of the top-level lookups that follow it.
      CouponSectionBinding couponLayout = CouponSectionBinding.bind(couponLayoutView);
      // The field rvPlans is filled from ID plans_list, so renaming either side changes which view
      // is found.
      id = R.id.plans_list;
      RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvPlans == null) {
        break missingId;
      }
      id = R.id.separator;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }
      id = R.id.first_row;
      LinearLayout defaultHeader = ViewBindings.findChildViewById(rootView, id);
      if (defaultHeader == null) {
        break missingId;
      }
      id = R.id.quality_title_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }
      id = R.id.first_text;
      AppCompatTextView tvBenefitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitsTitle == null) {
        break missingId;
      }
      id = R.id.second_text;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }
      return new DialogInputBinding((ConstraintLayout) rootView, couponLayout, rvPlans, overlayView, defaultHeader, secondRow, tvBenefitsTitle, secondText);
    }
    // Example: if first_row is absent, id still holds R.id.first_row when the block is left, so
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
