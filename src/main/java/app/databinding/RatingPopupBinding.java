/*
 * Binds the rating_popup layout, whose root is a ScrollView, to typed fields for its five required
 * children. inflate builds the tree and passes it to bind, which looks each child up by id in
 * order and either constructs the binding or throws naming the first id that was not found.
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
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

/** View binding of layout rating_popup. */
public final class RatingPopupBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView; bind casts the given root to it, so a layout with another
   * root type fails with ClassCastException.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final RecyclerView reasonsList;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final AppCompatTextView secondaryAction;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Bound from R.id.title_view, an id whose name does not match this field.
   */
  @NonNull
  public final TextView supportText;

  public RatingPopupBinding(@NonNull ScrollView rootView, @NonNull RecyclerView reasonsList, @NonNull MaterialButton primaryButton, @NonNull AppCompatTextView secondaryAction, @NonNull RatingBar ratingBar, @NonNull TextView supportText) {
    this.rootView = rootView;
    this.reasonsList = reasonsList;
    this.primaryButton = primaryButton;
    this.secondaryAction = secondaryAction;
    this.ratingBar = ratingBar;
    this.supportText = supportText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; inflating with attachToRoot false makes
   * the inflater return the layout root, which addView then attaches.
   */
  @NonNull
  public static RatingPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rating_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingPopupBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the failure path after the labeled block can report it.
    int id;
    missingId: {
      id = R.id.reasons_list;
      RecyclerView reasonsList = ViewBindings.findChildViewById(rootView, id);
      if (reasonsList == null) {
        break missingId;
      }
      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.secondary_action;
      AppCompatTextView secondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }
      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }
      id = R.id.title_view;
      TextView supportText = ViewBindings.findChildViewById(rootView, id);
      if (supportText == null) {
        break missingId;
      }
      return new RatingPopupBinding((ScrollView) rootView, reasonsList, primaryButton, secondaryAction, ratingBar, supportText);
    }
    // With reasons_list missing, lookups stop at the first step and the message ends in
    // id/reasons_list, whatever else is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
