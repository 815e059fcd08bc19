/*
 * Gives typed access to the six child views of the premium_benefits layout and to its
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which resolves each child
 * by id in field order and constructs the binding, or throws naming the first id it could not
 * find.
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

/** View binding of layout premium_benefits. */
public final class PremiumBenefitsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is a different field from rootLayout, which is a child found by
   * R.id.root_layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * A descendant located by R.id.root_layout and typed only as View; getRoot never returns it.
   */
  @NonNull
  public final View rootLayout;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView tag;

  @NonNull
  public final AppCompatTextView title;

  public PremiumBenefitsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull AppCompatImageView ivImage, @NonNull View rootLayout, @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView tag, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivImage = ivImage;
    this.rootLayout = rootLayout;
    this.subTitle = subTitle;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; it is passed to the inflater only for
   * layout params, and the view is attached by addView below.
   */
  @NonNull
  public static PremiumBenefitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.premium_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumBenefitsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that the failure path can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.root_layout;
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.sub_title;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }
      id = R.id.tag;
      AppCompatTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout.
      return new PremiumBenefitsBinding((ConstraintLayout) rootView, divider, ivImage, rootLayout, subTitle, tag, title);
    }
    // If iv_image is absent, the lookups stop there and the message ends in id/iv_image, even when
    // later ids such as tag are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
