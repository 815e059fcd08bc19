/*
 * Binds a subscription_detail tree, exposing its root ConstraintLayout, a nested
 * CardDetailsBinding, an empty-states widget, a Toolbar and a text view. The inflate overloads
 * create the views and call bind. bind finds four views by id and then wraps the card_details view
 * in its own binding while building this one. Any missing id ends bind with an error naming it.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/** View binding of layout subscription_detail. */
public final class SubscriptionDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view. It is produced by CardDetailsBinding.bind from the view
   * carrying R.id.card_details.
   */
  @NonNull
  public final CardDetailsBinding cardDetails;

  /**
   * Looked up through R.id.error_states, so the field name and id differ. Renaming either does not
   * affect the other.
   */
  @NonNull
  public final UIComponentEmptyStates emptyStates;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found through R.id.action_button_2, again not matching the field name.
   */
  @NonNull
  public final AppCompatTextView actionButton;

  /**
   * Takes the nested binding already built. Passing one from a different tree is not detected
   * here.
   */
  public SubscriptionDetailBinding(@NonNull ConstraintLayout rootView, @NonNull CardDetailsBinding cardDetails, @NonNull UIComponentEmptyStates emptyStates, @NonNull Toolbar toolbar, @NonNull AppCompatTextView actionButton) {
    this.rootView = rootView;
    this.cardDetails = cardDetails;
    this.emptyStates = emptyStates;
    this.toolbar = toolbar;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches separately. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.subscription_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_details;
      // Kept as a plain View here. Only the constructor call below turns it into
      // CardDetailsBinding.
      View cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }
      id = R.id.error_states;
      UIComponentEmptyStates emptyStates = ViewBindings.findChildViewById(rootView, id);
      if (emptyStates == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // The cast requires a Toolbar from androidx.appcompat, not the platform Toolbar class.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.action_button_2;
      AppCompatTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // CardDetailsBinding.bind runs only after all four outer lookups succeed, so an error from
      // the nested layout can appear only once the outer ids are confirmed. The root must be a
      // ConstraintLayout.
      return new SubscriptionDetailBinding((ConstraintLayout) rootView, CardDetailsBinding.bind(cardDetails), emptyStates, toolbar, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
