package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.views.searchFragment.ShowSearchResultView;

/**
 * The root itself is the ShowSearchResultView, so getRoot and rootView are the same object.
 */
public final class SearchResultBinding implements ViewBinding {
  @NonNull
  public final ShowSearchResultView rootView;

  public SearchResultBinding(@NonNull ShowSearchResultView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
