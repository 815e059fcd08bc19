/*
 * Wraps a ShowSearchResultView as a ViewBinding and exposes four of its child views directly. The
 * one-argument constructor takes those views from the root's own getBinding() and forwards them to
 * the five-argument one, which stores whatever it is given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.views.searchFragment.ShowSearchResultView;

public final class SearchResultBinding implements ViewBinding {
  @NonNull
  public final ShowSearchResultView rootView;

  /** The row's texts and picture, as the view looks them up when it is built. */
  public final AppCompatTextView categoryName;
  public final AppCompatTextView count;
  public final AppCompatImageView showImage;
  public final AppCompatTextView description;

  public SearchResultBinding(@NonNull ShowSearchResultView rootView) {
    // getBinding() is read four times here, once per field; because the fields are final, the
    // stored references stay fixed from then on.
    this(rootView, rootView.getBinding().categoryName, rootView.getBinding().count,
        rootView.getBinding().showImage, rootView.getBinding().description);
  }

  public SearchResultBinding(@NonNull ShowSearchResultView rootView, AppCompatTextView categoryName,
      AppCompatTextView count, AppCompatImageView showImage, AppCompatTextView description) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.count = count;
    this.showImage = showImage;
    this.description = description;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
