/*
 * Binds the show item layout, keeping the root as a plain View with no cast, so the layout may use
 * any root type. Of its eight view fields, four are always set and four are nullable. bind
 * requires all seven children, so a binding built through bind or inflate has every field
 * non-null. Only the four-argument constructor leaves clRoot, seekbar, ivIconLock and ivImage
 * null. Code that reads those four fields has to allow for either case.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.SeekBar;
import com.elsator.android.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout show_item. */
public final class ShowItemBinding implements ViewBinding {
  /**
   * rootView is the view passed to bind. root is a separate child found by R.id.root, so the two
   * are different views.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Nullable because the short constructor passes null here. A caller that gets the binding from
   * bind will always find a view.
   */
  public final View clRoot;

  public final SeekBar seekbar;

  public final AppCompatImageView ivIconLock;

  public final AppCompatImageView ivImage;

  /**
   * The show card of ShowView, which has none of the list row's progress, lock or cover views;
   * those stay null there.
   */
  public ShowItemBinding(@NonNull View rootView, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView title, @NonNull ConstraintLayout root) {
    this(rootView, image, title, root, null, null, null, null);
  }

  public ShowItemBinding(@NonNull View rootView, @NonNull AppCompatImageView image, @NonNull AppCompatTextView title, @NonNull ConstraintLayout root, @Nullable View clRoot, @Nullable SeekBar seekbar, @Nullable AppCompatImageView ivIconLock, @Nullable AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.root = root;
    this.clRoot = clRoot;
    this.seekbar = seekbar;
    this.ivIconLock = ivIconLock;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowItemBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in the order image, title, root, cl_root, seekbar, iv_icon_lock, iv_image.
    // Although the last four fields are declared nullable, a missing child among them still ends
    // in the exception below.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }
      id = R.id.cl_root;
      View clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }
      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }
      id = R.id.iv_icon_lock;
      AppCompatImageView ivIconLock = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLock == null) {
        break missingId;
      }
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      // rootView is stored as given, unlike the other bindings, which cast it to ConstraintLayout.
      return new ShowItemBinding(rootView, image, title, root, clRoot, seekbar, ivIconLock, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
