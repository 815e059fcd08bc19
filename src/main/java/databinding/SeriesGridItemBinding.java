/*
 * Wraps the series_grid_item layout. inflate creates a new row and then calls bind, which looks up
 * the four child views by ID; the constructor stores them together with the root. A view already
 * inflated from this layout can go straight to bind. A missing ID makes bind throw
 * NullPointerException with the resource name, so a changed layout fails at bind time instead of
 * later on a null field.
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

/** View binding of series_grid_item.xml; the adapters look its views up by these names. */
public final class SeriesGridItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View clContainer;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvNumber;

  public SeriesGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull View clContainer, @NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvNumber) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a parent and the row is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so it returns the row itself rather than
    // parent; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.series_grid_item, parent, false);
    // With attachToParent true, parent must be non-null or this line throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static SeriesGridItemBinding bind(@NonNull View rootView) {
    // Each lookup is checked before the next, so the exception names the first missing ID in the
    // order cl_container, iv_image, tv_title, tv_number.
    View clContainer = ViewBindings.findChildViewById(rootView, R.id.cl_container);
    if (clContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cl_container));
    AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
    if (ivImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_image));
    AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    if (tvTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
    AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, R.id.tv_number);
    if (tvNumber == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_number));
    // The cast requires the layout's root to be a ConstraintLayout; any other root throws
    // ClassCastException.
    return new SeriesGridItemBinding((ConstraintLayout) rootView, clContainer, ivImage, tvTitle, tvNumber);
  }
}
