/*
 * Wraps a header row rooted at a ConstraintLayout. The constructor takes the separator, an image,
 * three texts, a list and a card, but stores only the root and the separator, so those two are the
 * only views reachable from the binding. There is no factory method, so callers must supply every
 * view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class HeaderItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final View separatorView;

    public HeaderItemBinding(@NonNull View separatorView,
            androidx.appcompat.widget.AppCompatImageView imageView,
            androidx.appcompat.widget.AppCompatTextView titleText,
            androidx.appcompat.widget.AppCompatTextView subtitleText,
            androidx.appcompat.widget.AppCompatTextView highlightText,
            ConstraintLayout rootLayout,
            androidx.recyclerview.widget.RecyclerView itemsList,
            MaterialCardView playerCard) {
        this.rootLayout = rootLayout;
        this.separatorView = separatorView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
