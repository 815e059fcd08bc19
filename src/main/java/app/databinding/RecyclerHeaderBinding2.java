package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.views.widgets.CustomRecyclerView;

/**
 * Holds a root view and one text view. It has no bind or inflate method, so it is built only
 * through the constructor.
 */
public final class RecyclerHeaderBinding2 implements ViewBinding {
  public final View rootView;

  public final AppCompatTextView subtitleText;

  public RecyclerHeaderBinding2(View rootView, CustomRecyclerView recyclerView,
      AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
