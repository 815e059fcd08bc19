/*
 * Holds typed references to the onboarding layout: the ConstraintLayout root and nine children,
 * including an image, an error-state component, a loading view, an option list, and question and
 * title texts. bind resolves the children in field order and throws naming the first id it cannot
 * find, so either all ten fields are set or no binding is returned. Several children are typed
 * only as View, so callers that need more than View methods must cast them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout onboarding. */
public final class OnboardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomArea;

  @NonNull
  public final View contentPanel;

  @NonNull
  public final View ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final UIComponentEmptyStates layError;

  @NonNull
  public final View loading;

  @NonNull
  public final RecyclerView optionRecycler;

  @NonNull
  public final AppCompatTextView question;

  @NonNull
  public final AppCompatTextView title;

  public OnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomArea, @NonNull View contentPanel, @NonNull View ivClose, @NonNull ImageView ivImage, @NonNull UIComponentEmptyStates layError, @NonNull View loading, @NonNull RecyclerView optionRecycler, @NonNull AppCompatTextView question, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.contentPanel = contentPanel;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.layError = layError;
    this.loading = loading;
    this.optionRecycler = optionRecycler;
    this.question = question;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params.
    View root = inflater.inflate(R.layout.onboarding, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // With bottom_area, content_panel and iv_close found but iv_image absent, id stays
    // R.id.iv_image, the five lookups after it are skipped, and the message names iv_image.
    int id;
    missingId: {
      id = R.id.bottom_area;
      View bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }
      id = R.id.content_panel;
      View contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }
      id = R.id.iv_close;
      View ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.iv_image;
      // Must be an ImageView or a subclass, otherwise the assignment throws ClassCastException
      // instead of reaching the missing-id path.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.lay_error;
      UIComponentEmptyStates layError = ViewBindings.findChildViewById(rootView, id);
      if (layError == null) {
        break missingId;
      }
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.option_recycler;
      RecyclerView optionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionRecycler == null) {
        break missingId;
      }
      id = R.id.question;
      AppCompatTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast to succeed.
      return new OnboardingBinding((ConstraintLayout) rootView, bottomArea, contentPanel, ivClose, ivImage, layError, loading, optionRecycler, question, title);
    }
    // Reached only through a break, with id still naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
