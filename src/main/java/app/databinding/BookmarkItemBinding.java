/*
 * Binds the bookmark_item layout: an image, a watched-state text, a container view and a bookmark
 * icon under a ConstraintLayout root. Each inflate overload passes the inflated root to bind. bind
 * resolves the four children in a fixed order and either returns a final holder or throws a
 * NullPointerException naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout bookmark_item. */
public final class BookmarkItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvWatched;

  /**
   * Typed as plain View, so bind accepts any view class for the container ID, and callers get only
   * the View API without a cast.
   */
  @NonNull
  public final View container;

  @NonNull
  public final AppCompatImageView ivBookmark;

  public BookmarkItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatTextView tvWatched, @NonNull View container,
      @NonNull AppCompatImageView ivBookmark) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvWatched = tvWatched;
    this.container = container;
    this.ivBookmark = ivBookmark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the parent only supplies layout parameters. With
    // attachToParent true the parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.bookmark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error path below can name the failing ID. Example:
    // with tv_watched and iv_bookmark both missing, only iv_image succeeds, and the message names
    // tv_watched.
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.tv_watched;
      AppCompatTextView tvWatched = ViewBindings.findChildViewById(rootView, id);
      if (tvWatched == null) {
        break missingId;
      }
      id = R.id.container;
      // Any non-null view passes here, because the local is a plain View and no narrower type is
      // cast to.
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.iv_bookmark;
      AppCompatImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout. The argument order has to match the constructor,
      // because two parameters share the AppCompatImageView type and swapping them would still
      // compile.
      return new BookmarkItemBinding((ConstraintLayout) rootView, ivImage, tvWatched, container,
          ivBookmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
