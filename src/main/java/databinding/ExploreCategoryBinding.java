package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** View binding of a home feed row; the adapter looks its views up and hands them in. */
public final class ExploreCategoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivExplore;

  @NonNull
  public final AppCompatTextView titleText;

  public ExploreCategoryBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivExplore, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.ivExplore = ivExplore;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
