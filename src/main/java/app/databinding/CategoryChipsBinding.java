/*
 * Wraps an existing CategoryChipsHomeView as a ViewBinding; nothing is inflated or looked up here,
 * and getRoot returns that same view.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.elsator.android.home.CategoryChipsHomeView;

public final class CategoryChipsBinding implements ViewBinding {
  public final CategoryChipsHomeView rootView;

  public CategoryChipsBinding(CategoryChipsHomeView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
