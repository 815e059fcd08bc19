/*
 * Holds typed references to the new_release layout: a cover image, a lock icon, a released-today
 * badge and a gradient view under the root ConstraintLayout. The inflate overloads create the tree
 * and pass it to bind. bind looks up four ids in order and builds the binding only if every one is
 * found. Otherwise it throws a NullPointerException that carries the resource name of the first
 * missing id.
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

/** View binding of layout new_release. */
public final class NewReleaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomGradient;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final AppCompatTextView releasedTodayBadge;

  public NewReleaseBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomGradient, @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView lockIcon, @NonNull AppCompatTextView releasedTodayBadge) {
    this.rootView = rootView;
    this.bottomGradient = bottomGradient;
    this.ivImage = ivImage;
    this.lockIcon = lockIcon;
    this.releasedTodayBadge = releasedTodayBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewReleaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is a separate step below.
    View root = inflater.inflate(R.layout.new_release, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails at this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewReleaseBinding bind(@NonNull View rootView) {
    int id;
    // The order is bottom_gradient, iv_image, lock_icon, released_today_badge. The first null
    // exits the block with id still set to that view, so the message identifies it exactly.
    missingId: {
      id = R.id.bottom_gradient;
      View bottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradient == null) {
        break missingId;
      }
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.lock_icon;
      AppCompatImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }
      id = R.id.released_today_badge;
      AppCompatTextView releasedTodayBadge = ViewBindings.findChildViewById(rootView, id);
      if (releasedTodayBadge == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new NewReleaseBinding((ConstraintLayout) rootView, bottomGradient, ivImage, lockIcon, releasedTodayBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
