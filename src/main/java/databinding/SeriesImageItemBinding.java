/*
 * Wraps the series_image_item layout, an image and a title under a ConstraintLayout root. inflate
 * creates the row and hands it to bind, which finds both children by ID and stores them with the
 * root. A view already inflated from this layout can be passed straight to bind. A missing child
 * makes bind throw NullPointerException with the resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/** View binding of series_image_item.xml; the adapters look its views up by these names. */
public final class SeriesImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvTitle;

  public SeriesImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is asked, so the row itself comes back; the
    // next line then adds it to parent.
    View root = inflater.inflate(R.layout.series_image_item, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static SeriesImageItemBinding bind(@NonNull View rootView) {
    // iv_image is checked before tv_title, so the message names the first missing ID.
    AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
    if (ivImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_image));
    AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    if (tvTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
    // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
    return new SeriesImageItemBinding((ConstraintLayout) rootView, ivImage, tvTitle);
  }
}
