/*
 * Wraps the category_item layout for two row styles that share one FrameLayout root. The
 * constructor stores four views it is given and looks up four more from the root. inflate hides
 * the card, reveals cl_category and passes the root itself as container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of layout/category_item. The category picker's row (app.listeners.CategoryAdapter)
 * builds it from its container, card and title; the explore tile (app.listeners.CategoryAdapter2)
 * inflates it and uses the tile's views.
 */
public final class CategoryItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Only rootView is marked non-null; these fields carry no annotation, and the four filled by
   * findViewById are null when the root lacks that id.
   */
  public final FrameLayout container;

  public final MaterialCardView card;

  public final TextView title;

  public final ConstraintLayout clCategory;

  public final FrameLayout flCategory;

  public final AppCompatImageView ivCategory;

  public final AppCompatTextView tvCategoryName;

  public CategoryItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull MaterialCardView card, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.card = card;
    this.title = title;
    // These lookups search from rootView, so a caller passing a root from another layout gets null
    // in any of these four fields.
    this.clCategory = rootView.findViewById(R.id.cl_category);
    this.flCategory = rootView.findViewById(R.id.fl_category);
    this.ivCategory = rootView.findViewById(R.id.iv_category);
    this.tvCategoryName = rootView.findViewById(R.id.tv_category_name);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    FrameLayout root = (FrameLayout) inflater.inflate(R.layout.category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The explore tile shows its own views, not the picker's card.
    root.findViewById(R.id.card).setVisibility(View.GONE);
    // The layout has to contain both card and cl_category, because calling setVisibility on a view
    // that is not found throws NullPointerException.
    root.findViewById(R.id.cl_category).setVisibility(View.VISIBLE);
    // container and rootView are the same object here, and title comes from the id label_2.
    return new CategoryItemBinding(root, root, root.findViewById(R.id.card), root.findViewById(R.id.label_2));
  }
}
