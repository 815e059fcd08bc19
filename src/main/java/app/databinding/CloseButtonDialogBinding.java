/*
 * Inflates close_button_dialog with no parent and checks four child IDs in order. It stops at the
 * first absent one and throws a NullPointerException naming it. The close button, link button and
 * title go into final fields along with the LinearLayout root. The note text view must exist but
 * is not kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentCloseBtn;

/** A view binding with access to the views in its layout file. */
public final class CloseButtonDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnLink;

  @NonNull
  public final UIComponentCloseBtn closeBtn;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The parameter order (closeBtn, then btnLink) differs from the field declaration order;
   * arguments are matched by position, not by name.
   */
  public CloseButtonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull UIComponentCloseBtn closeBtn, @NonNull MaterialButton btnLink,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.closeBtn = closeBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToRoot is false, so the returned root has no parent until the
    // caller adds it somewhere.
    View root = inflater.inflate(R.layout.close_button_dialog, null, false);
    // Looks up each required view and reports the first missing one by its ID.
    int id;
    missingId: {
      id = R.id.close_btn;
      UIComponentCloseBtn closeBtn = ViewBindings.findChildViewById(root, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.btn_link;
      MaterialButton btnLink = ViewBindings.findChildViewById(root, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.note;
      AppCompatTextView note = ViewBindings.findChildViewById(root, id);
      if (note == null) {
        break missingId;
      }

      // The title field comes from the ID title_3.
      id = R.id.title_3;
      AppCompatTextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException, but only after all four lookups succeed.
      return new CloseButtonDialogBinding((LinearLayout) root, closeBtn, btnLink, title);
    }
    // id still holds the value of the failed lookup. For example, if close_btn is found but
    // btn_link is not, the message carries btn_link's resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
