/*
 * Wraps a root view of any type as a ViewBinding; getRoot returns that view, and no child view is
 * kept as a field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding implements ViewBinding {
  public final View rootView;

  public PlaceholderBinding(View rootView, AppCompatTextView titleText) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
