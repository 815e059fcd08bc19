/*
 * Binds an image and two text views of the item_premium_benefit_html layout to fields. Both
 * inflate overloads end in bind, which resolves three ids in order. bind throws a
 * NullPointerException naming the first id that is missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout item_premium_benefit_html. */
public final class ItemPremiumBenefitHtmlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the id app_compat_image_view3, not from an id matching the field name.
   */
  @NonNull
  public final AppCompatImageView image;

  /**
   * Filled from the id description.
   */
  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * Filled from the id title_view.
   */
  @NonNull
  public final AppCompatTextView title;

  public ItemPremiumBenefitHtmlBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image, @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumBenefitHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumBenefitHtmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the item itself. addView then attaches it, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_premium_benefit_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumBenefitHtmlBinding bind(@NonNull View rootView) {
    int id;
    // If description is absent, the image lookup has already passed, the block is left with id set
    // to description, and the message names it.
    missingId: {
      id = R.id.app_compat_image_view3;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.description;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.title_view;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Argument order matches the constructor: image, subtitle, then title. The root must be a
      // ConstraintLayout.
      return new ItemPremiumBenefitHtmlBinding((ConstraintLayout) rootView, image, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
