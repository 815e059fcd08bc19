/*
 * Holds typed references to the views of the fragment_paywall layout: an empty-state view, image
 * views including back and close, a set of title, description and caption texts, a Group, an
 * included FAQ section, the UPI icon, name and button, a payment options container and two more
 * views. The inflate overloads inflate the layout and pass its root to bind. bind checks
 * twenty-one IDs in order and throws on the first one that is absent. One of them, rv_faq, is an
 * included layout, so bind wraps its root in a FaqSectionBinding and stores that nested binding
 * rather than the plain view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.google.android.material.button.MaterialButton;

/** View binding of layout fragment_paywall. */
public final class FragmentPaywallBinding implements ViewBinding {
  /**
   * The cast root from bind. getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final AppCompatImageView ivTopImg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatTextView tvStaticTitle;

  @NonNull
  public final AppCompatTextView tvSubsDesc;

  @NonNull
  public final AppCompatTextView tvSubsInfo;

  @NonNull
  public final AppCompatTextView tvDiscountTitle;

  @NonNull
  public final AppCompatTextView tvBenefitSummarySubhead;

  @NonNull
  public final AppCompatTextView tvCaption1;

  @NonNull
  public final AppCompatTextView tvCaption2;

  @NonNull
  public final AppCompatTextView tvCaption3;

  /**
   * A ConstraintLayout Group is itself a View and is found by ID like the others. The code here
   * only stores it.
   */
  @NonNull
  public final Group groupInfo;

  /**
   * Not a View but a nested binding over the included layout's root, so its inner views are
   * reached through rvFaq rather than through fields of this class.
   */
  @NonNull
  public final FaqSectionBinding rvFaq;

  /**
   * Typed as ConstraintLayout, so bind throws ClassCastException if the upi_cont view is another
   * class.
   */
  @NonNull
  public final ConstraintLayout upiCont;

  @NonNull
  public final AppCompatImageView ivUpiIcon;

  @NonNull
  public final AppCompatTextView tvUpiAppName;

  @NonNull
  public final MaterialButton btnPayWithUpi;

  @NonNull
  public final LinearLayout llPaymentOptions;

  @NonNull
  public final MaterialButton btnTryWebCheckout;

  @NonNull
  public final AppCompatTextView tvSkipTrial;

