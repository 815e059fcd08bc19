/*
 * Shows a two-tab video picker and returns a picked video to the caller. onCreate reads the intent
 * extras for the profile, source screen and count. It then places one VideoPickerFragment per tab
 * in a TabPagerAdapter and wires three views to DraleTixClickListener, which reads the screen's
 * state through the public getters. A RECORDED_VIDEO_THRU_CUSTOM_GALLERY event on the EventBus
 * closes the screen with RESULT_OK. The result holds the event's first item in a one-element
 * "content_units" list.
 */
package com.elsator.android.views.pickVideos

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.api.DisposableManager
import app.billing.PaymentBaseActivity
import app.databinding.DraleTixBinding
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.listeners.TabPagerAdapter
import app.model.EventType2
import app.draletix.listeners.DraleTixClickListener
import app.tracking.AnalyticsLogger
import app.util.StatusBarUtils
import com.google.android.material.tabs.TabLayout
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit

class DraleTixActivity : PaymentBaseActivity() {

    lateinit var binding: DraleTixBinding

    private var firstFragment: VideoPickerFragment? = null

    private var secondFragment: VideoPickerFragment? = null

    private val titles = ArrayList<String>()
    private var pagerAdapter: TabPagerAdapter? = null
    private var sourceScreen: String = ""
    /**
     * This is null when there is no current user and no profile_id extra.
     */
    private var profileId: Int? = null

    //Disposable
    private var cuCount : Int = 1

    // The screen's state under the names its click listener uses.
    val galleryVideos: VideoPickerFragment? get() = firstFragment
    val myVideos: VideoPickerFragment? get() = secondFragment
    /**
     * The value is 1 unless a cu_count extra is present. An extra that is present but not an Int
     * reads as 0.
     */
    val maxSelectCount: Int get() = cuCount
    val source: String get() = sourceScreen
    /**
     * This is read from the intent on each access, and it is null when the extra is absent.
     */
    val seriesId: String? get() = intent.getStringExtra("series_id")

    companion object {
        const val DEFAULT_CODE = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_App_NoActionBar)
        super.onCreate(savedInstanceState)
        binding = DraleTixBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.campaign_bg))
        AnalyticsLogger.logEvent("creation_flow", "status", "select_videos_screen_viewed")
        profileId = currentUser?.id // Default to current user
        if (intent.hasExtra("profile_id")) {
            // The extra overrides the current user. A profile_id extra that isn't an Int gives -1.
            profileId = intent.getIntExtra("profile_id", -1)
        }

        titles.add(getString(R.string.drafts))
        titles.add(getString(R.string.default_video_tab))

        pagerAdapter = TabPagerAdapter(supportFragmentManager)
        // The first fragment gets no user id. The second gets the resolved profileId, which may
        // still be null.
        firstFragment = VideoPickerFragment.newInstance()
        secondFragment = VideoPickerFragment.newInstance(profileId)
        val fragments = arrayOf<VideoPickerFragment?>(firstFragment,secondFragment)
        // titles and fragments line up by index: 0 is the fragment with no user id under the
        // drafts title, and 1 is the profile fragment. The !! holds because both were just
        // created.
        for (index in 0 until titles.size) {
            pagerAdapter?.addFragment(fragments.get(index)!!, titles[index])
        }
        binding.viewPager?.offscreenPageLimit = 1
        binding.viewPager?.adapter = pagerAdapter
        binding.viewPager?.visibility = View.VISIBLE

        binding.viewPager?.currentItem = 0

        binding.tabLayout?.setupWithViewPager(binding.viewPager)

        binding.tabLayout?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        if (intent.hasExtra("source_screen")) {
            sourceScreen = intent.getStringExtra("source_screen")?: ""
        }
        if (intent.hasExtra("cu_count")) {
            cuCount = intent.getIntExtra("cu_count", 0)
        }

        // the second argument selects the click action
        binding.titleView?.setOnClickListener(DraleTixClickListener(this, 0))
        binding.button?.setOnClickListener(DraleTixClickListener(this, 1))
        binding.fab?.setOnClickListener(DraleTixClickListener(this, 2))

        //Data observed by EventBus :: START
        disposables?.addDisposable(EventBus.observeEvents(EventWithArgs::class.java).subscribe {
            when(it.eventType) {
                // Only this event type is handled. An event with no items is ignored and the
                // screen stays open.
                EventType2.RECORDED_VIDEO_THRU_CUSTOM_GALLERY -> {
                    if (it.items.isNotEmpty()) {
                        // The first item must be a VideoContentUnit, or this cast throws
                        // ClassCastException.
                        val contentUnit: VideoContentUnit = it.items.get(0) as VideoContentUnit
                        val intent: Intent = Intent().apply {
                            val contentUnits: ArrayList<VideoContentUnit> = arrayListOf<VideoContentUnit>()
                            contentUnits.add(contentUnit)
                            putExtra("content_units", contentUnits)
                        }
                        // The result is set before finish so the caller gets content_units
                        // together with RESULT_OK.
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
                else -> {}
            }
        })
        //Data observed by EventBus :: END
    }
}
