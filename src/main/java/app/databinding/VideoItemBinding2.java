package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout video_item. */
public final class VideoItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnShare;

  @NonNull
  public final AppCompatImageView choiceEdge;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView infoLayout;

  @NonNull
  public final AppCompatTextView seriesTitle;

  @NonNull
  public final AppCompatTextView videoStatusLabel;

  @NonNull
  public final AppCompatTextView videoStatusLabel1;

  public VideoItemBinding2(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnShare, @NonNull AppCompatImageView choiceEdge, @NonNull AppCompatImageView image, @NonNull AppCompatImageView infoLayout, @NonNull AppCompatTextView seriesTitle, @NonNull AppCompatTextView videoStatusLabel, @NonNull AppCompatTextView videoStatusLabel1) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.choiceEdge = choiceEdge;
    this.image = image;
    this.infoLayout = infoLayout;
    this.seriesTitle = seriesTitle;
    this.videoStatusLabel = videoStatusLabel;
    this.videoStatusLabel1 = videoStatusLabel1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_share;
      FrameLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }
      id = R.id.choice_edge;
      AppCompatImageView choiceEdge = ViewBindings.findChildViewById(rootView, id);
      if (choiceEdge == null) {
        break missingId;
      }
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.info_layout;
      AppCompatImageView infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView seriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitle == null) {
        break missingId;
      }
      id = R.id.video_status_label;
      AppCompatTextView videoStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoStatusLabel == null) {
        break missingId;
      }
      id = R.id.video_status_label1;
      AppCompatTextView videoStatusLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (videoStatusLabel1 == null) {
        break missingId;
      }
      return new VideoItemBinding2((ConstraintLayout) rootView, btnShare, choiceEdge, image, infoLayout, seriesTitle, videoStatusLabel, videoStatusLabel1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
