package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout edit_profile. */
public final class EditProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View addProfilePhoto;

  @NonNull
  public final View bioEt;

  @NonNull
  public final View btnSubmit;

  @NonNull
  public final AppCompatCheckBox chbUserAge;

  @NonNull
  public final AppCompatCheckBox chbUserConsent;

  @NonNull
  public final View emailEt;

  @NonNull
  public final View ivBack;

  @NonNull
  public final View nameEt;

  @NonNull
  public final View progressBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View usernameEt;

  public EditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View addProfilePhoto, @NonNull View bioEt, @NonNull View btnSubmit, @NonNull AppCompatCheckBox chbUserAge, @NonNull AppCompatCheckBox chbUserConsent, @NonNull View emailEt, @NonNull View ivBack, @NonNull View nameEt, @NonNull View progressBar, @NonNull AppCompatTextView tvTitle, @NonNull View usernameEt) {
    this.rootView = rootView;
    this.addProfilePhoto = addProfilePhoto;
    this.bioEt = bioEt;
    this.btnSubmit = btnSubmit;
    this.chbUserAge = chbUserAge;
    this.chbUserConsent = chbUserConsent;
    this.emailEt = emailEt;
    this.ivBack = ivBack;
    this.nameEt = nameEt;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
    this.usernameEt = usernameEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_profile_photo;
      View addProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (addProfilePhoto == null) {
        break missingId;
      }
      id = R.id.bio_et;
      View bioEt = ViewBindings.findChildViewById(rootView, id);
      if (bioEt == null) {
        break missingId;
      }
      id = R.id.btn_submit;
      View btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      id = R.id.chb_user_age;
      AppCompatCheckBox chbUserAge = ViewBindings.findChildViewById(rootView, id);
      if (chbUserAge == null) {
        break missingId;
      }
      id = R.id.chb_user_consent;
      AppCompatCheckBox chbUserConsent = ViewBindings.findChildViewById(rootView, id);
      if (chbUserConsent == null) {
        break missingId;
      }
      id = R.id.email_et;
      View emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }
      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.name_et;
      View nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.username_et;
      View usernameEt = ViewBindings.findChildViewById(rootView, id);
      if (usernameEt == null) {
        break missingId;
      }
      return new EditProfileBinding((ConstraintLayout) rootView, addProfilePhoto, bioEt, btnSubmit, chbUserAge, chbUserConsent, emailEt, ivBack, nameEt, progressBar, tvTitle, usernameEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
