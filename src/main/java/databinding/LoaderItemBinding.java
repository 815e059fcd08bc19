/*
 * Inflates loader_item.xml and wraps its root, which is the only view this binding exposes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elsator.android.R;

/** View binding of loader_item.xml; the adapters look its views up by these names. */
public final class LoaderItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LoaderItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root, and attaching is left to
    // the next line; attachToParent true needs a non-null parent there.
    View root = inflater.inflate(R.layout.loader_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static LoaderItemBinding bind(@NonNull View rootView) {
    // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
    return new LoaderItemBinding((FrameLayout) rootView);
  }
}
