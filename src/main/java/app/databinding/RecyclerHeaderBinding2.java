/*
 * Binds three views of a recycler_header tree that the caller has already inflated. The recycler
 * and subtitle go through the constructor, while bind assigns titleText afterwards. Any missing
 * view makes bind throw before a binding exists.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class RecyclerHeaderBinding2 implements ViewBinding {
  public final View rootView;

  public final AppCompatTextView subtitleText;

  public final CustomRecyclerView recyclerView;

  /**
   * Not final and not set by the constructor; it is non-null only on instances made by bind, or
   * once a caller assigns it.
   */
  public AppCompatTextView titleText;

  public RecyclerHeaderBinding2(View rootView, CustomRecyclerView recyclerView,
      AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
  }

  /** Binds the views of layout recycler_header that a caller has inflated into rootView. */
  public static RecyclerHeaderBinding2 bind(View rootView) {
    CustomRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    AppCompatTextView subtitleText = rootView.findViewById(R.id.subtitle_text);
    AppCompatTextView titleText = rootView.findViewById(R.id.title_text);
    // All three are checked together, so the message does not say which id was missing.
    if (recyclerView == null || subtitleText == null || titleText == null) {
      throw new NullPointerException("Missing required view in recycler_header");
    }
    RecyclerHeaderBinding2 binding = new RecyclerHeaderBinding2(rootView, recyclerView, subtitleText);
    binding.titleText = titleText;
    return binding;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
