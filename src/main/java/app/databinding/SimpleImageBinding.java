/*
 * Binds an inflated simple_image tree, exposing its root ConstraintLayout and two
 * AppCompatImageView children. The inflate overloads create the tree and delegate to bind. bind
 * resolves both image views by id and either returns the binding or throws with the missing id's
 * name.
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
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout simple_image. */
public final class SimpleImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Stores references only. Nothing here checks that the views belong to one layout.
   */
  public SimpleImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backView, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.backView = backView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then attaches manually. With attachToParent true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.simple_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the second view, so a layout missing both reports back_view.
      id = R.id.back_view;
      AppCompatImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }
      // imageView is looked up through R.id.image_view_s2, so the field name does not match the
      // id. Changing one does not change the other.
      id = R.id.image_view_s2;
      // A view with this id that is not an AppCompatImageView causes ClassCastException on this
      // assignment.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      // Requires the inflated root to be a ConstraintLayout, or the cast throws.
      return new SimpleImageBinding((ConstraintLayout) rootView, backView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
