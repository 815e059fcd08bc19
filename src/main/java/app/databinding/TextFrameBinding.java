/*
 * Binds the text_frame layout, a FrameLayout with one TextView under id tv_text. inflate handles
 * the inflation, the optional attach and the lookup in one method.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

public final class TextFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView text;

  public TextFrameBinding(@NonNull final FrameLayout rootView, @NonNull final TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the FrameLayout itself. With attachToParent
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.text_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup runs after the attach, so a missing tv_text throws with the root already added to
    // parent.
    int id = R.id.tv_text;
    TextView text = ViewBindings.findChildViewById(root, id);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return new TextFrameBinding((FrameLayout) root, text);
  }
}
