/*
 * Binds the nice_view_binding2 layout, which exposes only its ConstraintLayout root and no child
 * views. The three inflate overloads funnel into the one that inflates detached and optionally
 * attaches, which then calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout nice_view_binding2. */
public final class NiceViewBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public NiceViewBinding2(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NiceViewBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiceViewBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Same as the three-argument form with attachToParent false, so the parent only supplies
    // layout params.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static NiceViewBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nice_view_binding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiceViewBinding2 bind(@NonNull View rootView) {
    {
      // No child ids are checked, so bind can only fail at the cast, which throws
      // ClassCastException when rootView is not a ConstraintLayout.
      return new NiceViewBinding2((ConstraintLayout) rootView);
    }
  }
}
