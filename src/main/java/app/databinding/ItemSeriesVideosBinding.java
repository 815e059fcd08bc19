/*
 * Holds typed references to the item_series_videos layout: its root ConstraintLayout, a
 * RecyclerView, a ViewPager, a TextView and two views typed only as View. inflate builds the tree
 * and hands its root to bind. bind must find all five children before it constructs the binding.
 * The first child that is absent ends the search with a NullPointerException that carries that
 * view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/** View binding of layout item_series_videos. */
public final class ItemSeriesVideosBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * couponLayout and motionLayout are typed as plain View, so callers must cast them to use any
   * layout-specific methods.
   */
  @NonNull
  public final View couponLayout;

  @NonNull
  public final View motionLayout;

  @NonNull
  public final RecyclerView rcvVideos;

  @NonNull
  public final TextView toggleText;

  @NonNull
  public final ViewPager videoPlayer;

  public ItemSeriesVideosBinding(@NonNull ConstraintLayout rootView, @NonNull View couponLayout, @NonNull View motionLayout, @NonNull RecyclerView rcvVideos, @NonNull TextView toggleText, @NonNull ViewPager videoPlayer) {
    this.rootView = rootView;
    this.couponLayout = couponLayout;
    this.motionLayout = motionLayout;
    this.rcvVideos = rcvVideos;
    this.toggleText = toggleText;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_series_videos, parent, false);
    // Passing attachToParent true together with a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesVideosBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: coupon_layout, motion_layout, rcv_videos, toggle_text,
    // video_player. id always holds the current one, so the error after the block names exactly
    // the view that broke the chain.
    missingId: {
      id = R.id.coupon_layout;
      View couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }
      id = R.id.motion_layout;
      View motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }
      id = R.id.rcv_videos;
      RecyclerView rcvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rcvVideos == null) {
        break missingId;
      }
      id = R.id.toggle_text;
      TextView toggleText = ViewBindings.findChildViewById(rootView, id);
      if (toggleText == null) {
        break missingId;
      }
      id = R.id.video_player;
      ViewPager videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }
      return new ItemSeriesVideosBinding((ConstraintLayout) rootView, couponLayout, motionLayout, rcvVideos, toggleText, videoPlayer);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
