/*
 * Wraps the inflated series_intro_dialog layout and exposes its views as final fields, so callers
 * can use each view without looking it up again. The only way in is the static inflate method. It
 * inflates the layout and hands the root FrameLayout to the private constructor. The constructor
 * resolves every field once, with findViewById on that root. After that, callers only read the
 * fields and getRoot, and nothing here changes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout/series_intro_dialog, the series sheet (app.series.SeriesActions).
 */
public final class SeriesIntroDialogBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it, and the constructor searches beneath it for every other
   * field.
   */
  @NonNull private final FrameLayout rootView;
  @NonNull public final AppCompatTextView titleTv;
  @NonNull public final AppCompatImageView infoIcon;
  @NonNull public final AppCompatImageView closeIv;
  @NonNull public final AppCompatTextView creatorTv;
  @NonNull public final AppCompatImageView seriesIv;
  @NonNull public final AppCompatTextView episodesTv;
  @NonNull public final LinearLayout episodesList;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final MaterialButton playBtn;
  @NonNull public final AppCompatImageView saveIcon;
  @NonNull public final AppCompatTextView moreBtn;
  @NonNull public final View overlayView;
  @NonNull public final FrameLayout tooltipContainer;

  /**
   * Private, so instances come only from inflate, which passes in the freshly inflated
   * series_intro_dialog root.
   */
  private SeriesIntroDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.titleTv = rootView.findViewById(R.id.title_tv);
    this.infoIcon = rootView.findViewById(R.id.info_icon);
    this.closeIv = rootView.findViewById(R.id.close_iv);
    this.creatorTv = rootView.findViewById(R.id.creator_tv);
    this.seriesIv = rootView.findViewById(R.id.series_iv);
    this.episodesTv = rootView.findViewById(R.id.episodes_tv);
    this.episodesList = rootView.findViewById(R.id.episodes_list);
    this.progressBar = rootView.findViewById(R.id.progress_bar);
    this.playBtn = rootView.findViewById(R.id.play_btn);
    this.saveIcon = rootView.findViewById(R.id.save_icon);
    this.moreBtn = rootView.findViewById(R.id.more_btn);
    this.overlayView = rootView.findViewById(R.id.overlay_view);
    this.tooltipContainer = rootView.findViewById(R.id.tooltip_container);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesIntroDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply the root's
    // layout params. It also makes inflate return the new root rather than the parent; the attach
    // itself is left to the addView below.
    View root = inflater.inflate(R.layout.series_intro_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast assumes the layout's root element is a FrameLayout; any other root type fails here
    // with ClassCastException.
    return new SeriesIntroDialogBinding((FrameLayout) root);
  }
}
