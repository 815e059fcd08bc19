/*
 * Binds the follow_followers layout: inflate creates the views, and bind looks up six children by
 * ID in order, stopping at the first absent one. The binding is built only after every lookup
 * succeeds, so callers get either a complete binding or an exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.elsator.android.views.widgets.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of layout follow_followers: a user's following and followers pages under their name and picture.
 */
public final class FollowFollowersBinding implements ViewBinding {
    /**
     * Private, unlike the public child fields, so outside code reaches the root only through
     * getRoot.
     */
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final AppCompatImageView backButton;
    @NonNull public final AppCompatImageView profileImage;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final AppCompatTextView nameText;
    @NonNull public final NonSwipeableViewPager viewPager;

    public FollowFollowersBinding(@NonNull CoordinatorLayout rootView, AppCompatImageView backButton, AppCompatImageView profileImage, ProgressBar progressBar, TabLayout tabLayout, AppCompatTextView nameText, NonSwipeableViewPager viewPager) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.profileImage = profileImage;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.nameText = nameText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FollowFollowersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FollowFollowersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and attaching through addView keeps the returned view the new root,
        // which bind needs; with attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.follow_followers, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FollowFollowersBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.backButton;
        AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
        // If backButton is absent, bind stops here and reports that ID's resource name without
        // checking the other five.
        if (backButton == null) return missing(rootView, id);
        id = R.id.profileImage;
        AppCompatImageView profileImage = ViewBindings.findChildViewById(rootView, id);
        if (profileImage == null) return missing(rootView, id);
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) return missing(rootView, id);
        id = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) return missing(rootView, id);
        id = R.id.nameText;
        AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) return missing(rootView, id);
        id = R.id.viewPager;
        NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) return missing(rootView, id);
        // The cast requires the inflated root to be a CoordinatorLayout, or it throws
        // ClassCastException.
        return new FollowFollowersBinding((CoordinatorLayout) rootView, backButton, profileImage, progressBar, tabLayout, nameText, viewPager);
    }

    /**
     * Declared to return the binding only so that bind can write return missing(...). It always
     * throws a NullPointerException carrying the resource name, so that return is never reached.
     */
    private static FollowFollowersBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
