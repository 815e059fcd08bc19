/*
 * Binds the saved_and_liked layout, exposing a back button, a title text and a CustomRecyclerView
 * under a ConstraintLayout root. The constructor is private, so instances come only from bind,
 * called either directly on an existing view or through the inflate overloads. Any missing child
 * ends bind with an exception naming that child's id.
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
import com.elsator.android.views.widgets.CustomRecyclerView;

/**
 * View binding of layout saved_and_liked: the saved or liked series grid under its title.
 */
public final class SavedAndLikedBinding implements ViewBinding {
    /**
     * Private, unlike the child fields, so outside code reaches the root only through getRoot.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView backButton;
    @NonNull public final AppCompatTextView title;
    @NonNull public final CustomRecyclerView recyclerView;

    private SavedAndLikedBinding(@NonNull ConstraintLayout rootView, AppCompatImageView backButton, AppCompatTextView title, CustomRecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.title = title;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SavedAndLikedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SavedAndLikedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only shapes the layout parameters here. Attaching happens only on
        // request, through addView, and with a null parent that call throws.
        View root = inflater.inflate(R.layout.saved_and_liked, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SavedAndLikedBinding bind(@NonNull View rootView) {
        // Lookups stop at the first missing view, checking back_button, then title, then
        // recycler_view. So if both the title and the list are absent, only title is reported.
        int id;
        id = R.id.back_button;
        AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) return missing(rootView, id);
        id = R.id.title;
        AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) return missing(rootView, id);
        id = R.id.recycler_view;
        CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) return missing(rootView, id);
        // The root must be a ConstraintLayout, or this cast throws.
        return new SavedAndLikedBinding((ConstraintLayout) rootView, backButton, title, recyclerView);
    }

    /**
     * Never returns normally. Its return type lets bind write return missing(...), so each failed
     * branch ends the method in one statement.
     */
    private static SavedAndLikedBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
