/*
 * Gives typed access to the views of fragment_premium_benefits: a banner and its container, a cta
 * button and texts, headline and description texts, left and right images, a Lottie animation
 * view, an icon and an unlocking text. The inflate overloads produce the root and hand it to bind.
 * bind resolves eleven required IDs in a fixed order and builds the holder only when all of them
 * are found. A missing ID ends bind with a NullPointerException that names it, so a caller never
 * receives a partly filled binding.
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
import com.airbnb.lottie.LottieAnimationView;

/** View binding of layout fragment_premium_benefits. */
public final class FragmentPremiumBenefitsBinding implements ViewBinding {
  /**
   * getRoot returns this field unchanged. bind fills it by casting the root it was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View banner;

  @NonNull
  public final View bannerContainer;

  @NonNull
  public final View ctaButton;

  @NonNull
  public final AppCompatTextView ctaText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView headlineText;

  @NonNull
  public final View leftImage;

  @NonNull
  public final View rightImage;

  /**
   * The only field typed to a third-party view class. bind's assignment requires the view under
   * unlock_animation_view to be a LottieAnimationView or a subclass of it.
   */
  @NonNull
  public final LottieAnimationView unlockAnimationView;

  @NonNull
  public final View unlockedIcon;

  @NonNull
  public final View unlockingText;

  public FragmentPremiumBenefitsBinding(@NonNull ConstraintLayout rootView, @NonNull View banner, @NonNull View bannerContainer, @NonNull View ctaButton, @NonNull AppCompatTextView ctaText, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView headlineText, @NonNull View leftImage, @NonNull View rightImage, @NonNull LottieAnimationView unlockAnimationView, @NonNull View unlockedIcon, @NonNull View unlockingText) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.ctaButton = ctaButton;
    this.ctaText = ctaText;
    this.descriptionText = descriptionText;
    this.headlineText = headlineText;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.unlockAnimationView = unlockAnimationView;
    this.unlockedIcon = unlockedIcon;
    this.unlockingText = unlockingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToParent false. The root gets
    // no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumBenefitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the inflater returns the layout root itself.
    // Attaching, when asked, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_premium_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBenefitsBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early by break, with id still naming the failed lookup. For example, if
    // headline_text is missing, the five lookups before it succeed, id is R.id.headline_text, and
    // the message ends with id/headline_text.
    missingId: {
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      id = R.id.banner_container;
      View bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }
      // cta_button is also an ID in FragmentMivaVikBinding. Lookups are scoped to the given root,
      // so each binding only finds its own layout's view.
      id = R.id.cta_button;
      View ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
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
      id = R.id.headline_text;
      AppCompatTextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }
      id = R.id.left_image;
      View leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }
      id = R.id.right_image;
      View rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }
      id = R.id.unlock_animation_view;
      LottieAnimationView unlockAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (unlockAnimationView == null) {
        break missingId;
      }
      id = R.id.unlocked_icon;
      View unlockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (unlockedIcon == null) {
        break missingId;
      }
      id = R.id.unlocking_text;
      View unlockingText = ViewBindings.findChildViewById(rootView, id);
      if (unlockingText == null) {
        break missingId;
      }
      // Reached only when all eleven lookups succeeded. The root cast here throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentPremiumBenefitsBinding((ConstraintLayout) rootView, banner, bannerContainer, ctaButton, ctaText, descriptionText, headlineText, leftImage, rightImage, unlockAnimationView, unlockedIcon, unlockingText);
    }
    // Runs only after a break, so id is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
