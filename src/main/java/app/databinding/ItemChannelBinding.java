/*
 * Binds the seven child views of the item_channel layout to final fields. Both inflate overloads
 * delegate to bind, which resolves the ids one by one. On the first absent view, bind calls
 * missing, which throws a NullPointerException carrying that id's resource name. Instead of a
 * labeled block, each check returns the result of missing, which never returns normally because it
 * always throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of layout item_channel: one channel card with up to three preview images, its title, subtitle and selection mark.
 */
public final class ItemChannelBinding implements ViewBinding {
    /**
     * Private root, reached only through getRoot; the other fields are public for direct access.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final MaterialCardView cardChannel;
    @NonNull public final AppCompatImageView ivImage1;
    @NonNull public final AppCompatImageView ivImage2;
    @NonNull public final AppCompatImageView ivImage3;
    @NonNull public final AppCompatImageView ivSelected;
    @NonNull public final AppCompatTextView tvSubTitle;
    @NonNull public final AppCompatTextView tvTitle;

    /**
     * Assigns the fields without checks; only bind verifies that each view exists before calling
     * this constructor.
     */
    public ItemChannelBinding(@NonNull ConstraintLayout rootView, MaterialCardView cardChannel, AppCompatImageView ivImage1, AppCompatImageView ivImage2, AppCompatImageView ivImage3, AppCompatImageView ivSelected, AppCompatTextView tvSubTitle, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.cardChannel = cardChannel;
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.ivImage3 = ivImage3;
        this.ivSelected = ivSelected;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_channel, parent, false);
        // Inflated with attachToRoot false, so root is the item itself; parent must be non-null
        // when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemChannelBinding bind(@NonNull View rootView) {
        // Checks run in the order the fields are declared, so the reported id is the first missing
        // one. For example, with iv_image2 absent, card_channel and iv_image1 pass and the message
        // names iv_image2.
        int id;
        id = R.id.card_channel;
        MaterialCardView cardChannel = ViewBindings.findChildViewById(rootView, id);
        if (cardChannel == null) return missing(rootView, id);
        id = R.id.iv_image1;
        AppCompatImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
        if (ivImage1 == null) return missing(rootView, id);
        id = R.id.iv_image2;
        AppCompatImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
        if (ivImage2 == null) return missing(rootView, id);
        id = R.id.iv_image3;
        AppCompatImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
        if (ivImage3 == null) return missing(rootView, id);
        id = R.id.iv_selected;
        AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
        if (ivSelected == null) return missing(rootView, id);
        id = R.id.tv_sub_title;
        AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvSubTitle == null) return missing(rootView, id);
        id = R.id.tv_title;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) return missing(rootView, id);
        // The cast requires the layout root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return new ItemChannelBinding((ConstraintLayout) rootView, cardChannel, ivImage1, ivImage2, ivImage3, ivSelected, tvSubTitle, tvTitle);
    }

    /**
     * Declared to return ItemChannelBinding only so that bind can write return missing(...). The
     * body always throws, so no value is ever returned.
     */
    private static ItemChannelBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
