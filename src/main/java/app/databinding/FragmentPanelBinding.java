/*
 * Holds a FragmentContainerView root, built by inflate from the fragment_container layout with no
 * parent and no attach. The cast requires that layout's root to be a FragmentContainerView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentPanelBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  public FragmentPanelBinding(@NonNull final FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The container layout whose root, fragmentContainer, takes the paywall fragment. */
  @NonNull
  public static FragmentPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No child lookups are made; the binding holds the root alone.
    return new FragmentPanelBinding(
        (FragmentContainerView) inflater.inflate(com.elsator.android.R.layout.fragment_container, null, false));
  }
}
