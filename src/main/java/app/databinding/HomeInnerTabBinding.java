/*
 * Holds typed references to the views of one inflated tab layout, so callers avoid repeated
 * lookups. Either inflate overload inflates the layout and hands its root to bind. bind can also
 * be called directly on a root that is already inflated. bind looks up nine child views in a fixed
 * order and wraps the shimmer view in its own ShimmerStackBinding. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.elsator.android.views.widgets.MultiTypeRecyclerView;
import com.elsator.android.views.widgets.UIComponentErrorStates;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of layout home_inner_tab. */
public final class HomeInnerTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView createCard;

  @NonNull
  public final LinearLayout ctaCont;

  @NonNull
  public final MultiTypeRecyclerView rcvAll;

  @NonNull
  public final FloatingActionButton actionButton;

  /**
   * Nested binding that bind builds from the single view found under shimmer_stack_binding.
   */
  @NonNull
  public final ShimmerStackBinding shimmerStack;

  @NonNull
  public final UIComponentErrorStates states;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView durationView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each one was
   * found.
   */
  public HomeInnerTabBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView createCard, @NonNull LinearLayout ctaCont, @NonNull MultiTypeRecyclerView rcvAll, @NonNull FloatingActionButton actionButton, @NonNull ShimmerStackBinding shimmerStack, @NonNull UIComponentErrorStates states, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatTextView durationView, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.createCard = createCard;
    this.ctaCont = ctaCont;
    this.rcvAll = rcvAll;
    this.actionButton = actionButton;
    this.shimmerStack = shimmerStack;
    this.states = states;
    this.swipeRefresh = swipeRefresh;
    this.durationView = durationView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeInnerTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeInnerTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent. Attaching is
    // then done explicitly, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_inner_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeInnerTabBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the code after the block reports exactly that id. For example, if rcv_all is
    // absent, create_card and cta_container have already passed and the message names rcv_all.
    missingId: {
      id = R.id.create_card;
      MaterialCardView createCard = ViewBindings.findChildViewById(rootView, id);
      if (createCard == null) {
        break missingId;
      }
      id = R.id.cta_container;
      LinearLayout ctaContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaContainer == null) {
        break missingId;
      }
      id = R.id.rcv_all;
      MultiTypeRecyclerView rcvAll = ViewBindings.findChildViewById(rootView, id);
      if (rcvAll == null) {
        break missingId;
      }
      id = R.id.action_button;
      FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.shimmer_stack_binding;
      View shimmerStackBinding = ViewBindings.findChildViewById(rootView, id);
      if (shimmerStackBinding == null) {
        break missingId;
      }
      id = R.id.states;
      UIComponentErrorStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.duration_view;
      AppCompatTextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }
      id = R.id.title_view;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // rootView is cast to ConstraintLayout and the shimmer view to ShimmerFrameLayout, which is
      // passed as both constructor arguments. A view of another type fails here with
      // ClassCastException instead of the missing-view error.
      return new HomeInnerTabBinding((ConstraintLayout) rootView, createCard, ctaContainer, rcvAll, actionButton, new ShimmerStackBinding((ShimmerFrameLayout) shimmerStackBinding, (ShimmerFrameLayout) shimmerStackBinding), states, swipeRefresh, durationView, titleView);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
