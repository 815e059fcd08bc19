/*
 * Binds the track_sheet layout, exposing a close control, an overlay view, a listing RecyclerView,
 * a title text and a video player view. inflate creates the tree and delegates to bind, which
 * looks up each of the five children by id and builds the binding only when all are found. A
 * missing child stops the lookups at that point and produces an exception naming its resource.
 * getRoot returns the root cast to ConstraintLayout in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout track_sheet. */
public final class TrackSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ivClose, overlayBinding and videoPlayer are held only as View, so callers needing a more
   * specific widget type must cast them.
   */
  @NonNull
  public final View ivClose;

  @NonNull
  public final View overlayBinding;

  @NonNull
  public final RecyclerView rvListing;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View videoPlayer;

  public TrackSheetBinding(@NonNull ConstraintLayout rootView, @NonNull View ivClose, @NonNull View overlayBinding, @NonNull RecyclerView rvListing, @NonNull AppCompatTextView tvTitle, @NonNull View videoPlayer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.overlayBinding = overlayBinding;
    this.rvListing = rvListing;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only and is attached afterwards with addView when
    // requested; a null parent with attachToParent true fails there with NullPointerException.
    View root = inflater.inflate(R.layout.track_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_close, overlay_binding, rv_listing, tv_title, video_player; with both
    // rv_listing and video_player absent, the exception names rv_listing because the search stops
    // there.
    missingId: {
      id = R.id.iv_close;
      View ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.overlay_binding;
      View overlayBinding = ViewBindings.findChildViewById(rootView, id);
      if (overlayBinding == null) {
        break missingId;
      }
      id = R.id.rv_listing;
      // The generic lookup casts to the declared type at this assignment, so a view with this id
      // that is not a RecyclerView throws ClassCastException rather than returning null.
      RecyclerView rvListing = ViewBindings.findChildViewById(rootView, id);
      if (rvListing == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.video_player;
      View videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }
      // Reached only when all five children exist; the root itself must be a ConstraintLayout for
      // this cast to succeed.
      return new TrackSheetBinding((ConstraintLayout) rootView, ivClose, overlayBinding, rvListing, tvTitle, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
