/*
 * Binds the card_item layout, whose root is a MaterialCardView, to typed fields for its icon, two
 * inner cards, divider and title. inflate creates the views, attaches them if asked, and hands off
 * to bind. bind looks up the five children in order and throws, naming the first id it cannot
 * find. bind also works on a view inflated elsewhere, as long as its root is a MaterialCardView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;

public final class CardItemBinding implements ViewBinding {
    public final View dividerView;

    public final MaterialCardView rootCard;

    /** The home tab strip's category tab reads these (SetupTabsCoroutine). */
    public final AppCompatImageView iconImageView;

    /**
     * Filled by bind from the image_card child.
     */
    public final MaterialCardView imageCard;

    /**
     * Filled by bind from the card_view child.
     */
    public final MaterialCardView cardView;

    public final AppCompatTextView titleText;

    public CardItemBinding(MaterialCardView rootCard,
            androidx.appcompat.widget.AppCompatImageView iconView, MaterialCardView placeholderCard,
            MaterialCardView footerCard, @NonNull View dividerView,
            androidx.appcompat.widget.AppCompatTextView titleView) {
        this.rootCard = rootCard;
        this.dividerView = dividerView;
        this.iconImageView = iconView;
        this.imageCard = placeholderCard;
        this.cardView = footerCard;
        this.titleText = titleView;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false and added by hand below, so the root
        // gets layout params from parent, and the returned binding wraps the view either way.
        View root = inflater.inflate(R.layout.card_item, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress; a break leaves it naming the missing view.
        int id;
        missingId: {
            id = R.id.icon_image_view;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.image_card;
            MaterialCardView placeholderCard = ViewBindings.findChildViewById(rootView, id);
            if (placeholderCard == null) {
                break missingId;
            }
            id = R.id.card_view;
            MaterialCardView footerCard = ViewBindings.findChildViewById(rootView, id);
            if (footerCard == null) {
                break missingId;
            }
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.titleText;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // Casting rootView requires the layout's root to be a MaterialCardView.
            return new CardItemBinding((MaterialCardView) rootView, iconView, placeholderCard,
                footerCard, dividerView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootCard;
    }
}
