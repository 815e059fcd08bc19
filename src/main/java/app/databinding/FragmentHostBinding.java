/*
 * Wraps the fragment_host layout, whose root must be a FragmentContainerView. inflate inflates the
 * layout without a parent and casts the result, so a root of any other type throws
 * ClassCastException.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  public FragmentHostBinding(@NonNull final FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return new FragmentHostBinding((FragmentContainerView) inflater.inflate(com.elsator.android.R.layout.fragment_host, null, false));
  }
}
