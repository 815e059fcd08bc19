/*
 * Binding whose root is itself the HomeFeedVideosView; getRoot() returns that same view, and there
 * are no child fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.home.HomeFeedVideosView;

public final class HomeFeedVideosBinding implements ViewBinding {
    public final HomeFeedVideosView rootView;

    public HomeFeedVideosBinding(HomeFeedVideosView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
