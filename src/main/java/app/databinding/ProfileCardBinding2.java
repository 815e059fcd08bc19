/*
 * Wraps a profile card rooted at a ConstraintLayout. Of the nine constructor arguments it stores
 * only the root and the footer view, so getRoot() and footerView are all it exposes. There is no
 * inflate or bind, so the caller must find every child before constructing it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ProfileCardBinding2 implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final View footerView;

    public ProfileCardBinding2(ConstraintLayout rootLayout, @NonNull MaterialCardView cardView,
            @NonNull AppCompatImageView avatarImage, @NonNull AppCompatImageView statusIcon,
            @NonNull View footerView, @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView valueText,
            @NonNull AppCompatTextView captionText) {
        this.rootLayout = rootLayout;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
