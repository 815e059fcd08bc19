/*
 * Gives typed references to the views of the activity_cancel_flow layout, so screen code needs no
 * lookups of its own. A caller either inflates the layout through one of the two inflate methods
 * or passes an already inflated root to bind. Both routes end in bind, which looks up each
 * required child id in turn and passes what it finds to the constructor. The constructor only
 * stores the references, so every field is set once and never changes. If an id is absent, bind
 * throws instead of returning a partly filled binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout activity_cancel_flow. */
public final class ActivityCancelFlowBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given root to
   * ConstraintLayout, so it must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionLayout;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final View contentLayout;

  /**
   * Declared as a plain View but bound from the cta_button id, the same id ctaButton uses, so both
   * fields point to one view and a change made through either shows through the other.
   */
  @NonNull
  public final View continueButton;

  @NonNull
  public final AppCompatTextView ctaButton;

  @NonNull
  public final View discountLayout;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final UIComponentEmptyStates emptyStateView;

  @NonNull
  public final AppCompatImageView ivPlanIcon;

  @NonNull
  public final AppCompatTextView originalPriceText;

  @NonNull
  public final View planCard;

  @NonNull
  public final AppCompatTextView planTitleText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final View reasonLayout;

  @NonNull
  public final RecyclerView reasonList;

  @NonNull
  public final AppCompatTextView reasonTitleText;

  @NonNull
  public final AppCompatTextView subTitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  public ActivityCancelFlowBinding(@NonNull ConstraintLayout rootView, @NonNull View actionLayout, @NonNull AppCompatTextView bodyText, @NonNull View contentLayout, @NonNull View continueButton, @NonNull AppCompatTextView ctaButton, @NonNull View discountLayout, @NonNull AppCompatTextView discountText, @NonNull AppCompatTextView durationText, @NonNull UIComponentEmptyStates emptyStateView, @NonNull AppCompatImageView ivPlanIcon, @NonNull AppCompatTextView originalPriceText, @NonNull View planCard, @NonNull AppCompatTextView planTitleText, @NonNull AppCompatTextView priceText, @NonNull View reasonLayout, @NonNull RecyclerView reasonList, @NonNull AppCompatTextView reasonTitleText, @NonNull AppCompatTextView subTitleText, @NonNull AppCompatTextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.bodyText = bodyText;
    this.contentLayout = contentLayout;
    this.continueButton = continueButton;
    this.ctaButton = ctaButton;
    this.discountLayout = discountLayout;
    this.discountText = discountText;
    this.durationText = durationText;
    this.emptyStateView = emptyStateView;
    this.ivPlanIcon = ivPlanIcon;
    this.originalPriceText = originalPriceText;
    this.planCard = planCard;
    this.planTitleText = planTitleText;
    this.priceText = priceText;
    this.reasonLayout = reasonLayout;
    this.reasonList = reasonList;
    this.reasonTitleText = reasonTitleText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller gets a detached root whose layout
    // params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns this layout's root rather
    // than the parent; a given parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_cancel_flow, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelFlowBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after an early exit from the labelled block it still holds the
    // id that was not found.
    int id;
    // The lookups below run in order and the first missing view breaks out of this block; reaching
    // the return inside it means all twenty lookups succeeded.
    missingId: {
      id = R.id.action_layout;
      View actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }
      id = R.id.body_text;
      // The generic result is cast to the local's type at assignment, so a view of another class
      // under body_text throws ClassCastException instead of breaking out.
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }
      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // the continue button is the call to action: the reason handler un-dims what the screen dims
      id = R.id.cta_button;
      // Uses cta_button, the id also looked up just below for ctaButton, so the second lookup
      // finds this same view and cannot fail on its own.
      View continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.cta_button;
      AppCompatTextView ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }
      id = R.id.discount_layout;
      View discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }
      id = R.id.discount_text;
      AppCompatTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }
      id = R.id.duration_text;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }
      id = R.id.empty_state_view;
      UIComponentEmptyStates emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      id = R.id.iv_plan_icon;
      AppCompatImageView ivPlanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanIcon == null) {
        break missingId;
      }
      id = R.id.original_price_text;
      AppCompatTextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }
      id = R.id.plan_card;
      View planCard = ViewBindings.findChildViewById(rootView, id);
      if (planCard == null) {
        break missingId;
      }
      id = R.id.plan_title_text;
      AppCompatTextView planTitleText = ViewBindings.findChildViewById(rootView, id);
      if (planTitleText == null) {
        break missingId;
      }
      id = R.id.price_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.reason_layout;
      View reasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }
      id = R.id.reason_list;
      RecyclerView reasonList = ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }
      id = R.id.reason_title_text;
      AppCompatTextView reasonTitleText = ViewBindings.findChildViewById(rootView, id);
      if (reasonTitleText == null) {
        break missingId;
      }
      id = R.id.sub_title_text;
      AppCompatTextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root cast comes only after every child is found, so a root of the wrong type surfaces
      // as ClassCastException and not as the missing-view error.
      return new ActivityCancelFlowBinding((ConstraintLayout) rootView, actionLayout, bodyText, contentLayout, continueButton, ctaButton, discountLayout, discountText, durationText, emptyStateView, ivPlanIcon, originalPriceText, planCard, planTitleText, priceText, reasonLayout, reasonList, reasonTitleText, subTitleText, titleText, toolbar);
    }
    // Reached only through a break; if action_layout is found but body_text is not, id holds
    // R.id.body_text and getResourceName yields its package-qualified name ending in
    // :id/body_text.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in a NullPointerException rather than a null return, which keeps the
    // @NonNull promise of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
