/*
 * Binds edit_profile and hands out some of its views under two names. bind fetches eleven required
 * children in a fixed order and returns early through missing, which always throws a
 * NullPointerException naming the ID that was not found. The private constructor stores each view
 * under its layout-derived name. It then stores six of them again under second names:
 * profilePhoto, fullNameInput, userNameInput, bioInput, firstToggle and secondToggle are the same
 * objects as their counterparts. rootView is private and reachable only through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentAddProfilePhoto;
import com.elsator.android.views.widgets.UIComponentInputField;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout edit_profile: photo, name, username, email and bio fields, the age and consent boxes and the submit button.
 */
public final class EditProfileBinding implements ViewBinding {
    /**
     * Private, unlike the root field in the other bindings here; outside code reaches it only
     * through getRoot.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView ivBack;
    @NonNull public final AppCompatTextView tvTitle;
    @NonNull public final UIComponentAddProfilePhoto addProfilePhoto;
    @NonNull public final UIComponentInputField nameEt;
    @NonNull public final UIComponentInputField usernameEt;
    @NonNull public final UIComponentInputField emailEt;
    @NonNull public final UIComponentInputField bioEt;
    /**
     * The same object is also exposed as secondToggle.
     */
    @NonNull public final AppCompatCheckBox chbUserAge;
    /**
     * The same object is also exposed as firstToggle. The toggle numbering therefore runs consent
     * first and age second, the reverse of the order of these two fields.
     */
    @NonNull public final AppCompatCheckBox chbUserConsent;
    @NonNull public final MaterialButton btnSubmit;
    @NonNull public final ProgressBar progressBar;
    /** The same view as {@link #addProfilePhoto}, under the other name the screen uses. */
    @NonNull public final UIComponentAddProfilePhoto profilePhoto;
    /** The same view as {@link #nameEt}, under the other name the screen uses. */
    @NonNull public final UIComponentInputField fullNameInput;
    /** The same view as {@link #usernameEt}, under the other name the screen uses. */
    @NonNull public final UIComponentInputField userNameInput;
    /** The same view as {@link #bioEt}, under the other name the screen uses. */
    @NonNull public final UIComponentInputField bioInput;
    /** The same view as {@link #chbUserConsent}, under the other name the screen uses. */
    @NonNull public final AppCompatCheckBox firstToggle;
    /** The same view as {@link #chbUserAge}, under the other name the screen uses. */
    @NonNull public final AppCompatCheckBox secondToggle;

    private EditProfileBinding(@NonNull ConstraintLayout rootView, AppCompatImageView ivBack, AppCompatTextView tvTitle, UIComponentAddProfilePhoto addProfilePhoto, UIComponentInputField nameEt, UIComponentInputField usernameEt, UIComponentInputField emailEt, UIComponentInputField bioEt, AppCompatCheckBox chbUserAge, AppCompatCheckBox chbUserConsent, MaterialButton btnSubmit, ProgressBar progressBar) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.addProfilePhoto = addProfilePhoto;
        this.nameEt = nameEt;
        this.usernameEt = usernameEt;
        this.emailEt = emailEt;
        this.bioEt = bioEt;
        this.chbUserAge = chbUserAge;
        this.chbUserConsent = chbUserConsent;
        this.btnSubmit = btnSubmit;
        this.progressBar = progressBar;
        // Each alias is assigned from the same parameter as its counterpart above. Both fields are
        // final, so a pair can never point to different views.
        this.profilePhoto = addProfilePhoto;
        this.fullNameInput = nameEt;
        this.userNameInput = usernameEt;
        this.bioInput = bioEt;
        // The pairing crosses over: firstToggle is the consent box and secondToggle is the age
        // box.
        this.firstToggle = chbUserConsent;
        this.secondToggle = chbUserAge;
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
        // The root is inflated unattached and added to the parent only when attachToParent is
        // true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static EditProfileBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.iv_back;
        AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        // missing is called inside a return statement only to end bind here. It never returns a
        // value; it always throws.
        if (ivBack == null) return missing(rootView, id);
        id = R.id.tv_title;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) return missing(rootView, id);
        id = R.id.add_profile_photo;
        UIComponentAddProfilePhoto addProfilePhoto = ViewBindings.findChildViewById(rootView, id);
        if (addProfilePhoto == null) return missing(rootView, id);
        id = R.id.name_et;
        UIComponentInputField nameEt = ViewBindings.findChildViewById(rootView, id);
        if (nameEt == null) return missing(rootView, id);
        id = R.id.username_et;
        UIComponentInputField usernameEt = ViewBindings.findChildViewById(rootView, id);
        if (usernameEt == null) return missing(rootView, id);
        id = R.id.email_et;
        UIComponentInputField emailEt = ViewBindings.findChildViewById(rootView, id);
        if (emailEt == null) return missing(rootView, id);
        id = R.id.bio_et;
        UIComponentInputField bioEt = ViewBindings.findChildViewById(rootView, id);
        if (bioEt == null) return missing(rootView, id);
        id = R.id.chb_user_age;
        AppCompatCheckBox chbUserAge = ViewBindings.findChildViewById(rootView, id);
        if (chbUserAge == null) return missing(rootView, id);
        id = R.id.chb_user_consent;
        AppCompatCheckBox chbUserConsent = ViewBindings.findChildViewById(rootView, id);
        if (chbUserConsent == null) return missing(rootView, id);
        id = R.id.btn_submit;
        MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
        if (btnSubmit == null) return missing(rootView, id);
        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) return missing(rootView, id);
        // The cast requires edit_profile to have a ConstraintLayout root.
        return new EditProfileBinding((ConstraintLayout) rootView, ivBack, tvTitle, addProfilePhoto, nameEt, usernameEt, emailEt, bioEt, chbUserAge, chbUserConsent, btnSubmit, progressBar);
    }

    /**
     * Declared to return EditProfileBinding so it fits in a return statement, but its only path
     * throws, so no early return in bind yields a value.
     */
    private static EditProfileBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
