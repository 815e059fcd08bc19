/*
 * Holds typed references to the views of the fragment_profile layout, so callers reach them as
 * fields instead of looking each one up by id. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind looks up each required id in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. The constructor is private
 * and only bind calls it, so every instance holds views that all came from one root and all passed
 * its null checks.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.elsator.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_profile: the profile header (picture, name, bio, counts, follow button) over the tabs of the user's content.
 */
public final class FragmentProfileBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, which returns this same
     * CoordinatorLayout.
     */
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final AppCompatImageView userImageIv;
    @NonNull public final AppCompatTextView nameText;
    @NonNull public final AppCompatTextView bioText;
    @NonNull public final AppCompatTextView followerCountText;
    @NonNull public final AppCompatTextView followingCountText;
    @NonNull public final MaterialButton followButton;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager viewPager;
    @NonNull public final ProgressBar progressView;
    @NonNull public final ProgressBar loadingView;
    /**
     * Typed as plain View, so any widget class under empty_state satisfies the lookup, but callers
     * must cast to reach widget-specific methods; the ProgressBar fields instead require that
     * class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull public final View emptyState;

    /**
     * Stores each argument as given with no checks of its own; the null checks that guard the
     * fields happen in bind before this is called.
     */
    private FragmentProfileBinding(@NonNull CoordinatorLayout rootView, Toolbar toolbar, AppCompatImageView userImageIv, AppCompatTextView nameText, AppCompatTextView bioText, AppCompatTextView followerCountText, AppCompatTextView followingCountText, MaterialButton followButton, TabLayout tabLayout, ViewPager viewPager, ProgressBar progressView, ProgressBar loadingView, View emptyState) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.userImageIv = userImageIv;
        this.nameText = nameText;
        this.bioText = bioText;
        this.followerCountText = followerCountText;
        this.followingCountText = followingCountText;
        this.followButton = followButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.progressView = progressView;
        this.loadingView = loadingView;
        this.emptyState = emptyState;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has no container to build LayoutParams from and the
        // root's own layout_ width and height attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the root afterwards; passing parent still lets the
        // inflater build LayoutParams of the parent's type from the root's layout attributes.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        // Needs a non-null parent whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        // Lookups run in field order and stop at the first absent view: if toolbar and
        // user_image_iv are found but name_text is not, id holds R.id.name_text when missing is
        // called and none of the nine later lookups run.
        if (toolbar == null) return missing(rootView, id);
        id = R.id.user_image_iv;
        AppCompatImageView userImageIv = ViewBindings.findChildViewById(rootView, id);
        if (userImageIv == null) return missing(rootView, id);
        id = R.id.name_text;
        AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) return missing(rootView, id);
        id = R.id.bio_text;
        AppCompatTextView bioText = ViewBindings.findChildViewById(rootView, id);
        if (bioText == null) return missing(rootView, id);
        id = R.id.follower_count_text;
        AppCompatTextView followerCountText = ViewBindings.findChildViewById(rootView, id);
        if (followerCountText == null) return missing(rootView, id);
        id = R.id.following_count_text;
        AppCompatTextView followingCountText = ViewBindings.findChildViewById(rootView, id);
        if (followingCountText == null) return missing(rootView, id);
        id = R.id.follow_button;
        MaterialButton followButton = ViewBindings.findChildViewById(rootView, id);
        if (followButton == null) return missing(rootView, id);
        id = R.id.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) return missing(rootView, id);
        id = R.id.view_pager;
        ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) return missing(rootView, id);
        id = R.id.progress_view;
        ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
        if (progressView == null) return missing(rootView, id);
        id = R.id.loading_view;
        ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) return missing(rootView, id);
        id = R.id.empty_state;
        View emptyState = ViewBindings.findChildViewById(rootView, id);
        if (emptyState == null) return missing(rootView, id);
        // The cast requires the layout root to be a CoordinatorLayout; any other root class throws
        // ClassCastException here, after every lookup has already succeeded.
        return new FragmentProfileBinding((CoordinatorLayout) rootView, toolbar, userImageIv, nameText, bioText, followerCountText, followingCountText, followButton, tabLayout, viewPager, progressView, loadingView, emptyState);
    }

    /**
     * Never returns normally; its return type only lets bind write return missing(...) in one
     * statement. getResourceName turns the integer id into its package:type/entry name for the
     * message and throws Resources.NotFoundException if these resources do not know the id.
     */
    private static FragmentProfileBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
