/*
 * Binds an already inflated comment card whose root is a MaterialCardView holding a profile
 * picture and two text views. Only bind is offered, so callers inflate the card themselves. bind
 * resolves the three child ids in order and throws NullPointerException naming the first that is
 * missing.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.google.android.material.card.MaterialCardView;

/** The comment dialog's card of the comment being answered: picture, text and name. */
public final class CommentCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView profilePicImage;

  @NonNull
  public final AppCompatTextView replyText;

  @NonNull
  public final AppCompatTextView username;

  public CommentCardBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView profilePicImage, @NonNull AppCompatTextView replyText, @NonNull AppCompatTextView username) {
    this.rootView = rootView;
    this.profilePicImage = profilePicImage;
    this.replyText = replyText;
    this.username = username;
  }

  /**
   * Declared to return View although rootView is a MaterialCardView; callers wanting card methods
   * read rootView directly.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentCardBinding bind(@NonNull View rootView) {
    // Keeps the id of the last attempted lookup so the error message can name it.
    int id;
    missingId: {
      id = R.id.profilePicImage;
      AppCompatImageView profilePicImage = ViewBindings.findChildViewById(rootView, id);
      if (profilePicImage == null) {
        break missingId;
      }
      id = R.id.replyText;
      AppCompatTextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }
      id = R.id.username;
      AppCompatTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }
      // The cast runs after all three lookups, so a missing child is reported before a wrong root
      // type.
      return new CommentCardBinding((MaterialCardView) rootView, profilePicImage, replyText, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
