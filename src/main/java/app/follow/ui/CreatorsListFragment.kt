/*
 * Shows one user's following and followers lists as two tabs in a pager, under a header with the
 * user's name and avatar. onCreateView inflates and binds the layout and throws if a required
 * child view is absent. onViewCreated then reads the "user" and "index" arguments, fills texts and
 * fragmentsType in matching order, and calls setupViewPager, which creates one FollowersFragment
 * per title. texts and fragmentsType are parallel lists that share indexes.
 * CreatorsTabSelectionListener reads texts and the binding, so both must be filled before it is
 * registered.
 */
package app.follow.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import app.billing.ContentFragment
import app.databinding.FollowFollowersBinding
import app.listeners.TabPagerAdapter
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.util.AppUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.elsator.android.R
import com.elsator.android.data.model.User
import com.elsator.android.views.widgets.NonSwipeableViewPager
import com.elsator.android.views.widgets.UIComponentErrorStates

class CreatorsListFragment : ContentFragment() {

    lateinit var binding: FollowFollowersBinding
    /**
     * Set from the "user" argument. setupViewPager dereferences its id with !!, so it has to be
     * present before the tabs are built.
     */
    var user3: User? = null
    /**
     * Tab titles; entry i belongs to the same tab as fragmentsType[i].
     */
    val texts = ArrayList<String>()
    val fragmentsType = ArrayList<String>()
    /**
     * Page selected once the pager is set up; the same value is also passed to every child
     * fragment under "index".
     */
    var initialIndex = DEFAULT_INDEX
    private var pagerAdapter : TabPagerAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.follow_followers, container, false)

        // Bind the inflated layout; the first required child that is missing is reported
        var missingId = R.id.appBarLayout
        // appBarLayout, fab and errorStates are only checked for presence here and are not passed
        // into the binding.
        run {
            if (ViewBindings.findChildViewById<AppBarLayout>(view, missingId) == null) return@run
            missingId = R.id.backButton
            val backButton = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.profileImage
            val profileImage = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = R.id.fab
            if (ViewBindings.findChildViewById<FloatingActionButton>(view, missingId) == null) return@run
            missingId = R.id.errorStates
            if (ViewBindings.findChildViewById<UIComponentErrorStates>(view, missingId) == null) return@run
            missingId = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, missingId) ?: return@run
            missingId = R.id.nameText
            val nameText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.viewPager
            val viewPager = ViewBindings.findChildViewById<NonSwipeableViewPager>(view, missingId) ?: return@run
            // Assumes the layout's root is a CoordinatorLayout; any other root type fails this
            // cast.
            val root = view as CoordinatorLayout
            binding = FollowFollowersBinding(root, backButton, profileImage, progressBar, tabLayout, nameText, viewPager)
            // This is a non-local return out of the inline run block, so the throw below is
            // reached only when some lookup hit return@run.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger.newEvent("see_all_creators_screen_viewed").send()

        if (arguments != null) {
            if (arguments?.containsKey("user") == true) {
                user3 = arguments?.getParcelable("user")
            }

            if (arguments?.containsKey("index") == true) {
                // The default is only a fallback inside getInt; the !! is there because arguments
                // is nullable.
                initialIndex =
                    arguments?.getInt("index", DEFAULT_INDEX)!!
            }
        }
        // The lists are cleared before adding, so running onViewCreated again on the same instance
        // still leaves exactly two entries each.
        texts.clear()
        // The count is used both to pick the plural form and as the format argument. A missing
        // user gives 0, and a missing context gives an empty title.
        texts.add(context?.resources?.getQuantityString(R.plurals.n_following,user3?.followingCount ?: 0, user3?.followingCount ?: 0) ?: "")
        texts.add(context?.resources?.getQuantityString(R.plurals.n_follower,user3?.followersCount ?: 0, user3?.followersCount ?: 0) ?: "")

        fragmentsType.clear()
        fragmentsType.add("following")
        fragmentsType.add("followers")

        var userName = user3?.name ?: ""
        // A null or blank name falls back to the generic user_name string.
        if(AppUtils.isBlank(userName)){
            userName = getString(R.string.user_name)
        }

        binding.nameText?.text = userName
        binding.backButton?.setOnClickListener {
            // Finishes the whole host activity rather than popping this fragment.
            activity?.finish()
        }
        setupViewPager()

    }

    private fun setupViewPager() {
        pagerAdapter = TabPagerAdapter(childFragmentManager)
        // One child per title; the "type" argument tells each FollowersFragment which list it
        // shows.
        for (i in 0 until texts.size) {
            pagerAdapter?.let { adapter ->
                val userId = user3?.id!!
                val type = fragmentsType[i]
                val followersFragment = FollowersFragment()
                val args = Bundle()
                args.putString("type", type)
                args.putInt("user_id", userId)
                args.putInt("index", initialIndex)
                followersFragment.arguments = args
                adapter.addFragment(followersFragment, texts[i])
            }
        }

        val coverImage = user3?.avatar ?: ""
        ImageLoader.loadIfValid(binding.profileImage, coverImage)
        // A limit of 3 is more than the two pages, so both tab fragments stay loaded while the
        // user switches tabs.
        binding.viewPager?.offscreenPageLimit = 3
        binding.viewPager?.adapter = pagerAdapter
        binding.progressBar?.visibility = View.GONE
        binding.viewPager?.visibility = View.VISIBLE
        // Set after the adapter is attached, so the index refers to pages that already exist.
        binding.viewPager?.currentItem = initialIndex
        // Tabs are built from the pager's adapter, which is why this comes after the adapter is
        // attached.
        binding.tabLayout?.setupWithViewPager(binding.viewPager)
        binding.tabLayout?.addOnTabSelectedListener(
            CreatorsTabSelectionListener(
                this
            )
        )
    }

    companion object {
        /**
         * Index 0 is the first tab, "following".
         */
        const val DEFAULT_INDEX: Int = 0
    }
}

/**
 * The following/followers pager under the name the follow updates use for it.
 */
typealias FollowFollowersFragment = CreatorsListFragment
