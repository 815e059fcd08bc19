/*
 * Shows one image full screen over a transparent window, entered through a shared-element
 * transition. ImageTransitionHelper.startWithTransition builds the launch. It names the tapped
 * view "expandImage" for the animation and passes the image location as the "uri" extra, which
 * onCreate reads and hands to ImageLoader.
 */
package com.elsator.android.views

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import app.billing.BillingActivity
import app.databinding.ExpandedImageBinding
import app.tracking.ImageLoader
import app.util.AppUtils
import app.util.StatusBarUtils
import com.elsator.android.R

class ExpandedImageActivity : BillingActivity() {
	private lateinit var binding: ExpandedImageBinding
	abstract class ImageTransitionHelper {
		companion object {
			fun startWithTransition(context: Context, activity: FragmentActivity, iv: AppCompatImageView, uri: String?) {
				val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, iv, "expandImage")
				val intent = Intent(context, ExpandedImageActivity::class.java)
				// The extra is set only when AppUtils.isValidString accepts the uri. Otherwise
				// onCreate finds no uri and backs out at once.
				if (AppUtils.isValidString(uri)) intent.putExtra("uri", uri)
				context.startActivity(intent, options.toBundle())
			}
		}
	}
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		getWindow().setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		StatusBarUtils.setStatusBarColor(this, this.getResources().getColor(R.color.transparentBlack8))
		binding = ExpandedImageBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// On API 26 (O) the orientation request is skipped, and every other version resets it to
		// unspecified.
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
		}
		val uri = intent.getStringExtra("uri")
		if (!uri.isNullOrEmpty()) {
			ImageLoader.loadWithDrawable(binding.ivExpandedImage, uri)
		} else
			onBackPressed()
		// The safe calls leave a view without a listener when the binding does not hold that view.
		binding.backView?.setOnClickListener { onBackPressed() }
		binding.closeView?.setOnClickListener { onBackPressed() }
	}
	
	companion object {
		const val DEFAULT_FLAG = 0
	}
}