  public FragmentPaywallBinding(@NonNull ConstraintLayout rootView, @NonNull UIComponentEmptyStates states, @NonNull AppCompatImageView ivTopImg, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView btnBack, @NonNull AppCompatTextView tvStaticTitle, @NonNull AppCompatTextView tvSubsDesc, @NonNull AppCompatTextView tvSubsInfo, @NonNull AppCompatTextView tvDiscountTitle, @NonNull AppCompatTextView tvBenefitSummarySubhead, @NonNull AppCompatTextView tvCaption1, @NonNull AppCompatTextView tvCaption2, @NonNull AppCompatTextView tvCaption3, @NonNull Group groupInfo, @NonNull FaqSectionBinding rvFaq, @NonNull ConstraintLayout upiCont, @NonNull AppCompatImageView ivUpiIcon, @NonNull AppCompatTextView tvUpiAppName, @NonNull MaterialButton btnPayWithUpi, @NonNull LinearLayout llPaymentOptions, @NonNull MaterialButton btnTryWebCheckout, @NonNull AppCompatTextView tvSkipTrial) {
    this.rootView = rootView;
    this.states = states;
    this.ivTopImg = ivTopImg;
    this.ivClose = ivClose;
    this.btnBack = btnBack;
    this.tvStaticTitle = tvStaticTitle;
    this.tvSubsDesc = tvSubsDesc;
    this.tvSubsInfo = tvSubsInfo;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvBenefitSummarySubhead = tvBenefitSummarySubhead;
    this.tvCaption1 = tvCaption1;
    this.tvCaption2 = tvCaption2;
    this.tvCaption3 = tvCaption3;
    this.groupInfo = groupInfo;
    this.rvFaq = rvFaq;
    this.upiCont = upiCont;
    this.ivUpiIcon = ivUpiIcon;
    this.tvUpiAppName = tvUpiAppName;
    this.btnPayWithUpi = btnPayWithUpi;
    this.llPaymentOptions = llPaymentOptions;
    this.btnTryWebCheckout = btnTryWebCheckout;
    this.tvSkipTrial = tvSkipTrial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added by addView only when attachToParent is true. That
    // case needs a non-null parent, while the one-argument overload passes null and false.
    View root = inflater.inflate(R.layout.fragment_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block with id left at the ID just tried, so
    // the exception names the first absent view. The order below is therefore the order in which
    // missing views are reported.
    missingId: {
      // FragmentMivaVikBinding binds this same ID as UIComponentErrorStates. Here the assignment
      // casts to UIComponentEmptyStates, so the view under this layout's states ID must be that
      // class.
      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }
      id = R.id.iv_top_img;
      AppCompatImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg == null) {
        break missingId;
      }
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.tv_static_title;
      AppCompatTextView tvStaticTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStaticTitle == null) {
        break missingId;
      }
      id = R.id.tv_subs_desc;
      AppCompatTextView tvSubsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsDesc == null) {
        break missingId;
      }
      id = R.id.tv_subs_info;
      AppCompatTextView tvSubsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsInfo == null) {
        break missingId;
      }
      id = R.id.tv_discount_title;
      AppCompatTextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }
      id = R.id.tv_benefit_summary_subhead;
      AppCompatTextView tvBenefitSummarySubhead = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitSummarySubhead == null) {
        break missingId;
      }
      id = R.id.tv_caption1;
      AppCompatTextView tvCaption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption1 == null) {
        break missingId;
      }
      id = R.id.tv_caption2;
      AppCompatTextView tvCaption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption2 == null) {
        break missingId;
      }
      id = R.id.tv_caption3;
      AppCompatTextView tvCaption3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption3 == null) {
        break missingId;
      }
      id = R.id.group_info;
      Group groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }
      id = R.id.rv_faq;
      // Only the included layout's root is found here, as a plain View, before it is handed to
      // FaqSectionBinding.
      View rvFaqRoot = ViewBindings.findChildViewById(rootView, id);
      if (rvFaqRoot == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. It is therefore created even if
      // a later view such as upi_cont turns out to be missing and this method throws.
      FaqSectionBinding rvFaq = FaqSectionBinding.bind(rvFaqRoot);
      id = R.id.upi_cont;
      ConstraintLayout upiCont = ViewBindings.findChildViewById(rootView, id);
      if (upiCont == null) {
        break missingId;
      }
      id = R.id.iv_upi_icon;
      AppCompatImageView ivUpiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUpiIcon == null) {
        break missingId;
      }
      id = R.id.tv_upi_app_name;
      AppCompatTextView tvUpiAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiAppName == null) {
        break missingId;
      }
      id = R.id.btn_pay_with_upi;
      MaterialButton btnPayWithUpi = ViewBindings.findChildViewById(rootView, id);
      if (btnPayWithUpi == null) {
        break missingId;
      }
      id = R.id.ll_payment_options;
      LinearLayout llPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentOptions == null) {
        break missingId;
      }
      id = R.id.btn_try_web_checkout;
      MaterialButton btnTryWebCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnTryWebCheckout == null) {
        break missingId;
      }
      // The last of twenty-one lookups. For example, if only tv_skip_trial is absent, the twenty
      // earlier lookups run, including the nested FAQ bind, and the message ends with
      // id/tv_skip_trial.
      id = R.id.tv_skip_trial;
      AppCompatTextView tvSkipTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipTrial == null) {
        break missingId;
      }
      // Passes the nested rvFaq binding, not rvFaqRoot, so the holder keeps the FAQ section's own
      // fields.
      return new FragmentPaywallBinding((ConstraintLayout) rootView, states, ivTopImg, ivClose, btnBack, tvStaticTitle, tvSubsDesc, tvSubsInfo, tvDiscountTitle, tvBenefitSummarySubhead, tvCaption1, tvCaption2, tvCaption3, groupInfo, rvFaq, upiCont, ivUpiIcon, tvUpiAppName, btnPayWithUpi, llPaymentOptions, btnTryWebCheckout, tvSkipTrial);
    }
    // getResourceName gives the package:type/entry form, so the message carries the full name
    // rather than just the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
