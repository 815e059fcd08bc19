/*
 * Binds the series_item_footer layout, whose FrameLayout root is the only view it holds. inflate
 * is its only factory and casts the root directly, with no child lookups. It inflates the same
 * layout as SeriesItemFooterBinding.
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

/** View binding of series_item_footer.xml, the loading row at the end of SeriesAdapter5. */
public final class SeriesItemBinding5 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public SeriesItemBinding5(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.series_item_footer, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) parent.addView(root);
    // The cast requires the layout's root to be a FrameLayout.
    return new SeriesItemBinding5((FrameLayout) root);
  }
}
