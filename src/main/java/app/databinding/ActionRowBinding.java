/*
 * Wraps an already built LinearLayout as a ViewBinding, with no inflate or bind, so callers find
 * the children and pass them in. Of the eight constructor arguments only the root is stored, so
 * getRoot() is the only view reachable through this object.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActionRowBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public ActionRowBinding(LinearLayout rootLayout, @NonNull MaterialButton buttonView,
            @NonNull androidx.appcompat.widget.AppCompatImageView startIcon,
            @NonNull androidx.appcompat.widget.AppCompatImageView endIcon,
            @NonNull MaterialCardView cardView,
            @NonNull androidx.appcompat.widget.AppCompatTextView titleText,
            @NonNull androidx.appcompat.widget.AppCompatTextView captionText,
            @NonNull androidx.appcompat.widget.AppCompatTextView bodyText) {
        // getRoot() returns this field, so it must be the layout the caller means to add to a
        // parent.
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
