/*
 * Lets the user edit their profile fields, choose and crop a picture, and see the result of a
 * save. onCreate fetches the ProfileDelegate ViewModel, makes this activity its listener, and
 * starts the config request through the module's apiService; ConfigObserver sends the answer back
 * to onConfigLoaded or onConfigFailed. showOptionsDialog opens the gallery or the camera, and
 * onActivityResult passes the returned uri to cropLauncher. deepLinkUri and isRedirecting carry
 * the picture's source from that step to onSubmitSuccess, which deletes a camera file, stores the
 * user and routes by fromSource.
 */
package com.elsator.android.views.editProfile

import app.json.adapters.UserResponse
import app.databinding.EditProfileBinding
import app.model.EventType2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.User
import com.elsator.android.imagecropper.CropImageActivity
import com.elsator.android.views.mainActivity.MainActivity
import app.billing.BillingActivity
import app.billing.ViewModelFactory
import app.editprofile.EditProfileClickListener
import app.editprofile.CropResultCallback
import app.prefs.AppPrefs
import app.tracking.AnalyticsLogger
import helpers.ParcelHelper
import app.util.AppUtils
import app.util.StatusBarUtils
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.HashMap

class EditProfileActivity : BillingActivity(), EditProfileModule.ModuleListener {
    private var user: User? = null
    lateinit var binding: EditProfileBinding
    var viewModel : ProfileDelegate? = null
    /**
     * Read from the from_source extra; a value starting with "splash" hides most fields and blocks
     * back, and null leaves the screen in its full editing form.
     */
    var fromSource : String ?= null
    /** The cropped picture's file, once one was picked and cropped. */
    var imagePath: String? = null
    var imageUri: Uri? = null

