/*
 * Binds the series_item_footer layout, holding only its FrameLayout root. It does no ID lookups.
 * inflate creates the row, optionally adds it to parent, and casts the root, which is the same
 * layout and steps as SeriesItemBinding5.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elsator.android.R;

/** View binding of series_item_footer.xml, the loading row at the end of SeriesListAdapter. */
public final class SeriesItemFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public SeriesItemFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the row itself is returned; attaching happens on the next line.
    View root = inflater.inflate(R.layout.series_item_footer, parent, false);
    // With attachToParent true, a null parent throws NullPointerException.
    if (attachToParent) parent.addView(root);
    // The cast requires a FrameLayout root, or ClassCastException is thrown.
    return new SeriesItemFooterBinding((FrameLayout) root);
  }
}
