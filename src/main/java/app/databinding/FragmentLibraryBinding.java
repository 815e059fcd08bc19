/*
 * Binds the my_library layout to a holder with its refresh container and its list, using the same
 * inflate-then-bind path as the other bindings. bind resolves two required IDs, refresh and then
 * list, and hands any missing one to missing, which throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/**
 * View binding of layout my_library: the library tab's rows in a pull-to-refresh list.
 */
public final class FragmentLibraryBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final SwipeRefreshLayout refresh;
    @NonNull public final RecyclerView list;

    /**
     * The constructor is private, so instances only come from bind, which has already checked that
     * both views are present.
     */
    private FragmentLibraryBinding(@NonNull ConstraintLayout rootView, SwipeRefreshLayout refresh, RecyclerView list) {
        this.rootView = rootView;
        this.refresh = refresh;
        this.list = list;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_library, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentLibraryBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.refresh;
        SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
        // missing always throws, so this return never completes. It only lets the line read as an
        // early exit that the compiler accepts.
        if (refresh == null) return missing(rootView, id);
        id = R.id.list;
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list == null) return missing(rootView, id);
        return new FragmentLibraryBinding((ConstraintLayout) rootView, refresh, list);
    }

    /**
     * Declared to return the binding type only so callers can write return missing(...). It never
     * returns normally, and it reports the ID by its full resource name.
     */
    private static FragmentLibraryBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
