/*
 * Hosts the video player fragment in a single container and routes incoming intents through
 * handleIntent, which hands them to ContentNavigator with a SeriesOpenListener bound to this
 * activity. openSeries either reuses an existing VideoPlayerFragment or adds a new one. Most
 * HomeScreen members do nothing; addItem instead stores the item in AppUtils and closes the
 * activity.
 */
package com.elsator.android.videoplayer

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.billing.BillingActivity
import app.databinding.FragmentContainerBinding
import app.navigation.HomeScreen
import app.navigation.SeriesOpenListener
import app.navigation.VideoPlayerBackCallback
import app.player.VideoPlayerFragment
import app.tracking.ContentNavigator
import app.tracking.FragmentNavigator
import app.util.AppUtils
import app.util.StatusBarUtils
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData

class VideoPlayerActivity : BillingActivity(), HomeScreen
{
	private lateinit var binding: FragmentContainerBinding

	fun openSeries(series: Series? = null, type: String? = null, slug: String? = null, name: String? = null, show: Show? = null, metaData: SeriesPlayerMetaData? = null,
	)
	{
		Log.d("openSeries", "Init adding player fragment")
		// An already added player fragment is handed the series instead of adding a new one
		val isFragmentAlreadyAdded = supportFragmentManager.fragments.size > 1 && (try
		{
			// The search runs only when more than one fragment is present, and any exception
			// during it counts as no player found.
			supportFragmentManager.fragments.firstOrNull { fragment -> fragment is VideoPlayerFragment }
		}
		catch (ex: Exception)
		{
			null
		})?.let { fragment ->
			try
			{
				(fragment as VideoPlayerFragment).updateSeries(
					series, type, slug, name, show, isFromNotification = type?.let { type == "from_notification" } ?: false)
			}
			catch (ex: Exception)
			{
			}
			// Reports the fragment as added even if updateSeries threw, so a failed update never
			// adds a second player.
			true
		} ?: false
		Log.d("openSeries", "Is player fragment already added - $isFragmentAlreadyAdded")
		if (!isFragmentAlreadyAdded)
		{
			Log.d("openSeries", "So adding player fragment")
			val isNotificationType = type?.let { type == "from_notification" } ?: false
			// Caller metadata is copied with isFromNotification overridden, and without metadata a
			// default carrying only that flag is built. The flag is true only when type equals
			// "from_notification", and false for a null type.
			val newShow = metaData?.copy(isFromNotification = isNotificationType) ?: SeriesPlayerMetaData(isFromNotification = isNotificationType)
			VideoPlayerFragment.create(series, type, slug, name, show, newShow)
				.let { fragment ->
					val fm = supportFragmentManager
					// Shows the new fragment in the fragmentContainer view under the tag "k".
					FragmentNavigator.showFragment(R.id.fragmentContainer, fm, fragment, "k", false)
				}
		}
		else
		{
			Log.d("openSeries", "Expanding player fragment")
		}
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		AppUtils.isPaused = true
	}

	fun handleIntent(intent: Intent, sourceScreen: String? = null, sourceSection: String? = null)
	{
		ContentNavigator(this).navigate(intent, SeriesOpenListener(this, sourceScreen, sourceSection))
	}

	// Returns a new empty list on each call, so items passed to addItem never appear here.
	override fun getItems(): MutableList<*> = mutableListOf<HomeDataItem>()

	override fun hasMoreItems(): Boolean = false

	override fun clearItems() {       }

	override fun addItem(showDataItem: HomeDataItem)
	{
		AppUtils.homeDataItem = showDataItem
		finish()
	}

	override fun notifyDataChanged()
	{       }

	override fun setLoading(isLoading: Boolean)
	{       }

	override fun setSwipeRefreshing(isRefreshing: Boolean)
	{       }

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		binding = FragmentContainerBinding.inflate(layoutInflater)
		StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(AppUtils.application, R.color.white))
		setContentView(binding.root)
		// Only a fresh launch handles the launching intent. On recreation the fragment manager
		// restores its fragments, so handling the intent again could add a second player.
		if (savedInstanceState == null)
		{
			handleIntent(intent)
		}
		onBackPressedDispatcher.addCallback(VideoPlayerBackCallback(this))
	}

	override fun onNewIntent(intent: Intent)
	{
		super.onNewIntent(intent)
		// New intents without data are ignored.
		if (intent.data != null) handleIntent(intent)
	}
}
