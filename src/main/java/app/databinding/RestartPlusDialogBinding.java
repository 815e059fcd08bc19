/*
 * Binds the restart_plus_dialog layout: a ConstraintLayout root holding an action area with its
 * icon, text and progress view, plus a top image, an icon, a benefits RecyclerView and a title.
 * bind resolves the eight children one at a time in a fixed order and builds the binding only when
 * every one is present. The inflate overloads create the view tree and then go through bind.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout restart_plus_dialog. */
public final class RestartPlusDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * cvAction, ivAction and progressBar are held as plain View, so anything specific to their real
   * widget type needs a cast at the call site.
   */
  @NonNull
  public final View cvAction;

  @NonNull
  public final View ivAction;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivTopImage;

  @NonNull
  public final View progressBar;

  /**
   * A RecyclerView shows nothing until the caller gives it an adapter and a layout manager; the
   * binding only hands over the view.
   */
  @NonNull
  public final RecyclerView rcvBenefits;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final AppCompatTextView tvTitle;

  public RestartPlusDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View cvAction, @NonNull View ivAction, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivTopImage, @NonNull View progressBar, @NonNull RecyclerView rcvBenefits, @NonNull AppCompatTextView tvAction, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cvAction = cvAction;
    this.ivAction = ivAction;
    this.ivIcon = ivIcon;
    this.ivTopImage = ivTopImage;
    this.progressBar = progressBar;
    this.rcvBenefits = rcvBenefits;
    this.tvAction = tvAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestartPlusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestartPlusDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view. When attachToParent is true, the code adds the
    // view afterwards, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.restart_plus_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestartPlusDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps out of this labeled block to the single error path below. Because
    // id is set just before each lookup, the error names the first missing view in this order,
    // even if later views are missing too.
    missingId: {
      id = R.id.cv_action;
      View cvAction = ViewBindings.findChildViewById(rootView, id);
      if (cvAction == null) {
        break missingId;
      }
      id = R.id.iv_action;
      View ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.iv_top_image;
      AppCompatImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rcv_benefits;
      RecyclerView rcvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rcvBenefits == null) {
        break missingId;
      }
      id = R.id.tv_action;
      AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The cast assumes the layout's top element is a ConstraintLayout; a root of any other type
      // ends here with a ClassCastException.
      return new RestartPlusDialogBinding((ConstraintLayout) rootView, cvAction, ivAction, ivIcon, ivTopImage, progressBar, rcvBenefits, tvAction, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing progress_bar is reported with a name ending in id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
