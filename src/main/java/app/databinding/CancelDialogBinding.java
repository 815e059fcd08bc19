/*
 * Binds the cancel_dialog layout: a call-to-action text, a close view, an icon view, a subtitle
 * and a title under a ConstraintLayout root. The layout is inflated by either inflate overload or
 * supplied by the caller to bind. bind checks the five IDs in a fixed order and either returns a
 * final holder or throws for the first one missing. No click handling is set up here, so callers
 * attach listeners to btnCta and ivClose themselves.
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

/** View binding of layout cancel_dialog. */
public final class CancelDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The call-to-action is an AppCompatTextView, not a Button, so bind requires the btn_cta view to
   * be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView btnCta;

  /**
   * ivClose and ivIcon are typed as plain View, so any view class with those IDs passes bind, and
   * callers get only the View API without a cast.
   */
  @NonNull
  public final View ivClose;

  @NonNull
  public final View ivIcon;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  public CancelDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnCta, @NonNull View ivClose, @NonNull View ivIcon, @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // No attachment happens during inflation. With attachToParent true, addView runs on the
    // parent, which therefore must not be null.
    View root = inflater.inflate(R.layout.cancel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before searching, so the break always lands with id naming the
    // failure. Example: if only tv_title is absent, four lookups succeed and the message names
    // tv_title.
    missingId: {
      id = R.id.btn_cta;
      AppCompatTextView btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }
      id = R.id.iv_close;
      View ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.iv_icon;
      View ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tv_sub_title;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // Reached only when all five children were found. The root must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new CancelDialogBinding((ConstraintLayout) rootView, btnCta, ivClose, ivIcon, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
