/*
 * Gives typed access to the views of the custom_list layout. inflate inflates the layout, checks
 * each required child id in a fixed order, and passes the found views to the constructor only when
 * every lookup succeeds; the first missing id aborts with a NullPointerException that names it.
 * All fields are final and set once by the constructor, and getRoot returns the root
 * ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class CustomListBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. inflate casts the inflated root to
   * this type, so the layout's top element must remain a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final MaterialCardView primaryCard;

  /**
   * An app RecyclerView subclass; its layout element must be that class, or the typed lookup fails
   * with ClassCastException.
   */
  @NonNull
  public final CustomRecyclerView itemList;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Stores its arguments without any lookup or null check. inflate is the path that guarantees
   * they are non-null and come from one tree.
   */
  public CustomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull AppCompatImageView iconImage,
      @NonNull MaterialCardView primaryCard, @NonNull CustomRecyclerView itemList,
      @NonNull View divider, @NonNull AppCompatTextView labelText,
      @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.primaryCard = primaryCard;
    this.itemList = itemList;
    this.divider = divider;
    this.labelText = labelText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout params and the root isn't added to it;
    // callers attach getRoot() themselves.
    View rootView = inflater.inflate(R.layout.custom_list, parent, false);
    // Required child views are looked up in order; the first missing one is reported by name.
    int id;
    // A null lookup breaks out of this labelled block, skipping the return. id then still holds
    // the failed lookup's id, which the code below turns into a name.
    missingId: {
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iconImage2;
      AppCompatImageView iconImage2 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage2 == null) {
        break missingId;
      }

      id = R.id.iconImage3;
      AppCompatImageView iconImage3 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage3 == null) {
        break missingId;
      }

      id = R.id.primaryCard;
      MaterialCardView primaryCard = ViewBindings.findChildViewById(rootView, id);
      if (primaryCard == null) {
        break missingId;
      }

      id = R.id.itemList;
      CustomRecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new CustomListBinding((ConstraintLayout) rootView, headerLayout, iconImage,
          primaryCard, itemList, divider, labelText, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
