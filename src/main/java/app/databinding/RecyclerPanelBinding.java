/*
 * Wraps a LinearLayout panel as a ViewBinding. The back button, empty icon, list and message
 * passed in are not kept, so the binding offers only getRoot(), and with no factory the caller
 * supplies all the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public RecyclerPanelBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBack,
      @NonNull AppCompatImageView ivEmptyIcon, @NonNull CustomRecyclerView recycler,
      @NonNull AppCompatTextView tvEmptyMessage) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
