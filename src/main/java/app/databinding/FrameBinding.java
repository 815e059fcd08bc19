/*
 * Inflates the frame layout and wraps its FrameLayout root, the only view this binding exposes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elsator.android.R;

/**
 * A view binding with access to the root view of its layout file.
 */
public final class FrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FrameBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout params; the view is not attached, and this binding has no attach
    // option, so the caller adds the root if needed.
    View root = inflater.inflate(R.layout.frame, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // This cast fails with ClassCastException if the layout root is not a FrameLayout.
    return new FrameBinding((FrameLayout) root);
  }
}
