/*
 * Holds references to the views of the activity_video_recorder layout, all of them found in the
 * private constructor. Bindings are built only through inflate, which inflates the layout,
 * attaches it if asked, casts the root to FrameLayout and passes it straight to the constructor.
 * The constructor looks each id up once with ViewBindings.findChildViewById. It then sets two
 * alias fields from fields already found, so each alias and its source always hold the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

/** Views of the video recorder screen (layout activity_video_recorder). */
public final class ActivityVideoRecorderBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot.
   */
  @NonNull private final FrameLayout rootView;
  @NonNull public final FrameLayout previewContainer;
  @NonNull public final LinearLayout topPanel;
  @NonNull public final ImageView closeButton;
  @NonNull public final ImageView timerButton;
  @NonNull public final ImageView flashButton;
  @NonNull public final ImageView switchCameraButton;
  @NonNull public final ImageView helpButton;
  @NonNull public final LinearLayout controls;
  @NonNull public final View recordingIndicator;
  @NonNull public final ProgressBar recordingProgress;
  @NonNull public final TextView remainingTime;
  @NonNull public final TextView countdownText;
  @NonNull public final LinearLayout bottomPanel;
  @NonNull public final ImageView recordButton;
  @NonNull public final ImageView controlButton;
  @NonNull public final TextView doneButton;
  @NonNull public final FrameLayout timerOverlay;
  @NonNull public final LinearLayout timerPanel;
  @NonNull public final TextView timerFive;
  @NonNull public final TextView timerThree;
  @NonNull public final TextView timerOff;
  @NonNull public final View overlay;
  @NonNull public final View helpOverlay;
  @NonNull public final View processingOverlay;
  @NonNull public final ProgressBar processingProgress;
  @NonNull public final FrameLayout videoUploadLayout;
  /** countdownText under the countdown timer's name. */
  @NonNull public final TextView tvCountdown;
  /** videoUploadLayout under the recorder callback's name. */
  @NonNull public final FrameLayout uploadLayout;

  /**
   * Private, so inflate is the only way to build this binding.
   */
  private ActivityVideoRecorderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Ids here are camelCase, such as previewContainer, and each R.id name must exist in the app's
    // resources or this code does not compile.
    previewContainer = ViewBindings.findChildViewById(rootView, R.id.previewContainer);
    topPanel = ViewBindings.findChildViewById(rootView, R.id.topPanel);
    closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
    timerButton = ViewBindings.findChildViewById(rootView, R.id.timerButton);
    flashButton = ViewBindings.findChildViewById(rootView, R.id.flashButton);
    switchCameraButton = ViewBindings.findChildViewById(rootView, R.id.switchCameraButton);
    helpButton = ViewBindings.findChildViewById(rootView, R.id.helpButton);
    controls = ViewBindings.findChildViewById(rootView, R.id.controls);
    recordingIndicator = ViewBindings.findChildViewById(rootView, R.id.recordingIndicator);
    // Typed ProgressBar, so the view under recordingProgress must be that class or a subclass, or
    // the assignment throws ClassCastException.
    recordingProgress = ViewBindings.findChildViewById(rootView, R.id.recordingProgress);
    remainingTime = ViewBindings.findChildViewById(rootView, R.id.remainingTime);
    countdownText = ViewBindings.findChildViewById(rootView, R.id.countdownText);
    bottomPanel = ViewBindings.findChildViewById(rootView, R.id.bottomPanel);
    recordButton = ViewBindings.findChildViewById(rootView, R.id.recordButton);
    controlButton = ViewBindings.findChildViewById(rootView, R.id.controlButton);
    doneButton = ViewBindings.findChildViewById(rootView, R.id.doneButton);
    timerOverlay = ViewBindings.findChildViewById(rootView, R.id.timerOverlay);
    timerPanel = ViewBindings.findChildViewById(rootView, R.id.timerPanel);
    timerFive = ViewBindings.findChildViewById(rootView, R.id.timerFive);
    timerThree = ViewBindings.findChildViewById(rootView, R.id.timerThree);
    timerOff = ViewBindings.findChildViewById(rootView, R.id.timerOff);
    overlay = ViewBindings.findChildViewById(rootView, R.id.overlay);
    helpOverlay = ViewBindings.findChildViewById(rootView, R.id.helpOverlay);
    processingOverlay = ViewBindings.findChildViewById(rootView, R.id.processingOverlay);
    processingProgress = ViewBindings.findChildViewById(rootView, R.id.processingProgress);
    videoUploadLayout = ViewBindings.findChildViewById(rootView, R.id.videoUploadLayout);
    // Must come after countdownText is assigned, because Java rejects reading a blank final field
    // by its simple name before its assignment.
    tvCountdown = countdownText;
    // The same ordering rule applies to videoUploadLayout; uploadLayout is only a second name and
    // has no lookup of its own.
    uploadLayout = videoUploadLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and never attaches, which leaves the root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's root, which the constructor
    // uses as its search base.
    View root = inflater.inflate(R.layout.activity_video_recorder, parent, false);
    // With attachToParent true the parent must not be null, or addView throws.
    if (attachToParent) parent.addView(root);
    // Casts the root to FrameLayout before any lookup, so a root of another type throws
    // ClassCastException straight away.
    return new ActivityVideoRecorderBinding((FrameLayout) root);
  }
}
