/*
 * Binds the header, icon, label, card and inner RecyclerView of a category series item layout to
 * final fields. Both inflate overloads end in bind, which can also be called directly on a root
 * inflated elsewhere. bind checks five ids in order and throws a NullPointerException naming the
 * first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout item_category_series_v2_layout. */
public final class ItemCategorySeriesV2LayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * headerLayout and primaryCard are declared as plain View, so any container type in the layout
   * fits, but callers must cast to use its own methods.
   */
  @NonNull
  public final View headerLayout;

  @NonNull
  public final ImageView ivCatIcon;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final View primaryCard;

  /**
   * This binding only holds the reference; no adapter or layout manager is attached here.
   */
  @NonNull
  public final RecyclerView rcvCategorySeriesV2;

  public ItemCategorySeriesV2LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View headerLayout, @NonNull ImageView ivCatIcon, @NonNull AppCompatTextView labelText, @NonNull View primaryCard, @NonNull RecyclerView rcvCategorySeriesV2) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.ivCatIcon = ivCatIcon;
    this.labelText = labelText;
    this.primaryCard = primaryCard;
    this.rcvCategorySeriesV2 = rcvCategorySeriesV2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategorySeriesV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategorySeriesV2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item root. Attaching is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_category_series_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategorySeriesV2LayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. A missing iv_cat_icon, for instance, ends the block after
    // header_layout has been found, and the thrown message names iv_cat_icon.
    missingId: {
      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.iv_cat_icon;
      ImageView ivCatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCatIcon == null) {
        break missingId;
      }
      id = R.id.label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      id = R.id.primary_card;
      View primaryCard = ViewBindings.findChildViewById(rootView, id);
      if (primaryCard == null) {
        break missingId;
      }
      id = R.id.rcv_category_series_v2;
      RecyclerView rcvCategorySeriesV2 = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategorySeriesV2 == null) {
        break missingId;
      }
      return new ItemCategorySeriesV2LayoutBinding((ConstraintLayout) rootView, headerLayout, ivCatIcon, labelText, primaryCard, rcvCategorySeriesV2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
