package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of one layout, each looked up once by ID so callers reach them as fields instead
 * of repeating lookups.
 */
public final class SearchBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout titleLayout;

  public final LinearLayout forgotButton;

  public final FrameLayout contentLayout;

  public final LinearLayout footerLayout;

  public final AppCompatEditText passwordInput;

  public final RecyclerView progressIcon;

  public final AppCompatImageView actionText;

  public final AppCompatTextView captionText;

  public final AppCompatTextView detailText;

  public final AppCompatTextView headerText;

  public final AppCompatTextView labelText;

  public final AppCompatTextView infoText;

  public final AppCompatTextView messageText;

  public SearchBinding(ConstraintLayout rootView, LinearLayout titleLayout,
      LinearLayout forgotButton, FrameLayout contentLayout, LinearLayout footerLayout,
      AppCompatEditText passwordInput, RecyclerView progressIcon, AppCompatImageView actionText,
      AppCompatTextView captionText, AppCompatTextView detailText, AppCompatTextView headerText,
      AppCompatTextView labelText, AppCompatTextView infoText, AppCompatTextView messageText) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.forgotButton = forgotButton;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.passwordInput = passwordInput;
    this.progressIcon = progressIcon;
    this.actionText = actionText;
    this.captionText = captionText;
    this.detailText = detailText;
    this.headerText = headerText;
    this.labelText = labelText;
    this.infoText = infoText;
    this.messageText = messageText;
  }

  /**
   * Binds an already inflated tree and does not inflate. Every listed child must exist under
   * rootView; if one is absent it throws, so a partly filled binding is never returned.
   */
  public static SearchBinding bind(View rootView) {
    // Set before each lookup so that, after any break, it still holds the ID of the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this block and falls through to the throw. Only when every
    // lookup succeeds does the return run.
    missingId: {
      id = 2131362184;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field.
      id = 2131362185;
      LinearLayout wrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (wrapperLayout == null) {
        break missingId;
      }

      id = 2131362186;
      LinearLayout forgotButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotButton == null) {
        break missingId;
      }

      id = 2131362188;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362315;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131362332;
      AppCompatEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = 2131362805;
      RecyclerView progressIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      id = 2131362814;
      AppCompatImageView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131362944;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131362945;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131363792;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131363799;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131363801;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131363878;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new SearchBinding((ConstraintLayout) rootView, titleLayout, forgotButton,
          contentLayout, footerLayout, passwordInput, progressIcon, actionText, captionText,
          detailText, headerText, labelText, infoText, messageText);
    }
    // Turns the failing ID into its resource name so the error names the missing view rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root that was passed to bind, not any of the child views.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
