/*
 * Pairs a ConstraintLayout row with its single text view; ListPanelBinding builds one from its
 * header_view child after finding header_title_text inside it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleRowBinding implements ViewBinding {
    public final AppCompatTextView textView;

    public final ConstraintLayout rootView;

    public TitleRowBinding(ConstraintLayout rootView, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
