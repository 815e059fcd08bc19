/*
 * Maps the views of the activity_phone_auth layout to fields and resolves all of them in the
 * private constructor rather than in bind. bind only casts the root to FrameLayout and calls the
 * constructor. The constructor looks each id up through find in declaration order, and the first
 * missing id throws, so no half-built binding escapes. Alias fields are assigned from fields
 * already found and are never looked up again, so each pair or trio always holds one view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Views of the phone login screen (layout activity_phone_auth). The callers reach some views under
 * two or three names: phoneNo and phoneEditText are the one phone field, otpInput, otpEditText and
 * otpView the one OTP field, phoneLayout and phoneInputLayout the phone step, progressBar and
 * progressView the one progress bar of the action button.
 */
public final class ActivityPhoneAuthBinding implements ViewBinding {
  /**
   * Private, unlike the other fields; callers reach the root only through getRoot.
   */
  @NonNull private final FrameLayout rootView;
  @NonNull public final ImageView backButton;
  @NonNull public final LinearLayout phoneLayout;
  @NonNull public final LinearLayout phoneInputLayout;
  @NonNull public final EditText phoneNo;
  @NonNull public final EditText phoneEditText;
  @NonNull public final LinearLayout otpInputLayout;
  @NonNull public final EditText otpInput;
  @NonNull public final EditText otpEditText;
  @NonNull public final EditText otpView;
  @NonNull public final TextView timerText;
  @NonNull public final TextView resendButton;
  @NonNull public final LinearLayout nameLayout;
  @NonNull public final EditText userName;
  @NonNull public final TextView nameErrorWarn;
  @NonNull public final LinearLayout genderLayout;
  @NonNull public final TextView genderMale;
  @NonNull public final TextView genderFemale;
  @NonNull public final TextView genderOthers;
  @NonNull public final TextView genderMandatoryWarn;
  @NonNull public final FrameLayout actionButton;
  @NonNull public final TextView actionText;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final ProgressBar progressView;
  @NonNull public final TextView termsText;
  @NonNull public final TextView privacyText;
  @NonNull public final FrameLayout loadingView;

  /**
   * Private, so bindings are built only through bind or inflate.
   */
  private ActivityPhoneAuthBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    backButton = find(rootView, R.id.back_button);
    phoneLayout = find(rootView, R.id.phone_layout);
    // Must come after phoneLayout is assigned; Java rejects reading a blank final field by its
    // simple name before then, so reordering these lines does not compile.
    phoneInputLayout = phoneLayout;
    phoneNo = find(rootView, R.id.phone_no);
    phoneEditText = phoneNo;
    // The id name otp_layout differs from the field name, so the layout has to declare otp_layout
    // and not otp_input_layout.
    otpInputLayout = find(rootView, R.id.otp_layout);
    otpInput = find(rootView, R.id.otp_input);
    otpEditText = otpInput;
    otpView = otpInput;
    timerText = find(rootView, R.id.timer_text);
    resendButton = find(rootView, R.id.resend_button);
    nameLayout = find(rootView, R.id.name_layout);
    userName = find(rootView, R.id.user_name);
    nameErrorWarn = find(rootView, R.id.name_error_warn);
    genderLayout = find(rootView, R.id.gender_layout);
    genderMale = find(rootView, R.id.gender_male);
    genderFemale = find(rootView, R.id.gender_female);
    genderOthers = find(rootView, R.id.gender_others);
    genderMandatoryWarn = find(rootView, R.id.gender_mandatory_warn);
    actionButton = find(rootView, R.id.action_button);
    actionText = find(rootView, R.id.action_text);
    progressBar = find(rootView, R.id.progress_bar);
    progressView = progressBar;
    termsText = find(rootView, R.id.terms_text);
    privacyText = find(rootView, R.id.privacy_text);
    loadingView = find(rootView, R.id.loading_view);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; an attach, if requested,
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneAuthBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException before any missing-view check.
    return new ActivityPhoneAuthBinding((FrameLayout) rootView);
  }

  /** Throws with the id's name when the layout lacks the view. */
  private static <T extends View> T find(View rootView, int id) {
    // T is inferred from the field being assigned, so a view of the wrong class fails at that
    // assignment in the constructor with ClassCastException, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Carries the package-qualified name, for example one ending in :id/timer_text when that
      // view is absent; lookups after it in the constructor never run.
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
