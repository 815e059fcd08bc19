/*
 * Binds the chips layout, which holds a tag list, a search input, chip views and titles under a
 * ConstraintLayout root. Inflation goes through bind, which resolves ten child ids in a fixed
 * order. It builds the binding only when each one is present. The first absent id ends the lookup
 * with a NullPointerException that names it, and the fields never change after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout chips. */
public final class ChipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chipText;

  @NonNull
  public final View chipView;

  @NonNull
  public final View chipsContainer;

  @NonNull
  public final View containerCard;

  /**
   * Two list-related ids are bound: rcvTags is typed as RecyclerView, while recycler is held only
   * as a plain View, so callers needing list methods on it must cast.
   */
  @NonNull
  public final RecyclerView rcvTags;

  @NonNull
  public final View recycler;

  @NonNull
  public final View searchInput;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView chipsTitle;

  @NonNull
  public final View chipsDivider;

  public ChipsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView chipText, @NonNull View chipView, @NonNull View chipsContainer, @NonNull View containerCard, @NonNull RecyclerView rcvTags, @NonNull View recycler, @NonNull View searchInput, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView chipsTitle, @NonNull View chipsDivider) {
    this.rootView = rootView;
    this.chipText = chipText;
    this.chipView = chipView;
    this.chipsContainer = chipsContainer;
    this.containerCard = containerCard;
    this.rcvTags = rcvTags;
    this.recycler = recycler;
    this.searchInput = searchInput;
    this.titleText = titleText;
    this.chipsTitle = chipsTitle;
    this.chipsDivider = chipsDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is neither attached nor given a container's layout params.
   */
  @NonNull
  public static ChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the view is added through parent.addView
   * rather than by the inflater.
   */
  @NonNull
  public static ChipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipsBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path below knows which view failed.
    int id;
    // Leaving this block by break always means some lookup returned null; success exits through
    // the return inside.
    missingId: {
      id = R.id.chip_text;
      AppCompatTextView chipText = ViewBindings.findChildViewById(rootView, id);
      if (chipText == null) {
        break missingId;
      }
      id = R.id.chip_view;
      View chipView = ViewBindings.findChildViewById(rootView, id);
      if (chipView == null) {
        break missingId;
      }
      id = R.id.chips_container;
      View chipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipsContainer == null) {
        break missingId;
      }
      id = R.id.container_card;
      View containerCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        break missingId;
      }
      id = R.id.rcv_tags;
      // The generic lookup takes its type from the variable, so a view with this id that is not a
      // RecyclerView fails with ClassCastException rather than null.
      RecyclerView rcvTags = ViewBindings.findChildViewById(rootView, id);
      if (rcvTags == null) {
        break missingId;
      }
      id = R.id.recycler;
      View recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.search_input;
      View searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.chips_title;
      AppCompatTextView chipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (chipsTitle == null) {
        break missingId;
      }
      id = R.id.chips_divider;
      View chipsDivider = ViewBindings.findChildViewById(rootView, id);
      if (chipsDivider == null) {
        break missingId;
      }
      // rootView is cast to ConstraintLayout only here, after every child lookup has passed.
      return new ChipsBinding((ConstraintLayout) rootView, chipText, chipView, chipsContainer, containerCard, rcvTags, recycler, searchInput, titleText, chipsTitle, chipsDivider);
    }
    // Resolves the stored id to its package:id/name text; with chips_title missing, for instance,
    // the message ends in id/chips_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
