/*
 * Binds a subscription_detail_fragment tree, exposing its root ConstraintLayout, eleven further
 * fields, and a nested StripHeaderBinding for the embedded header. The inflate overloads build the
 * views and pass them to bind. bind resolves ids in a fixed order and binds the header as soon as
 * its view is found. It constructs this binding only after every lookup succeeds. A failure at any
 * step throws, either here with the missing id's name or from StripHeaderBinding.bind for ids
 * inside the header.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout subscription_detail_fragment. */
public final class SubscriptionDetailFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialCardView profileCard;

  @NonNull
  public final AppCompatImageView profileImage;

  /**
   * Only a View, so the lookup accepts any view class with R.id.premium_badge.
   */
  @NonNull
  public final View premiumBadge;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView phoneText;

  /**
   * A nested binding built by StripHeaderBinding.bind, giving access to the header's title,
   * subtitle and image.
   */
  @NonNull
  public final StripHeaderBinding header;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton ctaButton;

  /**
   * Found through R.id.empty_states, whereas SubscriptionDetailBinding uses R.id.error_states for
   * the field of the same name.
   */
  @NonNull
  public final UIComponentEmptyStates emptyStates;

  /**
   * Twelve positional parameters, with several of the same type. The argument order in bind must
   * match this list exactly.
   */
  public SubscriptionDetailFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull MaterialCardView profileCard, @NonNull AppCompatImageView profileImage, @NonNull View premiumBadge, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView phoneText, @NonNull StripHeaderBinding header, @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull RecyclerView recyclerView, @NonNull MaterialButton ctaButton, @NonNull UIComponentEmptyStates emptyStates) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.profileCard = profileCard;
    this.profileImage = profileImage;
    this.premiumBadge = premiumBadge;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.header = header;
    this.swipeToRefresh = swipeToRefresh;
    this.recyclerView = recyclerView;
    this.ctaButton = ctaButton;
    this.emptyStates = emptyStates;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is done below, and attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.subscription_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailFragmentBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup. The first id not found, in this order, is the one
    // reported.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.profile_card;
      MaterialCardView profileCard = ViewBindings.findChildViewById(rootView, id);
      if (profileCard == null) {
        break missingId;
      }
      id = R.id.profile_image;
      AppCompatImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }
      id = R.id.premium_badge;
      View premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }
      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.phone_text;
      AppCompatTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }
      id = R.id.header;
      // Only the header root is found here. Its inner views are resolved by the nested bind below.
      View headerRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }
      // Runs before the remaining lookups. For example, if the header lacks its subtitle and
      // cta_button is also missing, the error comes from StripHeaderBinding.bind naming subtitle,
      // and cta_button is never checked. This also needs the header root to be a ConstraintLayout.
      StripHeaderBinding header = StripHeaderBinding.bind(headerRoot);
      id = R.id.swipe_to_refresh;
      // The lookup searches all of rootView's descendants. recyclerView below is therefore found
      // directly even if it sits inside this SwipeRefreshLayout.
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.cta_button;
      // Must be a MaterialButton or a subclass, or the assignment throws ClassCastException.
      MaterialButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }
      id = R.id.empty_states;
      UIComponentEmptyStates emptyStates = ViewBindings.findChildViewById(rootView, id);
      if (emptyStates == null) {
        break missingId;
      }
      // Every lookup and the header binding succeeded. A root that is not a ConstraintLayout still
      // fails this cast.
      return new SubscriptionDetailFragmentBinding((ConstraintLayout) rootView, toolbar, profileCard, profileImage, premiumBadge, nameText, phoneText, header, swipeToRefresh, recyclerView, ctaButton, emptyStates);
    }
    // Reached only through a break. Failures inside the header binding throw from
    // StripHeaderBinding.bind and never pass through here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
