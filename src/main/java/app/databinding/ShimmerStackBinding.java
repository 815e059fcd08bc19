/*
 * Pairs a ShimmerFrameLayout root with a shimmer1 ShimmerFrameLayout. Only the constructor builds
 * it, and both fields keep exactly what was passed in. getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerStackBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmer1;

  public ShimmerStackBinding(@NonNull final ShimmerFrameLayout rootView,
      @NonNull final ShimmerFrameLayout shimmer1) {
    this.rootView = rootView;
    this.shimmer1 = shimmer1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
