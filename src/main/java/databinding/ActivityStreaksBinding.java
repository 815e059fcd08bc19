/*
 * Ties the views of layout activity_streaks to typed fields, so callers need no lookups of their
 * own. inflate builds the layout and hands the root to bind. bind finds nine required views under
 * the root, checks them one by one and only then calls the private constructor, so every instance
 * holds all ten non-null views. An absent view stops the lookup and ends in a NullPointerException
 * that names its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * Binding of activity_streaks: the streak count, title, day strip and banner, and the empty state
 * shown while loading or on failure.
 */
public final class ActivityStreaksBinding implements ViewBinding {
    /**
     * The inflated root, reached only through getRoot; bind casts the view it receives to
     * ConstraintLayout, so a layout with another root type throws ClassCastException there.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final MotionLayout motionLayout;
    @NonNull public final UIComponentEmptyStates emptyState;
    @NonNull public final AppCompatTextView countView;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView bannerTitle;
    @NonNull public final AppCompatTextView bannerSubtitle;
    @NonNull public final AppCompatTextView ctaText;
    @NonNull public final View ctaCard;
    @NonNull public final RecyclerView daysRecycler;

    /**
     * Private, so bind is the only way to build one, and its checks always run first.
     */
    private ActivityStreaksBinding(@NonNull ConstraintLayout rootView, @NonNull MotionLayout motionLayout,
            @NonNull UIComponentEmptyStates emptyState, @NonNull AppCompatTextView countView,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView bannerTitle,
            @NonNull AppCompatTextView bannerSubtitle, @NonNull AppCompatTextView ctaText,
            @NonNull View ctaCard, @NonNull RecyclerView daysRecycler) {
        this.rootView = rootView;
        this.motionLayout = motionLayout;
        this.emptyState = emptyState;
        this.countView = countView;
        this.titleText = titleText;
        this.bannerTitle = bannerTitle;
        this.bannerSubtitle = bannerSubtitle;
        this.ctaText = ctaText;
        this.ctaCard = ctaCard;
        this.daysRecycler = daysRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes have no container to resolve
     * against and nothing is attached.
     */
    @NonNull
    public static ActivityStreaksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStreaksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; the root is added by
        // hand on the next line, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_streaks, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityStreaksBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when a check fails the throw below
        // names exactly that view. For example, if count_view is absent, motion_layout and
        // empty_state were already found, and count_view is the name reported.
        int id = R.id.motion_layout;
        // findChildViewById searches the root's descendants, not the root itself, and returns null
        // when none has the id. Assigning the result to a typed local casts it, so a view of the
        // wrong class throws ClassCastException instead.
        MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
        if (motionLayout != null) {
            id = R.id.empty_state;
            UIComponentEmptyStates emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState != null) {
                id = R.id.count_view;
                AppCompatTextView countView = ViewBindings.findChildViewById(rootView, id);
                if (countView != null) {
                    id = R.id.title_text;
                    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.banner_title;
                        AppCompatTextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
                        if (bannerTitle != null) {
                            id = R.id.banner_subtitle;
                            AppCompatTextView bannerSubtitle = ViewBindings.findChildViewById(rootView, id);
                            if (bannerSubtitle != null) {
                                id = R.id.cta_text;
                                AppCompatTextView ctaText = ViewBindings.findChildViewById(rootView, id);
                                if (ctaText != null) {
                                    id = R.id.cta_card;
                                    View ctaCard = ViewBindings.findChildViewById(rootView, id);
                                    if (ctaCard != null) {
                                        id = R.id.days_recycler;
                                        RecyclerView daysRecycler = ViewBindings.findChildViewById(rootView, id);
                                        if (daysRecycler != null) {
                                            // Reached only when all nine lookups have succeeded.
                                            return new ActivityStreaksBinding((ConstraintLayout) rootView, motionLayout,
                                                    emptyState, countView, titleText, bannerTitle, bannerSubtitle,
                                                    ctaText, ctaCard, daysRecycler);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the failed id, which becomes
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
