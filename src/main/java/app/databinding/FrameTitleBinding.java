package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs a FrameLayout root with one text view. The constructor takes both ready made and does no
 * lookup or null check.
 */
public final class FrameTitleBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AppCompatTextView infoRoot;

  public FrameTitleBinding(FrameLayout rootView, AppCompatTextView infoRoot) {
    this.rootView = rootView;
    this.infoRoot = infoRoot;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
