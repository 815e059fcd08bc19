package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of a home feed row; the adapter looks its views up and hands them in. */
public final class ContinueLearningHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ContinueLearningHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
