package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding rooted at a MaterialCardView. Of the child views, only dividerView is exposed as a
 * field, and getRoot returns rootCard.
 */
public final class CardItemBinding implements ViewBinding {
    public final View dividerView;

    public final MaterialCardView rootCard;

    public CardItemBinding(MaterialCardView rootCard,
            androidx.appcompat.widget.AppCompatImageView iconView, MaterialCardView placeholderCard,
            MaterialCardView footerCard, @NonNull View dividerView,
            androidx.appcompat.widget.AppCompatTextView titleView) {
        this.rootCard = rootCard;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootCard;
    }
}
