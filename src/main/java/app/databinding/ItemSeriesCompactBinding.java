/*
 * Holds typed references to the views of the item_series_compact layout, so callers can reach them
 * without looking up ids again. Either inflate overload builds the view tree and passes its root
 * to bind. bind finds five child views by id and throws a NullPointerException naming the first
 * one that is missing. Otherwise it builds an instance whose fields never change afterwards, and
 * getRoot returns the same ConstraintLayout that bind received.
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

/** View binding of layout item_series_compact. */
public final class ItemSeriesCompactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Filled from the view whose id is ivPremiumBadge, not from an id named ivLock.
   */
  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final ConstraintLayout rootRoot;

  @NonNull
  public final AppCompatTextView tvProgress;

  /**
   * Filled from the view whose id is tvDes.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  public ItemSeriesCompactBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivLock, @NonNull ConstraintLayout rootRoot, @NonNull AppCompatTextView tvProgress, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivLock = ivLock;
    this.rootRoot = rootRoot;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesCompactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false but still passes parent, so the root gets layout
    // params from it. Attaching, when asked for, happens afterwards through addView, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_series_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesCompactBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the view that was not
    // found. For example, if ivImage is found but ivPremiumBadge is not, the message names
    // ivPremiumBadge and the later ids are never checked.
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.ivPremiumBadge;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }
      id = R.id.root_root;
      ConstraintLayout rootRoot = ViewBindings.findChildViewById(rootView, id);
      if (rootRoot == null) {
        break missingId;
      }
      id = R.id.tvProgress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }
      id = R.id.tvDes;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemSeriesCompactBinding((ConstraintLayout) rootView, ivImage, ivLock, rootRoot, tvProgress, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
