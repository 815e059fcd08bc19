/*
 * Wraps the single_root layout, whose ConstraintLayout root has no bound children; inflate creates
 * it and the constructor stores it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.elsator.android.R;

public final class SingleRootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SingleRootBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The splash's empty screen (layout single_root). */
  @NonNull
  public static SingleRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so nothing is attached and the root's layout_ attributes wait for
    // the container it is later added to; the cast requires a ConstraintLayout root.
    return new SingleRootBinding((ConstraintLayout) inflater.inflate(R.layout.single_root, null, false));
  }
}
