/*
 * Wraps a ConstraintLayout row as a ViewBinding; the icon and button arguments are accepted but
 * only the root is kept, so getRoot() is all this object exposes.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonRowBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public ButtonRowBinding(ConstraintLayout rootLayout,
            @NonNull androidx.appcompat.widget.AppCompatImageView iconView,
            @NonNull MaterialButton buttonView) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
