/*
 * Displays a single image from the "image_url" extra edge to edge, with a transparent status bar
 * and the screen kept on.
 */
package com.elsator.android.views

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.billing.BillingActivity
import app.databinding.SimpleImageBinding
import app.tracking.ImageLoader

class SimpleImageDisplayActivity : BillingActivity() {
	private lateinit var binding: SimpleImageBinding
	var imageUrl: String? = null
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		this.getWindow()?.getDecorView()?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		this.getWindow().setStatusBarColor(Color.TRANSPARENT)
		binding = SimpleImageBinding.inflate(layoutInflater)
		setContentView(binding.root)
		imageUrl = intent.getStringExtra("image_url")
		binding.backView?.setOnClickListener { onBackPressed() }
		// imageUrl is passed on even when the extra is missing, so in that case ImageLoader
		// receives null.
		ImageLoader.loadWithDrawable(binding.imageView, imageUrl)
	}
	companion object {
		const val DEFAULT_FLAG = 0
	}
}
