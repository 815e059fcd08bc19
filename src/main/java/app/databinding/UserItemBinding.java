/*
 * Binds the user_item row's views to typed fields so a row can be filled without repeated lookups.
 * A caller either uses inflate, which builds the layout and passes its root to bind, or calls bind
 * directly on a root it already has. bind finds the badge slot, the avatar and the name under that
 * root, and throws if any of them is missing. The root is stored twice, as rootView and as
 * container, so both fields refer to the same ConstraintLayout.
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
import com.google.android.material.button.MaterialButton;

/**
 * A user row. The creators grid's row has a quality badge in its second slot, the follow lists'
 * row a follow button; the container is the view taps go to.
 */
public final class UserItemBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    /**
     * Bound from the id check_icon and typed only as View, so any widget placed in that slot binds
     * here. getBtnFollow narrows it when it is a MaterialButton.
     */
    @NonNull public final View qualityBadge;
    @NonNull public final ConstraintLayout container;
    @NonNull public final AppCompatImageView avatar;
    @NonNull public final AppCompatTextView nameText;

    public UserItemBinding(@NonNull ConstraintLayout rootView, @NonNull View qualityBadge, @NonNull ConstraintLayout container,
            @NonNull AppCompatImageView avatar, @NonNull AppCompatTextView nameText) {
        this.rootView = rootView;
        this.qualityBadge = qualityBadge;
        this.container = container;
        this.avatar = avatar;
        this.nameText = nameText;
    }

    /** The follow lists' follow button, in the slot the creators grid uses for its badge. */
    @Nullable
    public MaterialButton getBtnFollow() {
        // Returns null whenever the slot holds anything other than a MaterialButton, so callers
        // must check for null. A badge view in the creators grid, for example, yields null.
        return qualityBadge instanceof MaterialButton ? (MaterialButton) qualityBadge : null;
    }

    @NonNull
    public AppCompatImageView getIvAvatar() {
        return avatar;
    }

    @NonNull
    public AppCompatTextView getTvName() {
        return nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false. It still takes layout params from
        // parent, but the inflated root is what comes back. When attachToParent is true the root
        // is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.user_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static UserItemBinding bind(@NonNull View rootView) {
        // id is set again before each lookup. If a lookup fails, id still holds that view's id,
        // and the exception below reports it by resource name.
        int id = R.id.check_icon;
        View badge = ViewBindings.findChildViewById(rootView, id);
        if (badge != null) {
            id = R.id.avatar;
            AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = R.id.title_text_2;
                AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
                if (name != null) {
                    // The root is cast to ConstraintLayout and passed as both rootView and
                    // container. A root of any other type throws ClassCastException here.
                    return new UserItemBinding((ConstraintLayout) rootView, badge, (ConstraintLayout) rootView, avatar, name);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
