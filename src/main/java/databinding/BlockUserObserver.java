/*
 * Binds the views of layout notification_dialog to typed fields: a button, an image card, two
 * image views and two text views under a ConstraintLayout root. inflate builds the layout and
 * passes the root to bind, which looks each of the six views up in a fixed order. The first absent
 * view ends the search with a NullPointerException naming its id; otherwise the constructor
 * receives all six.
 */
package databinding;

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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout notification_dialog. */
public final class BlockUserObserver implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialCardView imageCard;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView ivImg;

  @NonNull
  public final AppCompatTextView descriptionView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Also public, so a caller that already holds the views can skip bind and its checks.
   */
  public BlockUserObserver(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton, @NonNull MaterialCardView imageCard, @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView ivImg, @NonNull AppCompatTextView descriptionView, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.imageCard = imageCard;
    this.closeIcon = closeIcon;
    this.ivImg = ivImg;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockUserObserver inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockUserObserver inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens on the next line and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockUserObserver bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw after the block names the view that
    // failed.
    int id;
    // Labeled block: every break missingId skips the return and lands on the throw; the label and
    // the String missingId below live in separate namespaces, so they do not clash.
    missingId: {
      // This order sets which id is reported when several are absent: if both action_button and
      // title_view are missing, only action_button is named.
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.image_card;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }
      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.iv_img;
      AppCompatImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }
      id = R.id.description_view;
      AppCompatTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }
      id = R.id.title_view;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Reached only after all six views were found; the root must be a ConstraintLayout, or the
      // cast throws.
      return new BlockUserObserver((ConstraintLayout) rootView, actionButton, imageCard, closeIcon, ivImg, descriptionView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
