/*
 * Binds the bravo_vo layout: a call-to-action block with a card, a container and two texts, an
 * empty-state widget, loading and progress views, and a custom recycler list. Both inflate
 * overloads inflate that layout and delegate to bind. bind resolves all eight children in a fixed
 * order before building the holder. It throws a NullPointerException naming the first absent ID,
 * so no partly filled binding is ever returned. All fields are final and set once in the
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import com.elsator.android.views.widgets.CustomRecyclerView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/** View binding of layout bravo_vo. */
public final class BravoVoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ctaCard, ctaCont, loadingItem and progressBar are typed as plain View. bind therefore accepts
   * any view class for their IDs, and callers must cast them to use anything narrower.
   */
  @NonNull
  public final View ctaCard;

  @NonNull
  public final View ctaCont;

  @NonNull
  public final AppCompatTextView ctaSubtitle;

  @NonNull
  public final AppCompatTextView ctaTitle;

  @NonNull
  public final UIComponentEmptyStates emptyStates;

  @NonNull
  public final View loadingItem;

  @NonNull
  public final View progressBar;

  /**
   * Uses the custom recycler widget rather than a plain RecyclerView. The view with the
   * recycler_view ID must be that exact class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CustomRecyclerView recyclerView;

  /**
   * Stores the views in the order given. Several parameters share the View or AppCompatTextView
   * type, so a direct caller that swaps two of them still compiles but binds the wrong views.
   */
  public BravoVoBinding(@NonNull ConstraintLayout rootView, @NonNull View ctaCard, @NonNull View ctaCont, @NonNull AppCompatTextView ctaSubtitle, @NonNull AppCompatTextView ctaTitle, @NonNull UIComponentEmptyStates emptyStates, @NonNull View loadingItem, @NonNull View progressBar, @NonNull CustomRecyclerView recyclerView) {
    this.rootView = rootView;
    this.ctaCard = ctaCard;
    this.ctaCont = ctaCont;
    this.ctaSubtitle = ctaSubtitle;
    this.ctaTitle = ctaTitle;
    this.emptyStates = emptyStates;
    this.loadingItem = loadingItem;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BravoVoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BravoVoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is decided by attachToParent, and
    // a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.bravo_vo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BravoVoBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in field order, and each sets id first so that a break reports the right
    // ID. Example: if empty_states and recycler_view are missing, four lookups succeed, the fifth
    // breaks, and the message names empty_states.
    missingId: {
      id = R.id.cta_card;
      View ctaCard = ViewBindings.findChildViewById(rootView, id);
      if (ctaCard == null) {
        break missingId;
      }
      id = R.id.cta_cont;
      View ctaCont = ViewBindings.findChildViewById(rootView, id);
      if (ctaCont == null) {
        break missingId;
      }
      id = R.id.cta_subtitle;
      AppCompatTextView ctaSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ctaSubtitle == null) {
        break missingId;
      }
      id = R.id.cta_title;
      AppCompatTextView ctaTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctaTitle == null) {
        break missingId;
      }
      id = R.id.empty_states;
      UIComponentEmptyStates emptyStates = ViewBindings.findChildViewById(rootView, id);
      if (emptyStates == null) {
        break missingId;
      }
      id = R.id.loading_item;
      View loadingItem = ViewBindings.findChildViewById(rootView, id);
      if (loadingItem == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      // Unlike its field name might imply, this lookup is typed View, so a view of any class with
      // the progress_bar ID satisfies it.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout. This line is reached only after all eight lookups
      // returned non-null.
      return new BravoVoBinding((ConstraintLayout) rootView, ctaCard, ctaCont, ctaSubtitle, ctaTitle, emptyStates, loadingItem, progressBar, recyclerView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
