/*
 * Holds typed references to the views of the action_card layout, a LinearLayout root with a
 * button, two images and two texts. inflate inflates the layout detached, looks each required
 * child up in a fixed order and passes the five kept views to the constructor. Any lookup that
 * returns null ends the sequence and raises a NullPointerException naming the resource of the id
 * that failed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActionCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final AppCompatImageView imgLeft;

  @NonNull
  public final AppCompatImageView imgStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  public ActionCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAction,
      @NonNull AppCompatImageView imgLeft, @NonNull AppCompatImageView imgStatus,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvSubtitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.imgLeft = imgLeft;
    this.imgStatus = imgStatus;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached, so the caller must add getRoot()
    // to a view hierarchy itself.
    View root = inflater.inflate(R.layout.action_card, null, false);
    // Holds the id of the lookup in progress, so that after a break the error message names
    // exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_action;
      MaterialButton btnAction = ViewBindings.findChildViewById(root, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.close_icon;
      AppCompatImageView imgLeft = ViewBindings.findChildViewById(root, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView imgStatus = ViewBindings.findChildViewById(root, id);
      if (imgStatus == null) {
        break missingId;
      }

      // This check and the next only confirm that the view exists; neither result is kept in the
      // binding.
      id = 2131362983;
      if ((AppCompatImageView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      if ((MaterialCardView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      // The names cross here: description_view feeds tvTitle, and title_view below feeds
      // tvSubtitle.
      id = R.id.description_view;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(root, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActionCardBinding((LinearLayout) root, btnAction, imgLeft, imgStatus, tvTitle,
          tvSubtitle);
    }
    // This line is reached only through a break, and id still holds the failed lookup; for
    // example, a missing close_icon gives a message ending in that resource's full name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
