/*
 * Binds the check_item layout, a LinearLayout holding an icon, a CheckBox and a button. inflate
 * builds the view tree, attaches it to parent when asked, and delegates to bind. bind fetches the
 * three children in order and throws with the missing view's resource name if any is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

import com.google.android.material.button.MaterialButton;

public final class CheckItemBinding implements ViewBinding {
  @NonNull
  public final CheckBox cbBox;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final MaterialButton btnCheckItem;

  public CheckItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgIcon,
      @NonNull CheckBox cbBox, @NonNull MaterialButton btnCheckItem) {
    this.rootView = rootView;
    this.cbBox = cbBox;
    this.imgIcon = imgIcon;
    this.btnCheckItem = btnCheckItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the root's XML layout params be resolved against it; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.check_item, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error after the block reports the one that failed.
    int id;
    missingId: {
      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }
      id = R.id.cb_box;
      CheckBox cbBox = ViewBindings.findChildViewById(rootView, id);
      if (cbBox == null) {
        break missingId;
      }
      id = R.id.btn_check_item;
      MaterialButton btnCheckItem = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckItem == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new CheckItemBinding((LinearLayout) rootView, imgIcon, cbBox, btnCheckItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
