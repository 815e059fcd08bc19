/*
 * Runs the series form. onCreate binds the required views, reads an optional series from the
 * intent, wires the toolbar, submit, category, color and photo clicks, starts the series list
 * request and fills the fields from the series. Results come back from the observers through
 * TorneFenPresenter and TorneFenViewModel into the four listener methods here. Picking a photo
 * goes through onActivityResult, which stores the picked uri in deepLinkUri and starts the crop
 * screen, while ImageCropResultCallback sets imagePath and imageUri. After a successful update,
 * onSeriesUpdated posts the series on EventBus, deletes the image file unless isRedirecting is
 * still true, and closes the screen.
 */
package com.elsator.android.views.seriesDetails

import app.billing.PaymentBaseActivity
import app.billing.ViewModelFactory
import app.databinding.ColorDialogBinding
import app.ui.colorpicker.ColorPickerDialog
import app.error.ErrorType
import app.error.NetworkUtils
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.json.adapters.SeriesCreateResponse
import app.model.EventType2
import app.prefs.AppPrefs
import app.tornefen.ImageCropResultCallback
import app.tornefen.TorneFenCallback
import app.tornefen.TorneFenClickListener

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.imagecropper.CropImageActivity
import com.elsator.android.views.widgets.UIComponentAddVideoPhoto
import com.elsator.android.views.widgets.UIComponentInputField
import com.elsator.android.views.widgets.UIComponentInputFieldDescription

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.HashMap

/**
 * Form activity for a series; the fields are filled from the series passed in the intent
 */
