/*
 * Binds the play_billing_sheet layout: a ConstraintLayout root holding eight required
 * AppCompatTextView descendants, two of which carry button IDs. The inflate overloads create the
 * tree from R.layout.play_billing_sheet and delegate to bind. bind looks up the eight IDs in
 * declaration order and either returns a fully populated binding or throws a NullPointerException
 * naming the first absent ID.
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

/** View binding of layout play_billing_sheet. */
public final class PlayBillingSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView even though its ID is btn_button1, so click handling is attached to
   * a text view; the same holds for btnButton2.
   */
  @NonNull
  public final AppCompatTextView btnButton1;

  @NonNull
  public final AppCompatTextView btnButton2;

  @NonNull
  public final AppCompatTextView tvBtn2Text;

  @NonNull
  public final AppCompatTextView tvModalInfo;

  @NonNull
  public final AppCompatTextView tvModalTitle;

  @NonNull
  public final AppCompatTextView tvNum1Text;

  @NonNull
  public final AppCompatTextView tvNum2Text;

  @NonNull
  public final AppCompatTextView tvNum3Text;

  /**
   * Public constructor with no checks of its own; bind is the path that confirms each view exists
   * before calling it.
   */
  public PlayBillingSheetBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnButton1, @NonNull AppCompatTextView btnButton2, @NonNull AppCompatTextView tvBtn2Text, @NonNull AppCompatTextView tvModalInfo, @NonNull AppCompatTextView tvModalTitle, @NonNull AppCompatTextView tvNum1Text, @NonNull AppCompatTextView tvNum2Text, @NonNull AppCompatTextView tvNum3Text) {
    this.rootView = rootView;
    this.btnButton1 = btnButton1;
    this.btnButton2 = btnButton2;
    this.tvBtn2Text = tvBtn2Text;
    this.tvModalInfo = tvModalInfo;
    this.tvModalTitle = tvModalTitle;
    this.tvNum1Text = tvNum1Text;
    this.tvNum2Text = tvNum2Text;
    this.tvNum3Text = tvNum3Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayBillingSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayBillingSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params here; the attach is done by the explicit
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.play_billing_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayBillingSheetBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. Breaking out of the labelled block skips the constructor
    // and falls through to the error path with that value still set.
    int id;
    missingId: {
      id = R.id.btn_button1;
      AppCompatTextView btnButton1 = ViewBindings.findChildViewById(rootView, id);
      if (btnButton1 == null) {
        break missingId;
      }
      id = R.id.btn_button2;
      AppCompatTextView btnButton2 = ViewBindings.findChildViewById(rootView, id);
      if (btnButton2 == null) {
        break missingId;
      }
      id = R.id.tv_btn2_text;
      AppCompatTextView tvBtn2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn2Text == null) {
        break missingId;
      }
      id = R.id.tv_modal_info;
      AppCompatTextView tvModalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvModalInfo == null) {
        break missingId;
      }
      id = R.id.tv_modal_title;
      AppCompatTextView tvModalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModalTitle == null) {
        break missingId;
      }
      id = R.id.tv_num1_text;
      AppCompatTextView tvNum1Text = ViewBindings.findChildViewById(rootView, id);
      if (tvNum1Text == null) {
        break missingId;
      }
      id = R.id.tv_num2_text;
      AppCompatTextView tvNum2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvNum2Text == null) {
        break missingId;
      }
      id = R.id.tv_num3_text;
      AppCompatTextView tvNum3Text = ViewBindings.findChildViewById(rootView, id);
      if (tvNum3Text == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PlayBillingSheetBinding((ConstraintLayout) rootView, btnButton1, btnButton2, tvBtn2Text, tvModalInfo, tvModalTitle, tvNum1Text, tvNum2Text, tvNum3Text);
    }
    // Only the first missing view is reported. For example, if both tv_num2_text and tv_num3_text
    // are absent, the message names tv_num2_text because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
