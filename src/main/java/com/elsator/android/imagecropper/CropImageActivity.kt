/*
 * Shows the image from the uri extra in a crop view, then returns the outcome to the caller: an OK
 * result with the cropped file path and image URI on success, or result code 0 with the error
 * message on a load or crop error. Launcher.start builds the intent and launches it through an
 * activity result launcher, so the result reaches that launcher's callback. Both completion
 * listeners are set in onCreate; the load listener finishes the activity only on error, while the
 * crop listener always finishes it.
 */
package com.elsator.android.imagecropper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import app.billing.PaymentBaseActivity
import com.canhub.cropper.CropImageView
import com.elsator.android.R
import app.databinding.CropImageBinding
import app.imagecropper.listeners.CropImageClickListener

class CropImageActivity : PaymentBaseActivity(),
    CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {
    lateinit var binding: CropImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.DefaultElsatorTheme)
        binding = CropImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(CropImageClickListener(this, 0))

        // Without a uri extra nothing is loaded, and the load listener is never called.
        intent.getParcelableExtra<Uri?>("uri")?.let { uri ->
            binding.cropImage.setImageUriAsync(uri)
        }

        binding.imageView.setOnClickListener(CropImageClickListener(this, 1))
        binding.titleText.setOnClickListener(CropImageClickListener(this, 2))
        binding.cropImage.setOnSetImageUriCompleteListener(this)
        binding.cropImage.setOnCropImageCompleteListener(this)
    }

    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?) {
        Log.d("CropImageActivity", "$error")
        // A successful load only logs and leaves the activity open for cropping.
        if (error != null) {
            Log.e("CropImageActivity", "Image load failed: ${error.message}", error)
            setResult(DEFAULT_RESULT_CODE, Intent().putExtra("error_msg", error.message))
            finish()
        }
    }

    override fun onCropImageComplete(
        view: CropImageView,
        result: CropImageView.CropResult
    ) {
        result.error?.let { error ->
            val errorMsg = error.message
            Log.e(
                "CropImageActivity",
                "Crop failed: $errorMsg",
                error
            )
            setResult(DEFAULT_RESULT_CODE, Intent().putExtra("error_msg", errorMsg))
            finish()
            // The return keeps the error path from also setting an OK result.
            return
        }

        val intent = Intent()
        intent.putExtra(
            "path",
            result.getUriFilePath(view.context)
        )
        intent.putExtra("image_uri", result.b)

        setResult(RESULT_OK, intent)
        finish()
    }

    object Launcher {
        fun start(activity: Activity, activityResultLauncher: ActivityResultLauncher<Intent>, imageUri: Uri) {
            val intent = Intent(activity, CropImageActivity::class.java).apply {
                putExtra("uri", imageUri)
            }
            activityResultLauncher.launch(intent)
        }
    }

    companion object {
        /**
         * This equals RESULT_CANCELED's value of 0, so callers see failures like a cancel, but
         * with error_msg attached.
         */
        const val DEFAULT_RESULT_CODE = 0
    }
}
