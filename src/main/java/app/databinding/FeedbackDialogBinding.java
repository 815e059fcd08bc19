/*
 * Binds the feedback_dialog layout to seventeen named child views plus its ConstraintLayout root.
 * Both inflate overloads end in bind, which looks up each ID in a fixed order and builds the
 * binding only once every lookup has succeeded, so a caller never receives a partly filled
 * binding. Several children are held only as plain View, so code that needs widget-specific
 * methods must cast them.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

/** View binding of layout feedback_dialog. */
public final class FeedbackDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionButton;

  @NonNull
  public final View btnSubmit;

  /**
   * Typed as MaterialButton, and bind assigns whatever view carries R.id.card_view here. That view
   * in the layout must therefore be a MaterialButton, or the assignment fails with a
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton cardView;

  @NonNull
  public final View continueButton;

  @NonNull
  public final AppCompatEditText etFeedback;

  @NonNull
  public final AppCompatTextView feedbackInput;

  @NonNull
  public final View ivCloseButton;

  @NonNull
  public final View ivImage;

  @NonNull
  public final View mPlayer;

  @NonNull
  public final View secondaryMotionLayout;

  @NonNull
  public final AppCompatTextView selectedCountText;

  @NonNull
  public final AppCompatTextView selectedLabelText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  public FeedbackDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View actionButton, @NonNull View btnSubmit, @NonNull MaterialButton cardView, @NonNull View continueButton, @NonNull AppCompatEditText etFeedback, @NonNull AppCompatTextView feedbackInput, @NonNull View ivCloseButton, @NonNull View ivImage, @NonNull View mPlayer, @NonNull View secondaryMotionLayout, @NonNull AppCompatTextView selectedCountText, @NonNull AppCompatTextView selectedLabelText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView textView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.btnSubmit = btnSubmit;
    this.cardView = cardView;
    this.continueButton = continueButton;
    this.etFeedback = etFeedback;
    this.feedbackInput = feedbackInput;
    this.ivCloseButton = ivCloseButton;
    this.ivImage = ivImage;
    this.mPlayer = mPlayer;
    this.secondaryMotionLayout = secondaryMotionLayout;
    this.selectedCountText = selectedCountText;
    this.selectedLabelText = selectedLabelText;
    this.subtitleText = subtitleText;
    this.textView = textView;
    this.titleText = titleText;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have no parent to resolve against, and
    // the result is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching; with true, inflate would return parent
    // instead of the new root, which bind needs. Attachment is done by addView below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.feedback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the ID just tried, so the exception below
    // reports the first absent view in this order. For example, if both et_feedback and tv_title
    // are absent, only et_feedback is named.
    missingId: {
      id = R.id.action_button;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.btn_submit;
      View btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      id = R.id.card_view;
      // The result type of findChildViewById follows the variable, so a view of another class
      // under this ID throws ClassCastException here rather than yielding null.
      MaterialButton cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.continue_button;
      View continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.et_feedback;
      AppCompatEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }
      id = R.id.feedback_input;
      AppCompatTextView feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }
      id = R.id.iv_close_button;
      View ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }
      id = R.id.iv_image;
      View ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.m_player;
      View mPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mPlayer == null) {
        break missingId;
      }
      id = R.id.secondary_motion_layout;
      View secondaryMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryMotionLayout == null) {
        break missingId;
      }
      id = R.id.selected_count_text;
      AppCompatTextView selectedCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountText == null) {
        break missingId;
      }
      id = R.id.selected_label_text;
      AppCompatTextView selectedLabelText = ViewBindings.findChildViewById(rootView, id);
      if (selectedLabelText == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.text_view;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException only after all seventeen lookups have passed.
      return new FeedbackDialogBinding((ConstraintLayout) rootView, actionButton, btnSubmit, cardView, continueButton, etFeedback, feedbackInput, ivCloseButton, ivImage, mPlayer, secondaryMotionLayout, selectedCountText, selectedLabelText, subtitleText, textView, titleText, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
