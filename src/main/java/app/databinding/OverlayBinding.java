/*
 * Wraps an overlay view that is already inflated, resolving its image, title and count text once
 * when bind builds the binding. It has no inflate method and a private constructor, so bind is the
 * only entry point and the caller supplies the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;

/**
 * View binding of layout/player_overlay, the next-series card over the player (in HomeScreenBinding).
 */
public final class OverlayBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final AppCompatImageView ivImage;
  @NonNull public final AppCompatTextView title;
  @NonNull public final AppCompatTextView countText;

  private OverlayBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // findViewById also matches rootView itself, not only its descendants.
    this.ivImage = rootView.findViewById(R.id.iv_image);
    this.title = rootView.findViewById(R.id.title);
    this.countText = rootView.findViewById(R.id.overlay_count_text);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayBinding bind(@NonNull View rootView) {
    return new OverlayBinding(rootView);
  }
}
