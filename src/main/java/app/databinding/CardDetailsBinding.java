/*
 * Binds an existing view tree whose root is a ConstraintLayout. bind looks up thirteen child IDs
 * in a fixed order. Once every one is found, it passes eight views (the root, one LinearLayout and
 * six text views) to the constructor. The other six lookups only make those views required; their
 * results are dropped after the null test. The constructor stores three of the kept views a second
 * time under other field names. Each alias and its source therefore hold the same view object, and
 * a change made through one shows through the other.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.google.android.material.card.MaterialCardView;

/** A view binding with access to the views in its layout file. */
public final class CardDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerFirst;

  @NonNull
  public final AppCompatTextView labelFirst;

  @NonNull
  public final AppCompatTextView labelFourth;

  @NonNull
  public final AppCompatTextView labelSecond;

  @NonNull
  public final AppCompatTextView labelSixth;

  @NonNull
  public final AppCompatTextView tvCvv;

  @NonNull
  public final AppCompatTextView tvExpiryInitial;

  /** The subscription type (tvCvv), start date (tvExpiryInitial) and autopay container
   * (containerFirst) under the names the subscription screens use. */
  @NonNull
  public final AppCompatTextView labelThird;

  /**
   * Holds the same object as tvExpiryInitial; no separate view is passed for it.
   */
  @NonNull
  public final AppCompatTextView labelFifth;

  /**
   * Holds the same LinearLayout as containerFirst.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * Takes only the views it stores. The three alias fields are filled from tvCvv, tvExpiryInitial
   * and containerFirst rather than from their own parameters, so a caller cannot make an alias
   * differ from its source.
   */
  public CardDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerFirst, @NonNull AppCompatTextView labelFirst,
      @NonNull AppCompatTextView labelFourth, @NonNull AppCompatTextView labelSecond,
      @NonNull AppCompatTextView labelSixth, @NonNull AppCompatTextView tvCvv,
      @NonNull AppCompatTextView tvExpiryInitial) {
    this.rootView = rootView;
    this.containerFirst = containerFirst;
    this.labelFirst = labelFirst;
    this.labelFourth = labelFourth;
    this.labelSecond = labelSecond;
    this.labelSixth = labelSixth;
    this.tvCvv = tvCvv;
    this.tvExpiryInitial = tvExpiryInitial;
    // The aliases reuse references assigned just above. Setting text on labelThird, for example,
    // changes the same view that tvCvv points at.
    this.labelThird = tvCvv;
    this.labelFifth = tvExpiryInitial;
    this.detailsLayout = containerFirst;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view and reports the first missing one by its ID.
    int id;
    missingId: {
      // promotion_layout is checked first. If it is absent, the search stops before any other ID
      // is tried, so the exception only ever names the first gap in this order.
      id = R.id.promotion_layout;
      LinearLayout rootFourth = ViewBindings.findChildViewById(rootView, id);
      if (rootFourth == null) {
        break missingId;
      }

      id = R.id.container_first;
      LinearLayout containerFirst = ViewBindings.findChildViewById(rootView, id);
      if (containerFirst == null) {
        break missingId;
      }

      // The root is cast after two lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only once promotion_layout and container_first have both been found; if
      // either is missing, the missing-view exception comes first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.root_second;
      LinearLayout rootSecond = ViewBindings.findChildViewById(rootView, id);
      if (rootSecond == null) {
        break missingId;
      }

      id = R.id.plan_section;
      LinearLayout rootSixth = ViewBindings.findChildViewById(rootView, id);
      if (rootSixth == null) {
        break missingId;
      }

      id = R.id.promotion_card;
      MaterialCardView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.root_third;
      LinearLayout rootThird = ViewBindings.findChildViewById(rootView, id);
      if (rootThird == null) {
        break missingId;
      }

      id = R.id.label_first;
      AppCompatTextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = R.id.label_fourth;
      AppCompatTextView labelFourth = ViewBindings.findChildViewById(rootView, id);
      if (labelFourth == null) {
        break missingId;
      }

      id = R.id.label_second;
      AppCompatTextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      // The view with ID detail is the one stored as labelSixth.
      id = R.id.detail;
      AppCompatTextView labelSixth = ViewBindings.findChildViewById(rootView, id);
      if (labelSixth == null) {
        break missingId;
      }

      id = R.id.tv_cvv;
      AppCompatTextView tvCvv = ViewBindings.findChildViewById(rootView, id);
      if (tvCvv == null) {
        break missingId;
      }

      id = R.id.tv_expiry_initial;
      AppCompatTextView tvExpiryInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryInitial == null) {
        break missingId;
      }

      // root_year is the last check. Like the other lookups not passed to the constructor, its
      // result is discarded after the null test.
      id = R.id.root_year;
      LinearLayout rootYear = ViewBindings.findChildViewById(rootView, id);
      if (rootYear == null) {
        break missingId;
      }

      return new CardDetailsBinding(rootLayout, containerFirst, labelFirst,
          labelFourth, labelSecond, labelSixth, tvCvv, tvExpiryInitial);
    }
    // This line is reached only through a break, so id holds the first ID whose lookup returned
    // null. A missing label_fourth, for example, gives a message ending in a resource name of the
    // form package:id/label_fourth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
