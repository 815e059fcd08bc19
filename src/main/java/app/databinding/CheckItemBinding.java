package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for a checkable row rooted at a LinearLayout. cbBox is the exposed CheckBox, and getRoot
 * returns rootView.
 */
public final class CheckItemBinding implements ViewBinding {
  @NonNull
  public final CheckBox cbBox;

  @NonNull
  public final LinearLayout rootView;

  public CheckItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgIcon,
      @NonNull CheckBox cbBox, @NonNull MaterialButton btnCheckItem) {
    this.rootView = rootView;
    this.cbBox = cbBox;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
