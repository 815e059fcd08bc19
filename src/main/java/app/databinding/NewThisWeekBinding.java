/*
 * Wraps an existing NewThisWeekHomeView as a ViewBinding; it holds no child views, and getRoot
 * returns that view.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.elsator.android.home.NewThisWeekHomeView;

public final class NewThisWeekBinding implements ViewBinding {
  public final NewThisWeekHomeView rootView;

  public NewThisWeekBinding(NewThisWeekHomeView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
