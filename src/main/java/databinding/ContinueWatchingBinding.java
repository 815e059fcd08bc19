/*
 * Holds a row's root ConstraintLayout, its CustomRecyclerView and its title text, all passed in
 * already found through the public constructor. getRoot returns the root typed as View, and
 * nothing here checks the views.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.elsator.android.views.widgets.CustomRecyclerView;

/** View binding of a home feed row; the adapter looks its views up and hands them in. */
public final class ContinueWatchingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Stores the references as given, without null checks.
   */
  public ContinueWatchingBinding(@NonNull ConstraintLayout rootView, @NonNull CustomRecyclerView recyclerView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