class TorneFenActivity : PaymentBaseActivity(), TorneFenPresenter.TorneFenListener {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ColorDialogBinding
    var viewModel: TorneFenViewModel? = null
    /**
     * Registered as a field initializer so it is in place before the activity starts, as
     * registerForActivityResult requires; results go to ImageCropResultCallback.
     */
    val cropImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImageCropResultCallback(this))
    /**
     * Stays null unless the intent carried a "series" extra. In that case the form is left
     * unfilled and the list request uses an empty slug.
     */
    var series: Series? = null

    /** The cropped image's file and its uri, set by ImageCropResultCallback. */
    var imagePath: String? = null
    var imageUri: android.net.Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before inflation so the views inflated below take this theme.
        setTheme(R.style.AppThemeToHide)

        // Inflated without a parent. The root must be a FrameLayout, because it is cast to one
        // when the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_series_form, null, false)

        // Every view of the layout is required
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val photo = ViewBindings.findChildViewById<UIComponentAddVideoPhoto>(view, R.id.photo)
            ?: throw missingView(R.id.photo)
        val categoryField = ViewBindings.findChildViewById<UIComponentInputField>(view, R.id.categoryField)
            ?: throw missingView(R.id.categoryField)
        val colorField = ViewBindings.findChildViewById<UIComponentInputField>(view, R.id.colorField)
            ?: throw missingView(R.id.colorField)
        val descriptionField =
            ViewBindings.findChildViewById<UIComponentInputFieldDescription>(view, R.id.descriptionField)
                ?: throw missingView(R.id.descriptionField)
        val titleField = ViewBindings.findChildViewById<UIComponentInputField>(view, R.id.titleField)
            ?: throw missingView(R.id.titleField)
        val submitButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.submitButton)
            ?: throw missingView(R.id.submitButton)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            ?: throw missingView(R.id.progressBar)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        binding = ColorDialogBinding(
            view as FrameLayout, photo, categoryField, colorField, descriptionField, titleField,
            submitButton, progressBar, toolbar
        )
        setContentView(binding.root)

        if (intent.hasExtra("series")) {
            series = intent.getParcelableExtra("series")
        }

        // The integer picks the action inside TorneFenClickListener: 1 is toolbar navigation, 2
        // is submit and 0 is photo.
        binding.toolbar?.setNavigationOnClickListener(TorneFenClickListener(this, 1))

        val viewModelFactory = ViewModelFactory(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(TorneFenViewModel::class.java)

        // Initialize submit button listener
        binding.submitButton?.setOnClickListener(TorneFenClickListener(this, 2))

        // Initialize category field click listener
        binding.categoryField.setOnClick {
            showCategoryDialog { _, type ->
                if (type == "selected") {
                    // The title is read with !!, so a "selected" result while defaultCategory or
                    // its title is null throws NullPointerException.
                    binding.categoryField?.setTitle(defaultCategory?.title!!)
                }
            }
        }

        // Initialize color field click listener
        binding.colorField?.setOnColorClick {
            val dialog = ColorPickerDialog(this, TorneFenCallback(this))
            dialog.dialog.show()
        }

        // Initialize photo click listener
        binding.photo?.setOnClickListener(TorneFenClickListener(this, 0))

        // Get Categories from Series List API
        viewModel?.let { model ->
            val slug = series?.slug ?: ""
            // The presenter supplies the context, language, api service and disposables used for
            // this request.
            val presenter = model.presenter
            // When offline, CONNECTION_OFF is sent to the listener, and onNetworkError here
            // ignores it, so the saved categories are simply not refreshed.
            if (NetworkUtils.isConnected(presenter.context)) {
                val params = HashMap<String, String>()
                // language is read with !!, so a null language throws before the request starts.
                params["lang"] = presenter.language!!
                // The request runs on the io scheduler and its callbacks run on the main thread.
                // Since onCreate also runs there, no callback can arrive before defaultCategory
                // and the fields below are set.
                val observer = presenter.apiService.getSeries(slug)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SeriesListObserver(presenter))
                presenter.disposables.add(observer)
            } else {
                val error = ErrorType.CONNECTION_OFF
                presenter.listener.onNetworkError(error.code, error.message)
            }
        }


        // Set defaultCategory from Series
        defaultCategory = series?.category

        // Populate fields if series is not null
        if (series != null) {
            binding.titleField?.setTitle(series?.title ?: "")
            binding.descriptionField?.setTitle(series?.description ?: "")
            binding.categoryField?.setTitle(defaultCategory?.title ?: "")
            // The picture is set only for a non-null image, while the color is passed even when it
            // is null.
            if (series?.image != null) {
                binding.photo?.setPicture(series?.image ?: "")
            }
            binding.colorField?.setAsColor(series?.color)
        }
    }


    /**
     * Only RESULT_OK results are handled; cancelled picks leave deepLinkUri and isRedirecting
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request 123 is the photo pick. Its uri replaces deepLinkUri and isRedirecting is
                // set before the crop starts, so a later onSeriesUpdated does not delete that file
                // while the flag stays true.
                123 -> {
                    // Handler for photo pick
                    data?.let {
                        deepLinkUri = it.data
                        isRedirecting = true
                        deepLinkUri?.let { uri ->
                            if (uri.toString().isNotEmpty()) {
                                // Any exception from launching the crop screen becomes a generic
                                // error toast; deepLinkUri keeps the picked uri.
                                try {
                                    CropImageActivity.Launcher.start(this, cropImageLauncher, uri)
                                } catch (e: Exception) {
                                    showToast(0, getString(R.string.error_something_went_wrong))
                                }
                            }
                        }
                    }
                }

                // Request 124 crops the stored deepLinkUri again; isRedirecting is cleared only if
                // the crop screen launched without an exception.
                124 -> {
                    // Crop the image at deepLinkUri
                    deepLinkUri?.let { uri ->
                        if (uri.toString().isNotEmpty()) {
                            try {
                                CropImageActivity.Launcher.start(this, cropImageLauncher, uri)
                                isRedirecting = false
                            } catch (e: Exception) {
                                showToast(0, getString(R.string.error_something_went_wrong))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Publish this Series to EventBus
     */
    override fun onSeriesUpdated(response: SeriesCreateResponse) {
        // A result that arrives after the activity began finishing is dropped, including the event
        // and the file cleanup.
        if (!isFinishing) {
            response.series?.let { series ->
                EventBus.post(
                    event = EventWithArgs(EventType2.UPDATE_SERIES, series)
                )
            }

            // Delete actual file if any
            deepLinkUri?.let { uri ->
                if (uri.toString().isNotEmpty() && !isRedirecting) {
                    // The cropped file's path takes precedence. The fallback throws if the URI has no path.
                    val file = if (imagePath != null) {
                        File(imagePath!!)
                    } else {
                        File(deepLinkUri!!.path!!)
                    }

                    // The exists check skips files that are already gone.
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }

            // The progress bar is hidden before onBackPressed closes the form.
            binding.progressBar?.visibility = View.GONE
            onBackPressed()
        }
    }

    /**
     * Save the categories of the series response
     * Categories are taken from SeriesListObserver
     */
    override fun onSeriesListLoaded(response: SeriesCreateResponse) {
        // A null or empty category list leaves the categories already saved in AppPrefs in place.
        if (!response.categories.isNullOrEmpty()) {
            AppPrefs.saveCategories(response.categories)
        }
    }

    /**
     * On error hide the progress bar and show the error message
     */
    override fun onError(code: Int, message: String) {
        // Like onSeriesUpdated, this does nothing once the activity is finishing.
        if (!isFinishing) {
            // Hide progress bar
            binding.progressBar?.visibility = View.GONE
            // Show fallback message
            showToast(0, message)
        }
    }

    /**
     * Errors while loading the series are ignored
     */
    override fun onNetworkError(code: Int, message: String) {
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
