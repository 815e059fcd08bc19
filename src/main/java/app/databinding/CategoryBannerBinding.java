/*
 * Binds the category_banner layout: three image-and-label pairs plus a title, all looked up under
 * a ConstraintLayout root. The inflate overloads build the tree and pass it to bind, which checks
 * each id in turn. If one is absent, bind reports the first by resource name through a
 * NullPointerException. Otherwise it returns a binding whose final fields stay fixed for its
 * lifetime.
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

/** View binding of layout category_banner. */
public final class CategoryBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The pairing of ivCat1 to ivCat3 with tvCat1 to tvCat3 exists only in the names; the binding
   * stores each view independently.
   */
  @NonNull
  public final AppCompatImageView ivCat1;

  @NonNull
  public final AppCompatImageView ivCat2;

  @NonNull
  public final AppCompatImageView ivCat3;

  @NonNull
  public final AppCompatTextView tvCat1;

  @NonNull
  public final AppCompatTextView tvCat2;

  @NonNull
  public final AppCompatTextView tvCat3;

  /**
   * Filled from the id title_view, not a tv_title id, so the field name and the layout id differ.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  public CategoryBannerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCat1, @NonNull AppCompatImageView ivCat2, @NonNull AppCompatImageView ivCat3, @NonNull AppCompatTextView tvCat1, @NonNull AppCompatTextView tvCat2, @NonNull AppCompatTextView tvCat3, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivCat1 = ivCat1;
    this.ivCat2 = ivCat2;
    this.ivCat3 = ivCat3;
    this.tvCat1 = tvCat1;
    this.tvCat2 = tvCat2;
    this.tvCat3 = tvCat3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.category_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryBannerBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks here with id still set to that view's id, skipping the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.iv_cat1;
      AppCompatImageView ivCat1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCat1 == null) {
        break missingId;
      }
      id = R.id.iv_cat2;
      AppCompatImageView ivCat2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCat2 == null) {
        break missingId;
      }
      id = R.id.iv_cat3;
      AppCompatImageView ivCat3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCat3 == null) {
        break missingId;
      }
      id = R.id.tv_cat1;
      AppCompatTextView tvCat1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCat1 == null) {
        break missingId;
      }
      id = R.id.tv_cat2;
      AppCompatTextView tvCat2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCat2 == null) {
        break missingId;
      }
      id = R.id.tv_cat3;
      AppCompatTextView tvCat3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCat3 == null) {
        break missingId;
      }
      id = R.id.title_view;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The cast to ConstraintLayout runs last, after all seven children were found.
      return new CategoryBannerBinding((ConstraintLayout) rootView, ivCat1, ivCat2, ivCat3, tvCat1, tvCat2, tvCat3, tvTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form; a missing tv_cat2, for
    // example, yields a message ending in id/tv_cat2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
