/*
 * Binds an existing view tree with a ConstraintLayout root to an icon image and a text view. The
 * two views are found by integer IDs, checked in turn. If either lookup fails, bind throws a
 * NullPointerException carrying that ID's resource name. Otherwise both views and the root go into
 * final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** A view binding with access to the views in its layout file. */
public final class ImageTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView text;

  public ImageTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTitleBinding bind(@NonNull View rootView) {
    // Looks up each required view and reports the first missing one by its ID.
    int id;
    missingId: {
      // Both IDs are integer literals rather than R.id fields, so each must equal the generated
      // resource value exactly. A mismatch makes the lookup return null and bind throw.
      id = 2131362675;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131362680;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout is reported only after
      // both children have been found.
      return new ImageTitleBinding((ConstraintLayout) rootView, ivIcon, text);
    }
    // getResourceName turns the integer into a readable name for the message. An ID with no
    // matching resource makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
