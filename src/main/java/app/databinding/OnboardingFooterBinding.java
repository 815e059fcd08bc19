/*
 * Binds the onboarding_footer layout: a ConstraintLayout root holding an inner ConstraintLayout, a
 * LinearLayout bar, a RecyclerView, an empty-states component, a MaterialCardView named
 * submitButton and five text views. The inflate methods go through bind, which checks ten ids in
 * field order and stops at the first missing one, reporting it by resource name. The constructor
 * is public, so a binding can also be built directly from views already in hand, and that path
 * does none of bind's checks.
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
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout onboarding_footer. */
public final class OnboardingFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UIComponentEmptyStates emptyStates;

  @NonNull
  public final MaterialCardView submitButton;

  @NonNull
  public final AppCompatTextView selectedCountText;

  @NonNull
  public final AppCompatTextView goalLabel;

  @NonNull
  public final AppCompatTextView ctaText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView titleText;

  public OnboardingFooterBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout bottomBar, @NonNull RecyclerView recyclerView, @NonNull UIComponentEmptyStates emptyStates, @NonNull MaterialCardView submitButton, @NonNull AppCompatTextView selectedCountText, @NonNull AppCompatTextView goalLabel, @NonNull AppCompatTextView ctaText, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.bottomBar = bottomBar;
    this.recyclerView = recyclerView;
    this.emptyStates = emptyStates;
    this.submitButton = submitButton;
    this.selectedCountText = selectedCountText;
    this.goalLabel = goalLabel;
    this.ctaText = ctaText;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, and attachToRoot stays
    // false.
    View root = inflater.inflate(R.layout.onboarding_footer, parent, false);
    // When this is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFooterBinding bind(@NonNull View rootView) {
    // Each lookup sets id first. If content_layout, bottom_bar and recycler_view are found but
    // empty_states is not, id stays R.id.empty_states and the six remaining lookups never run.
    int id;
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      // The same id name is bound as a CustomRecyclerView in NewThisWeekHomeBinding. Here any
      // RecyclerView is accepted.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.empty_states;
      UIComponentEmptyStates emptyStates = ViewBindings.findChildViewById(rootView, id);
      if (emptyStates == null) {
        break missingId;
      }
      id = R.id.submit_button;
      // The view under submit_button must be a MaterialCardView, or this assignment throws
      // ClassCastException.
      MaterialCardView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.selected_count_text;
      AppCompatTextView selectedCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountText == null) {
        break missingId;
      }
      id = R.id.goal_label;
      AppCompatTextView goalLabel = ViewBindings.findChildViewById(rootView, id);
      if (goalLabel == null) {
        break missingId;
      }
      id = R.id.cta_text;
      AppCompatTextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }
      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // Argument order must match the constructor's parameter order. Several parameters share the
      // type AppCompatTextView, so swapping two of them would still compile but put views in the
      // wrong fields.
      return new OnboardingFooterBinding((ConstraintLayout) rootView, contentLayout, bottomBar, recyclerView, emptyStates, submitButton, selectedCountText, goalLabel, ctaText, descriptionText, titleText);
    }
    // id still holds the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
