/*
 * Wraps an already inflated view that holds a title and a list, exposing both as fields. There is
 * no inflate method, so callers must supply the root themselves.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

/** View binding of layout detail_screen_faq: the prebook screen's FAQ block (title and list). */
public final class IncludedBinding implements ViewBinding {
  @NonNull
  public final View container;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CustomRecyclerView recyclerView;

  public IncludedBinding(@NonNull View container, @NonNull AppCompatTextView titleText,
      @NonNull CustomRecyclerView recyclerView) {
    this.container = container;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return container;
  }

  @NonNull
  public static IncludedBinding bind(@NonNull View rootView) {
    // Uses plain findViewById with no presence check, so each field is whatever that call returns,
    // and rootView itself becomes container.
    return new IncludedBinding(rootView, rootView.findViewById(R.id.faq_title),
        rootView.findViewById(R.id.faq_list));
  }
}
