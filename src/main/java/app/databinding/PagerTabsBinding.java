/*
 * Binds the pager_tabs layout: a ConstraintLayout root holding a ViewPager2, a second
 * ConstraintLayout, three chip text views and a subtitle. inflate does the lookups itself, with no
 * separate bind. It passes the root as both rootView and contentLayout, so those two fields refer
 * to one view. avatarView must exist for inflate to succeed but is not stored.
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
import androidx.viewpager2.widget.ViewPager2;

import com.elsator.android.R;

public final class PagerTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView chipOneView;

  @NonNull
  public final AppCompatTextView chipThreeView;

  @NonNull
  public final AppCompatTextView chipTwoView;

  @NonNull
  public final AppCompatTextView subtitleView;

  public PagerTabsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ViewPager2 viewPager, @NonNull final ConstraintLayout layoutTwo,
      @NonNull final ConstraintLayout contentLayout, @NonNull final AppCompatTextView chipOneView,
      @NonNull final AppCompatTextView chipThreeView,
      @NonNull final AppCompatTextView chipTwoView,
      @NonNull final AppCompatTextView subtitleView) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.layoutTwo = layoutTwo;
    this.contentLayout = contentLayout;
    this.chipOneView = chipOneView;
    this.chipThreeView = chipThreeView;
    this.chipTwoView = chipTwoView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Inflates the layout without attaching it and binds the required child views.
  @NonNull
  public static PagerTabsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // parent only resolves layout params; the root is left detached.
    final View rootView = inflater.inflate(R.layout.pager_tabs, parent, false);
    int id;
    // Each break leaves id on the view that was missing and jumps to the throw after the block.
    missingId: {
      id = R.id.viewPager;
      final ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.layoutTwo;
      final ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      // avatarView is required here: a layout without it throws, even though the binding never
      // keeps it.
      id = R.id.avatarView;
      final AppCompatImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The cast comes after the first three lookups. A root of another type therefore surfaces as
      // ClassCastException only when viewPager, layoutTwo and avatarView are all present.
      final ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.chipOneView;
      final AppCompatTextView chipOneView = ViewBindings.findChildViewById(rootView, id);
      if (chipOneView == null) {
        break missingId;
      }

      id = R.id.chipThreeView;
      final AppCompatTextView chipThreeView = ViewBindings.findChildViewById(rootView, id);
      if (chipThreeView == null) {
        break missingId;
      }

      // Lookup order is one, three, two, which matches the constructor's argument order rather
      // than the numbering.
      id = R.id.chipTwoView;
      final AppCompatTextView chipTwoView = ViewBindings.findChildViewById(rootView, id);
      if (chipTwoView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      final AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new PagerTabsBinding(contentLayout, viewPager, layoutTwo, contentLayout, chipOneView,
          chipThreeView, chipTwoView, subtitleView);
    }
    // Example: with viewPager, layoutTwo and avatarView present but chipOneView missing, the cast
    // passes, id is R.id.chipOneView and the message ends in id/chipOneView.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
