/*
 * Binds the series_header layout: a title text and a CustomRecyclerView under a ConstraintLayout
 * root. inflate requires a parent, never attaches to it, and looks up both children itself. It
 * throws NullPointerException with the resource name when either child is missing. The public
 * constructor lets a caller that already holds the views build the binding directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

/** View binding of a home feed row; the adapter looks its views up and hands them in. */
public final class SeriesHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CustomRecyclerView recyclerView;

  public SeriesHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText, @NonNull CustomRecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Attach is false, so parent only supplies layout params and the returned root is not added to
    // it.
    View root = inflater.inflate(R.layout.series_header, parent, false);
    AppCompatTextView titleText = ViewBindings.findChildViewById(root, R.id.title_view);
    if (titleText == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.title_view));
    CustomRecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.rcv_series);
    if (recyclerView == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.rcv_series));
    // The cast requires the inflated root to be a ConstraintLayout, or ClassCastException is
    // thrown.
    return new SeriesHeaderBinding((ConstraintLayout) root, titleText, recyclerView);
  }
}
