/*
 * Holds direct references to the four required child views of the plan_promo layout, whose root is
 * a LinearLayout, so callers reach them without repeated lookups. inflate builds the view tree
 * from R.layout.plan_promo and hands it to bind. bind finds each child by ID in a fixed order and
 * either builds the binding or throws naming the first ID it could not find. A returned binding
 * therefore never has a null field, and its fields are final.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/** View binding of layout plan_promo (the renewal plan card CatalogBinding includes as planPromo). */
public final class PlanPromoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the passed view to be a LinearLayout because it casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView benefitsTitleText;

  @NonNull
  public final AppCompatTextView benefitsSubTitleText;

  @NonNull
  public final View ctaCard;

  @NonNull
  public final AppCompatTextView ctaText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private PlanPromoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView benefitsTitleText, @NonNull AppCompatTextView benefitsSubTitleText, @NonNull View ctaCard, @NonNull AppCompatTextView ctaText) {
    this.rootView = rootView;
    this.benefitsTitleText = benefitsTitleText;
    this.benefitsSubTitleText = benefitsSubTitleText;
    this.ctaCard = ctaCard;
    this.ctaText = ctaText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the inflater use parent to build the root's layout
    // params; attaching is done afterwards by hand. When attachToParent is true, parent must be
    // non-null or the addView call fails.
    View root = inflater.inflate(R.layout.plan_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanPromoBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing, and only
    // the first missing view is reported. For example, with both title views present but cta_card
    // absent, the message ends in id/cta_card.
    int id;
    missingId: {
      id = R.id.benefits_title_text;
      AppCompatTextView benefitsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (benefitsTitleText == null) {
        break missingId;
      }
      id = R.id.benefits_sub_title_text;
      AppCompatTextView benefitsSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (benefitsSubTitleText == null) {
        break missingId;
      }
      id = R.id.cta_card;
      View ctaCard = ViewBindings.findChildViewById(rootView, id);
      if (ctaCard == null) {
        break missingId;
      }
      id = R.id.cta_text;
      AppCompatTextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout, instead of the
      // missing-view error below.
      return new PlanPromoBinding((LinearLayout) rootView, benefitsTitleText, benefitsSubTitleText, ctaCard, ctaText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