    /**
     * Registered as a field so that registration happens before the activity starts, which the
     * result API requires; CropResultCallback receives the cropped picture.
     */
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CropResultCallback(this))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or capture leaves deepLinkUri and isRedirecting as they were.
        if (resultCode != RESULT_OK) return
        val launcher = cropLauncher

        when (requestCode) {
            // image returned in the intent data
            123 -> {
                // A gallery result without data has no uri to crop.
                data ?: return
                deepLinkUri = data.data
                // Marks the picture as the user's own gallery item, so onSubmitSuccess will not
                // delete it.
                isRedirecting = true
                if (deepLinkUri != null && deepLinkUri.toString().isNotEmpty()) {
                    try {
                        val imageUri = deepLinkUri!!
                        CropImageActivity.Launcher.start(this, launcher, imageUri)
                    } catch (e: Exception) {
                        showToast(0, getString(R.string.try_again_later))
                    }
                }
            }
            // image written to the previously prepared uri
            124 -> {
                // The camera returns no uri; deepLinkUri was already set to the output file by
                // showOptionsDialog before the capture began.
                if (deepLinkUri != null && deepLinkUri.toString().isNotEmpty()) {
                    try {
                        val imageUri = deepLinkUri!!
                        CropImageActivity.Launcher.start(this, launcher, imageUri)
                        // Marks the picture as this app's cache file, which onSubmitSuccess
                        // deletes after a save; this is skipped if starting the crop throws.
                        isRedirecting = false
                    } catch (e: Exception) {
                        showToast(0, getString(R.string.try_again_later))
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // opened from splash: back is ignored
        if (fromSource == null || !fromSource!!.startsWith("splash"))
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the layout is inflated so the inflated views use this theme.
        setTheme(R.style.AppTheme_NoActionBar)
        binding = EditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setStatusBarColor(this@EditProfileActivity, resources.getColor(R.color.colorPrimary))

        AnalyticsLogger.newEvent("edit_profile_screen_viewed").log()

        viewModel = ViewModelProvider(
            this@EditProfileActivity,
            ViewModelFactory(this@EditProfileActivity)
        )[ProfileDelegate::class.java]
        // The model outlives a rotation; its results come to this activity, not the one that made it.
        viewModel?.listener = this

        if (intent.hasExtra(NEW_USER)) {
            intent.getBooleanExtra(NEW_USER, false)
        }
        if (intent.hasExtra("from_source")) {
            fromSource = intent.getStringExtra("from_source")
        }

        // Stays visible until onConfigLoaded or onConfigFailed hides it.
        binding.progressBar?.visibility = View.VISIBLE
        viewModel?.let {
            val module = it.module
            val map = HashMap<String, String>()
            // Requires module.language to be non-null, or this line throws before the request is
            // made.
            map["lang"] = module.language!!
            // Kept in module.disposables so the subscription belongs to the module; work runs on
            // the io scheduler and the result arrives on the main thread, where the listener
            // changes views.
            module.disposables.add(
                module.apiService.getAndroidConfig(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ConfigObserver(module))
            )
        }

        // Any source, splash or course, changes the title to save and continue.
        if (fromSource != null) {
            binding.tvTitle?.text = getString(R.string.save_and_continue)
        }

        user = AppPrefs.getUser()

        // From splash, only the name field and the checkboxes stay visible.
        if (fromSource != null && fromSource!!.startsWith("splash")) {
            binding.ivBack?.visibility = View.GONE
            AppUtils.hideKeyboard(this)
            binding.addProfilePhoto?.visibility = View.GONE
            binding.usernameEt?.visibility = View.GONE
            binding.emailEt?.visibility = View.GONE
            binding.bioEt?.visibility = View.GONE
        }

        binding.nameEt.visibility = View.VISIBLE
        binding.nameEt.requestFocus()
        binding.nameEt.setMandatory(View.GONE)
        // Each control passes its own id to EditProfileClickListener: 0 for the photo, 1 for back, 2 for
        // submit.
        binding.ivBack?.setOnClickListener(EditProfileClickListener(this, 1))

        binding.nameEt.setTitle(user?.name ?: "")

        // The age checkbox appears only when the stored user has userAge; onSubmitSuccess confirms
        // the age only if this checkbox is visible.
        val age = user?.userAge
        if (age != null) {
            binding.chbUserAge.visibility = View.VISIBLE
            binding.chbUserAge.isChecked = age.isChecked == true
            binding.chbUserAge.text = age.title
        }
        // An existing email is shown dimmed and cannot be focused or clicked, so it cannot be
        // edited here.
        if (AppUtils.isNotBlank(user?.email)) {
            binding.emailEt?.let { emailView ->
                emailView.setTitle(user?.email ?: "")
                emailView.inputView?.alpha = 0.3f
                emailView.inputView?.isFocusable = false
                emailView.inputView?.isClickable = false
            }
        }
        binding.usernameEt?.setTitle(user?.username ?: "")
        binding.bioEt?.setTitle(user?.bio ?: "")
        user?.avatar?.let { picture ->
            binding.addProfilePhoto?.setPicture(picture)
        }
        // A null userConsent leaves the box unchecked.
        binding.chbUserConsent.isChecked = user?.userConsent == true

        binding.addProfilePhoto?.setOnClickListener(EditProfileClickListener(this, 0))
        binding.btnSubmit?.setOnClickListener(EditProfileClickListener(this, 2))
    }


    /**
     * Lets the user pick the profile picture from the gallery or take it with the camera; the
     * choice is reported to handler, and the picture comes back to onActivityResult (123 or 124).
     */
    @JvmName("showImageSourceDialog")
    fun showOptionsDialog(handler: (String, Int) -> Unit) {
        // The order matters: index 0 is handled as the gallery, and any other index as the camera.
        val options = arrayOf(getString(R.string.gallery), getString(R.string.camera))
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setItems(options) { _, which ->
                handler(options[which], which)
                if (which == 0) {
                    startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 123)
                } else {
                    // The camera app writes the picture through a content uri that this app's provider grants it.
                    deepLinkUri = FileProvider.getUriForFile(this, "com.elsator.android.provider", File(cacheDir, "profile_${System.currentTimeMillis()}.jpg"))
                    startActivityForResult(
                        Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).putExtra(android.provider.MediaStore.EXTRA_OUTPUT, deepLinkUri),
                        124
                    )
                }
            }
            .show()
    }

    /**
     * The loaded config is not used here; only the progress bar is hidden.
     */
    override fun onConfigLoaded(config: Config) {
        binding.progressBar?.visibility = View.GONE
    }

    override fun onConfigFailed(code: Int, message: String) {
        binding.progressBar?.visibility = View.GONE
        ParcelHelper.u(code, ParcelHelper.e("edit_profile_get_config", "status", "failure", "error_message", message), "status_code")
        // For a response without a body, the message shown is "empty body".
        showToast(0, message)
    }

    override fun onSubmitSuccess(response: UserResponse) {
        // a temporary image file (not one picked via intent data) is removed after upload
        if (deepLinkUri != null && deepLinkUri.toString().isNotEmpty() && !isRedirecting) {
            // Prefers the cropped file in imagePath and falls back to the path of deepLinkUri.
            val file = imagePath?.let {
                File(it)
            } ?: File(deepLinkUri!!.path!!)

            if (file.exists())
                file.delete()
        }

        // The age is confirmed only if the user could see and tick the box; with a null config the
        // step is skipped.
        if (binding.chbUserAge.visibility == View.VISIBLE && binding.chbUserAge.isChecked) {
            config?.let {
                it.confirmUserAge()
                AppPrefs.saveConfig(it)
            }
        }
        binding.progressBar.visibility = View.GONE
        // The stored user is replaced only when the response carries one.
        response.user?.let {
            AppPrefs.saveUser(it)
        }

            // Unlike the startsWith checks in onCreate, this needs the whole value to equal
            // "splash", ignoring case; "Splash" opens MainActivity, but "splash_x" does not.
            if (fromSource != null && fromSource.equals("splash", ignoreCase = true)) {
                MainActivity.launch(this)
            } else if (fromSource != null && fromSource.equals("course", ignoreCase = true)
            ) {
                // From a course, subscribers of EventBus get an UPDATE_PROFILE event instead of a
                // new screen.
                EventBus.post(EventWithArgs(EventType2.UPDATE_PROFILE))
            }
        AnalyticsLogger.newEvent("edit_profile_submit_result")
                .putParam("status", "success")
                .log()
        // Every successful save closes the screen, whatever the source.
        finish()
    }


    /**
     * On failure the screen stays open with its entered values, so the user can submit again.
     */
    override fun onSubmitFailed(code: Int, message: String) {
        ParcelHelper.u(code, ParcelHelper.e("edit_profile_submit_result", "status", "failure", "error_message", message), "status_code")
        binding.progressBar?.visibility = View.GONE
        showToast(0, message)
    }


    companion object {
        private const val NEW_USER = "is_new_user"

        /**
         * Always writes both extras, so an activity started this way always has from_source and
         * is_new_user.
         */
        fun newIntent(
            context: Context,
            fromSource: String,
            isNewUser: Boolean = false
        ): Intent {
            val intent = Intent(context, EditProfileActivity::class.java)
            intent.putExtra("from_source", fromSource)
            intent.putExtra(NEW_USER, isNewUser)
            return intent
        }
    }
}
