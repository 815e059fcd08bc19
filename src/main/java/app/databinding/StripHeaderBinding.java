/*
 * Binds a strip_header tree, exposing its root ConstraintLayout, two AppCompatTextViews and an
 * AppCompatImageView. The inflate overloads create the views and delegate to bind. bind resolves
 * the children in the order title, subtitle, image and throws an error naming the first one
 * absent. SubscriptionDetailFragmentBinding also calls bind directly on a view found inside its
 * own tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/** View binding of layout strip_header. */
public final class StripHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Keeps the given references unchecked. Instances built through bind are guaranteed complete.
   */
  public StripHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StripHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds to parent on request. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.strip_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also used on an embedded header view, so that view must be a ConstraintLayout holding all
   * three ids. Otherwise this throws inside the outer binding's bind.
   */
  @NonNull
  public static StripHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the error. For example, with both subtitle and image absent, the
      // message names subtitle.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new StripHeaderBinding((ConstraintLayout) rootView, title, subtitle, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
