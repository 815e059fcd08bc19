/*
 * Binds the plan_card layout to a ConstraintLayout root and sixteen child views, each held in a
 * field named after its id. bind resolves the ids in the order b through p and then
 * set_card_background_color, throwing and naming the first one not found. A view that has the
 * right id but whose class does not match its field type throws ClassCastException at assignment
 * instead.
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
import com.google.android.material.card.MaterialCardView;

/** View binding of layout plan_card. */
public final class PlanCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only MaterialCardView child. The view under R.id.b must be of that type.
   */
  @NonNull
  public final MaterialCardView b;

  @NonNull
  public final View c;

  /**
   * The only child typed as AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView d;

  @NonNull
  public final View e;

  @NonNull
  public final View f;

  @NonNull
  public final View g;

  @NonNull
  public final View h;

  /**
   * i through o are the seven children typed as AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView i;

  @NonNull
  public final AppCompatTextView j;

  @NonNull
  public final AppCompatTextView k;

  @NonNull
  public final AppCompatTextView l;

  @NonNull
  public final AppCompatTextView m;

  @NonNull
  public final AppCompatTextView n;

  @NonNull
  public final AppCompatTextView o;

  @NonNull
  public final View p;

  /**
   * A plain View field, looked up last, by R.id.set_card_background_color.
   */
  @NonNull
  public final View setCardBackgroundColor;

  /**
   * Public, so a binding can be built from views already in hand without any of bind's checks.
   * Arguments come in the same order bind passes them.
   */
  public PlanCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView b, @NonNull View c, @NonNull AppCompatImageView d, @NonNull View e, @NonNull View f, @NonNull View g, @NonNull View h, @NonNull AppCompatTextView i, @NonNull AppCompatTextView j, @NonNull AppCompatTextView k, @NonNull AppCompatTextView l, @NonNull AppCompatTextView m, @NonNull AppCompatTextView n, @NonNull AppCompatTextView o, @NonNull View p, @NonNull View setCardBackgroundColor) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.setCardBackgroundColor = setCardBackgroundColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params.
    View root = inflater.inflate(R.layout.plan_card, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanCardBinding bind(@NonNull View rootView) {
    // id moves through sixteen lookups. For example, if b through h are found but i is not, id
    // stays R.id.i, the eight lookups after it are skipped, and the message names i.
    int id;
    missingId: {
      id = R.id.b;
      MaterialCardView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      id = R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      id = R.id.d;
      AppCompatImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }
      id = R.id.f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }
      id = R.id.g;
      View g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }
      id = R.id.h;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }
      id = R.id.i;
      AppCompatTextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }
      id = R.id.j;
      AppCompatTextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }
      id = R.id.k;
      AppCompatTextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }
      id = R.id.l;
      AppCompatTextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }
      id = R.id.m;
      AppCompatTextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }
      id = R.id.n;
      AppCompatTextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }
      id = R.id.o;
      AppCompatTextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }
      id = R.id.p;
      View p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }
      id = R.id.set_card_background_color;
      View setCardBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (setCardBackgroundColor == null) {
        break missingId;
      }
      // All sixteen children were found. The cast still throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new PlanCardBinding((ConstraintLayout) rootView, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, setCardBackgroundColor);
    }
    // id holds the failed lookup, and getResourceName makes the message name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
