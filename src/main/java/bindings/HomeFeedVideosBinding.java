/*
 * Binds four children of home_feed_videos.xml to typed fields. bind looks each one up by id under
 * the given root, in order: recycler view, title, back image, tab layout. The first view it cannot
 * find stops the lookup and throws. The root itself is kept as given, not looked up.
 */
package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.google.android.material.tabs.TabLayout;

/** View binding of home_feed_videos.xml, merged into HomeFeedVideosView. */
public final class HomeFeedVideosBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView backImage;

  /** One tab a video; the scroll listener selects the tab of the video it plays. */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * This constructor is private, so bind is the only way to get an instance.
   */
  private HomeFeedVideosBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView backImage, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.backImage = backImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedVideosBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so the error below names the first view
    // that was not found.
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView != null) {
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText != null) {
        id = R.id.back_image;
        AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
        if (backImage != null) {
          id = R.id.tab_layout;
          TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
          if (tabLayout != null) {
            return new HomeFeedVideosBinding(rootView, recyclerView, titleText, backImage, tabLayout);
          }
        }
      }
    }
    // Reached only when a lookup returned null. getResourceName turns the numeric id into its
    // resource name for the message.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
