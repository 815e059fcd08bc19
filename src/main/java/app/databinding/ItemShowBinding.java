/*
 * Gives typed access to the views of the item_show layout: an image, an inner card
 * ConstraintLayout and two text views under the root ConstraintLayout. The inflate overloads
 * create the tree and delegate to bind. bind looks up four ids in order and either returns a
 * binding holding them all, or throws a NullPointerException naming the first id it could not
 * find.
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

/** View binding of layout item_show. */
public final class ItemShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ConstraintLayout cardRoot;

  @NonNull
  public final AppCompatTextView episodesText;

  /**
   * Filled from the view whose id is title_view.
   */
  @NonNull
  public final AppCompatTextView titleText;

  public ItemShowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image, @NonNull ConstraintLayout cardRoot, @NonNull AppCompatTextView episodesText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.cardRoot = cardRoot;
    this.episodesText = episodesText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; parent only supplies layout params, and
    // attaching happens explicitly below.
    View root = inflater.inflate(R.layout.item_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id was set just
    // before that lookup, so it identifies the missing view.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.card_root;
      ConstraintLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }
      id = R.id.episodes_text;
      AppCompatTextView episodesText = ViewBindings.findChildViewById(rootView, id);
      if (episodesText == null) {
        break missingId;
      }
      id = R.id.title_view;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemShowBinding((ConstraintLayout) rootView, image, cardRoot, episodesText, titleText);
    }
    // Reached only after a break, that is, when some required view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
