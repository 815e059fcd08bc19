/*
 * Serves as a base bottom-sheet dialog fragment. It picks its theme from the night-mode
 * preference, caches the stored user and premium flag in onCreate, and forwards paywall,
 * series-player and generic fragment requests to MainActivity when hosted there. It also builds a
 * report dialog of category chips that reports the entered reason back to a listener.
 * BackStackListener watches a ContainerFragment's child stack. In source 0 it toggles home-feed
 * playback; otherwise it sets MainActivity's bottom navigation by the top child's type and posts
 * BACK_STACK_UPDATED with the child count.
 */
package app.billing

import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData
import app.extensions.hide
import app.listeners.CategoryAdapter
import app.databinding.SearchPanelBinding
import app.series.dialog.ProfileSeriesDialog
import app.prefs.AppPrefs
import app.util.AppUtils
import app.show.ShowDetailFragment
import app.premium.onboarding.PremiumOnboardingFragment
import app.prebook.WelcomeIntroVideoFragment
import app.comment.CommentDialogFragment
import app.prebook.PaymentScreenCallbacks
import app.prebook.PremiumTabFragment
import home.tabs.HomeFragment
import app.model.EventType2
import app.eventbus.EventBus
import app.eventbus.EventWithArgs

open class SheetFragment : BottomSheetDialogFragment() {
    /**
     * Holds the report dialog built by showReportDialog; each call replaces the previous
     * reference.
     */
    open var bottomSheetDialog: BottomSheetDialog? = null
    var user: User? = null
    /**
     * Read once at construction; a default Config is used when preferences hold none.
     */
    val config: Config = app.prefs.AppPrefs.config ?: Config()
    /**
     * Set in onCreate from the stored user's premium status, false when no user is stored.
     */
    var userFlag = false


    /**
     * When detached or hosted by another activity, the type check fails and the request is dropped
     * silently.
     */
    open fun addPaywallFragment(
        series: Series? = null,
        screen: String? = null,
        sourceScreen: String? = null,
        sourceSection: String? = null,
        show: Show? = null
    ) {
        if (activity is MainActivity) {
            (activity as MainActivity).addPaywallFragment(series, screen, sourceScreen, sourceSection, show)
        }
    }

    open fun addSeriesPlayerFragment(
        series: Series? = null,
        screen: String? = null,
        sourceScreen: String? = null,
        sourceSection: String? = null,
        show: Show? = null,
        metaData: SeriesPlayerMetaData? = null
    ) {
        if (activity is MainActivity) {
            (activity as MainActivity).addSeriesPlayerFragment(series, screen, sourceScreen, sourceSection, show, metaData)
        }
    }

    fun showReportDialog(listener: (Boolean, message: String?) -> Unit) {
        // The null check runs first, so requireActivity cannot throw here.
        if (activity == null || requireActivity().isFinishing) {
            return
        }

        val categories = app.prefs.AppPrefs.categories

        bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        // Report Dialog
        var adapter: CategoryAdapter? = null

        val dialogBinding = SearchPanelBinding.inflate(layoutInflater)
        dialogBinding.subtitleText?.text = getString(R.string.whats_the_reason_for_reporting)
        dialogBinding.actionButton?.text = getString(R.string.submit)
        // Precondition: only a ProfileSeriesDialog may call this; the unchecked cast throws
        // ClassCastException for any other subclass.
        val profileDialog = this as ProfileSeriesDialog
        // Any category click enables the submit button; nothing here disables it again.
        adapter =
            CategoryAdapter(requireContext(), categories, null) { _, _ ->
                dialogBinding.actionButton?.isEnabled = true
            }
        dialogBinding.actionButton.setOnClickListener {
            try {
                // Passes (true, text) when categoriesText holds text and (false, "") otherwise; if
                // the listener or dismiss throws, the exception is swallowed and the sheet may
                // stay open.
                listener(
                    dialogBinding.categoriesText.text.toString()
                        .isNotEmpty(), dialogBinding.categoriesText.text.toString()
                )
                profileDialog.bottomSheetDialog?.dismiss()
            } catch (e: Exception) {
            }
        }

        dialogBinding.closeButton.mRootLyt?.setOnClickListener {
            profileDialog.bottomSheetDialog?.dismiss()
        }

        // Flexbox wraps the category chips across as many rows as they need.
        val layoutManager = FlexboxLayoutManager(dialogBinding.resultsList.context)
        dialogBinding.resultsList.layoutManager = layoutManager
        dialogBinding.resultsList.setHasFixedSize(false)
        dialogBinding.resultsList.adapter = adapter


        // Content must be set before show so the sheet opens already sized to the panel.
        bottomSheetDialog?.setContentView(dialogBinding.rootLayout)
        bottomSheetDialog?.show()

        // Applied after show so the keyboard stays hidden while the sheet is open.
        bottomSheetDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        bottomSheetDialog?.setOnDismissListener {
        }
    }

    var category: Category? = null

