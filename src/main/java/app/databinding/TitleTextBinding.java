/*
 * Holds a ConstraintLayout root and its title text view, built only by the constructor, which
 * stores both as given without lookups or null checks; getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleTextBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView titleText;

  public TitleTextBinding(ConstraintLayout rootView, AppCompatTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
