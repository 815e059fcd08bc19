/*
 * Holds direct references to the views of the catalog layout so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree from R.layout.catalog and hands
 * it to bind. bind resolves each required child id in a fixed order and nests a PlanPromoBinding
 * for the plan_promo subtree. It builds the binding only when every lookup succeeds. Every field
 * is final and set once in the constructor, and getRoot exposes the ConstraintLayout that owns
 * them all.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.elsator.android.views.widgets.CustomRecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.elsator.android.views.widgets.UIComponentErrorStates;

/** View binding of layout catalog. */
public final class CatalogBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the passed view to ConstraintLayout, so a layout whose
   * top element is another type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backButton;

  @NonNull
  public final View ctaContainer;

  @NonNull
  public final AppCompatTextView ctaDurationText;

  @NonNull
  public final AppCompatTextView ctaTitle;

  @NonNull
  public final UIComponentErrorStates errorStates;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Binding of the plan_promo subtree, built from that child view rather than from rootView, so
   * its own fields are resolved inside the nested layout.
   */
  @NonNull
  public final PlanPromoBinding planPromo;

  @NonNull
  public final View premiumCard;

  @NonNull
  public final View progressBar;

  @NonNull
  public final View promoStrip;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View placeholderView;

  /**
   * Only stores references and performs no lookup or check, so a caller building one by hand has
   * to pass views from the same tree.
   */
  public CatalogBinding(@NonNull ConstraintLayout rootView, @NonNull View backButton, @NonNull View ctaContainer, @NonNull AppCompatTextView ctaDurationText, @NonNull AppCompatTextView ctaTitle, @NonNull UIComponentErrorStates errorStates, @NonNull FloatingActionButton fab, @NonNull PlanPromoBinding planPromo, @NonNull View premiumCard, @NonNull View progressBar, @NonNull View promoStrip, @NonNull CustomRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatTextView titleText, @NonNull AppBarLayout appBar, @NonNull View loadingView, @NonNull View placeholderView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ctaContainer = ctaContainer;
    this.ctaDurationText = ctaDurationText;
    this.ctaTitle = ctaTitle;
    this.errorStates = errorStates;
    this.fab = fab;
    this.planPromo = planPromo;
    this.premiumCard = premiumCard;
    this.progressBar = progressBar;
    this.promoStrip = promoStrip;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
    this.appBar = appBar;
    this.loadingView = loadingView;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is never
   * attached.
   */
  @NonNull
  public static CatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attaching, so the parent supplies layout params while
   * the view is added through parent.addView; attachToParent true with a null parent throws
   * NullPointerException at that call.
   */
  @NonNull
  public static CatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so when a lookup fails the break leaves it naming the
    // view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below; the
    // block returns only if all sixteen child lookups succeed.
    missingId: {
      id = R.id.back_button;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.cta_container;
      View ctaContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaContainer == null) {
        break missingId;
      }
      id = R.id.cta_duration_text;
      AppCompatTextView ctaDurationText = ViewBindings.findChildViewById(rootView, id);
      if (ctaDurationText == null) {
        break missingId;
      }
      id = R.id.cta_title;
      AppCompatTextView ctaTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctaTitle == null) {
        break missingId;
      }
      id = R.id.error_states;
      UIComponentErrorStates errorStates = ViewBindings.findChildViewById(rootView, id);
      if (errorStates == null) {
        break missingId;
      }
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      id = R.id.plan_promo;
      View planPromoView = ViewBindings.findChildViewById(rootView, id);
      if (planPromoView == null) {
        break missingId;
      }
      // The nested binding is built before the later ids are checked, so it runs even if a view
      // further down turns out to be missing.
      PlanPromoBinding planPromo = PlanPromoBinding.bind(planPromoView);
      id = R.id.premium_card;
      View premiumCard = ViewBindings.findChildViewById(rootView, id);
      if (premiumCard == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.promo_strip;
      View promoStrip = ViewBindings.findChildViewById(rootView, id);
      if (promoStrip == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }
      // The root cast happens only after every child was found, so a missing id is reported ahead
      // of a wrong root type.
      return new CatalogBinding((ConstraintLayout) rootView, backButton, ctaContainer, ctaDurationText, ctaTitle, errorStates, fab, planPromo, premiumCard, progressBar, promoStrip, recyclerView, swipeRefresh, titleText, appBar, loadingView, placeholderView);
    }
    // Lookups run in declaration order, so only the first missing view is reported; if cta_title
    // is absent, getResourceName yields a name of the form package:id/cta_title and the message
    // ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