    fun showToast(duration: Int, message: String) {
        // Checked before requireActivity, which would throw on a detached fragment.
        if (!isAdded) return
        if (activity != null && requireActivity().isFinishing) {
            return
        }
        Toast.makeText(activity, message, duration).show()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is created, or the theme is ignored.
        if (app.prefs.AppPrefs.isNightMode()) {
            setStyle(STYLE_NORMAL, R.style.Theme_Elsator_TransparentDialog)
        } else {
            setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        }
        // A snapshot; later changes to the stored user are not seen by this fragment.
        user = app.prefs.AppPrefs.user
        userFlag = user?.isPremium ?: false

    }


    fun addFragment(fragment: Fragment, tag: String) {
        if (activity is MainActivity) {
            (activity as MainActivity).addFragment(fragment, tag)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pops one entry from the shared conversation list per destroyed sheet; an empty list is
        // left untouched.
        AppUtils.conversationList.apply {
            if (isNotEmpty())
                removeAt(this.lastIndex)
        }
    }

    /**
     * Final so subclasses cannot bypass the guard; commit throws IllegalStateException after state
     * is saved, and then the sheet is simply not shown.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (ignored: IllegalStateException) {
        }
    }



}

/**
 * backStackContainerSource 0 selects the home-feed playback branch; any other value selects the
 * navigation branch.
 */
class BackStackListener(val fragment: ContainerFragment, val backStackContainerSource: Int) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {


        if (backStackContainerSource == 0) {
            // With no children nothing happens, and this branch never posts the back-stack event.
            if (fragment.getChildFragmentManager().getFragments().size > 0) {
                // The last entry of getFragments is treated as the visible top fragment.
                var topFragment: Fragment = fragment.getChildFragmentManager().getFragments().last()
                if (topFragment is HomeFragment) {
                    Log.d("HomeFeedVideos", "ContainerFragment: top fragment is home fragment")
                    fragment.enablePlayback()
                } else {
                    Log.d("HomeFeedVideos", "ContainerFragment: top fragment(" + topFragment.tag + ") is not home fragment.")
                    fragment.disablePlayback()
                }
            }

        } else {
            val fragmentManager = fragment.getChildFragmentManager()
            // Falls back to 0 so the count stays defined when the fragment list is unavailable.
            val stackCount = fragmentManager.getFragments()?.size ?: 0
            if (fragment.getActivity() is MainActivity) {
                Log.d("stackCount", (stackCount - 1).toString())
                // True when at least one child exists; for example, three children give index 2 as
                // the top.
                if ((stackCount - 1) > -1) {

                    var currentFragment: Fragment? = null
                    currentFragment = fragmentManager.getFragments()?.get(stackCount - 1)

                    // These four types and series payment screens hide the bottom navigation and
                    // leave full screen off.
                    if (currentFragment is ShowDetailFragment) {
                        (fragment.getActivity() as MainActivity).hideBottomNavigation()
                        (fragment.getActivity() as MainActivity).setFullScreen(false)
                    } else if (currentFragment is PremiumOnboardingFragment) {
                        (fragment.getActivity() as MainActivity).hideBottomNavigation()
                        (fragment.getActivity() as MainActivity).setFullScreen(false)
                    } else if (currentFragment is WelcomeIntroVideoFragment) {
                        (fragment.getActivity() as MainActivity).hideBottomNavigation()
                        (fragment.getActivity() as MainActivity).setFullScreen(false)
                    } else if (currentFragment is CommentDialogFragment) {
                        (fragment.getActivity() as MainActivity).hideBottomNavigation()
                        (fragment.getActivity() as MainActivity).setFullScreen(false)
                    } else {
                        // Matches "series" case-insensitively; a null name or a
                        // non-PaymentScreenCallbacks fragment falls through to the next check.
                        if ((currentFragment as? PaymentScreenCallbacks)?.getScreenName()?.equals("series", ignoreCase = true) == true) {
                            (fragment.getActivity() as MainActivity).hideBottomNavigation()
                            (fragment.getActivity() as MainActivity).setFullScreen(false)
                        }
                        else if (currentFragment is PremiumTabFragment){
                            // Bottom navigation and full-screen state are left unchanged for the
                            // premium tab; only its own flags and toolbar are touched.
                            if (currentFragment.wasShown){
                                currentFragment.wasShown = false
                            }
                           // Hides the toolbar near the top of the tab: an offset of 120 hides it,
                           // while 400 leaves it as it is.
                           if (currentFragment.scrollOffset<350){
                               currentFragment.binding.toolbarLayout.hide()

                            }
                        }else{
                            (fragment.getActivity() as MainActivity).showBottomNavigation()
                            (fragment.getActivity() as MainActivity).setFullScreen(false)
                        }
                    }


                }

            }
            // Posted on every change in this branch, even with an empty stack (count 0) or a
            // non-MainActivity host.
            EventBus.post(
                EventWithArgs(
                    EventType2.BACK_STACK_UPDATED,
                    stackCount
                )
            )
        }
    }
}
