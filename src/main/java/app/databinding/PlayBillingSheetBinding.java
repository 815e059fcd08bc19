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

/** View binding of layout play_billing_sheet. */
public final class PlayBillingSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View a;

  @NonNull
  public final AppCompatTextView actionButton;

  @NonNull
  public final AppCompatTextView btnButton;

  @NonNull
  public final AppCompatTextView btnButton1;

  @NonNull
  public final AppCompatTextView btnButton2;

  @NonNull
  public final View btnClose;

  @NonNull
  public final AppCompatImageView ivUserNumber;

  @NonNull
  public final View reportRcv;

  @NonNull
  public final View rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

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

  @NonNull
  public final AppCompatTextView tvUserNumber;

  @NonNull
  public final AppCompatTextView tvUserNumberInfo;

  public PlayBillingSheetBinding(@NonNull ConstraintLayout rootView, @NonNull View a, @NonNull AppCompatTextView actionButton, @NonNull AppCompatTextView btnButton, @NonNull AppCompatTextView btnButton1, @NonNull AppCompatTextView btnButton2, @NonNull View btnClose, @NonNull AppCompatImageView ivUserNumber, @NonNull View reportRcv, @NonNull View rootLayout, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView tvBtn2Text, @NonNull AppCompatTextView tvModalInfo, @NonNull AppCompatTextView tvModalTitle, @NonNull AppCompatTextView tvNum1Text, @NonNull AppCompatTextView tvNum2Text, @NonNull AppCompatTextView tvNum3Text, @NonNull AppCompatTextView tvUserNumber, @NonNull AppCompatTextView tvUserNumberInfo) {
    this.rootView = rootView;
    this.a = a;
    this.actionButton = actionButton;
    this.btnButton = btnButton;
    this.btnButton1 = btnButton1;
    this.btnButton2 = btnButton2;
    this.btnClose = btnClose;
    this.ivUserNumber = ivUserNumber;
    this.reportRcv = reportRcv;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.tvBtn2Text = tvBtn2Text;
    this.tvModalInfo = tvModalInfo;
    this.tvModalTitle = tvModalTitle;
    this.tvNum1Text = tvNum1Text;
    this.tvNum2Text = tvNum2Text;
    this.tvNum3Text = tvNum3Text;
    this.tvUserNumber = tvUserNumber;
    this.tvUserNumberInfo = tvUserNumberInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayBillingSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayBillingSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_billing_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayBillingSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.a;
      View a = ViewBindings.findChildViewById(rootView, id);
      if (a == null) {
        break missingId;
      }
      id = R.id.action_button;
      AppCompatTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.btn_button;
      AppCompatTextView btnButton = ViewBindings.findChildViewById(rootView, id);
      if (btnButton == null) {
        break missingId;
      }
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
      id = R.id.btn_close;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.iv_user_number;
      AppCompatImageView ivUserNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivUserNumber == null) {
        break missingId;
      }
      id = R.id.report_rcv;
      View reportRcv = ViewBindings.findChildViewById(rootView, id);
      if (reportRcv == null) {
        break missingId;
      }
      id = R.id.root_layout;
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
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
      id = R.id.tv_user_number;
      AppCompatTextView tvUserNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNumber == null) {
        break missingId;
      }
      id = R.id.tv_user_number_info;
      AppCompatTextView tvUserNumberInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNumberInfo == null) {
        break missingId;
      }
      return new PlayBillingSheetBinding((ConstraintLayout) rootView, a, actionButton, btnButton, btnButton1, btnButton2, btnClose, ivUserNumber, reportRcv, rootLayout, titleText, tvBtn2Text, tvModalInfo, tvModalTitle, tvNum1Text, tvNum2Text, tvNum3Text, tvUserNumber, tvUserNumberInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
