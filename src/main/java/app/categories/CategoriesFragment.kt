/*
 * Shows categories as tabs over a pager of creator lists, driven by the loader callbacks. On view
 * creation it builds the binding by hand, logs a screen view, gets the view model and starts
 * loading. The view model then calls onCategoriesLoaded or onCategoriesFailed, which replace the
 * progress bar with either the pager and tabs or the error state. The retry listener and the tab
 * listener both hold this fragment and read its binding, categories and view model, so the binding
 * must be set before either can fire.
 */
package app.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.Category
import com.elsator.android.views.widgets.NonSwipeableViewPager
import com.elsator.android.views.widgets.UIComponentErrorStates
import app.R
import app.billing.ContainerViewModelFactory
import app.billing.ContentFragment
import app.creators.CreatorsFragment
import app.databinding.FragmentCategoriesBinding
import app.listeners.TabPagerAdapter
import app.listeners.ViewClickListener
import app.tracking.AnalyticsLogger

class CategoriesFragment : ContentFragment(), CategoriesLoader.CategoriesListener {

    /**
     * Kept so the error-state retry can reload and onDestroy can clear subscriptions; it stays
     * null until onViewCreated.
     */
    var viewModel: CategoriesViewModel? = null
    lateinit var binding: FragmentCategoriesBinding
    /**
     * Holds the categories from the last successful response, without the synthetic All entry; the
     * tab listener compares the pager index against its size.
     */
    var categories: List<Category> = ArrayList()

    companion object {
        const val INITIAL_PAGE_INDEX = 0
        const val TAG = "CategoriesFragment"
    }
    override fun onCategoriesLoaded(response: CategoriesApiResponse) {
        // Callbacks can arrive after the fragment is detached, so tab setup is skipped then, and
        // unlike a failure, no success event is logged.
        if (isAdded && activity != null) {
            this.categories = response.categories ?: emptyList()
            val adapter = TabPagerAdapter(childFragmentManager)
            // Synthetic first tab with id -1, placed before the API categories, so pager index i +
            // 1 shows categories[i]; with an empty list only this tab exists.
            val category = Category(-1, "All", "all")

            adapter.addFragment(CreatorsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("category", category)
                }
            }, "All")
            for (cat in categories) {
                // Each category gets its own creators page in API order; its title must be
                // non-null, since a null title throws here and aborts the rest of the setup.
                adapter.addFragment(CreatorsFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("category", cat)
                    }
                }, cat.title!!)
            }
            binding.viewPager?.run {
                // Keeps up to three pages on each side of the current one alive instead of
                // recreating them when switching tabs.
                offscreenPageLimit = 3
                this.adapter = adapter
            }
            binding.progressBar?.visibility = View.GONE
            binding.viewPager?.visibility = View.VISIBLE
            binding.tabLayout?.run {
                // Tabs are generated from the adapter's page titles, so this must come after the
                // adapter is set; the selection listener is added afterwards.
                setupWithViewPager(binding.viewPager)
                addOnTabSelectedListener(CategoryTabSelectedListener(this@CategoriesFragment))
            }

            AnalyticsLogger.logEvent("categories_api_loaded", "status", "success")
        }
    }

    override fun onCategoriesFailed(code: Int, message: String) {
        // Failure is logged, and while attached the loading state gives way to the error state.
        if (isAdded && activity != null) {
            binding.progressBar?.visibility = View.GONE
            binding.errorStates?.showError("", message, getString(R.string.retry))
        }
        AnalyticsLogger.logEvent("categories_api_loaded", "status", "failure")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is built by hand: each required view is looked up in turn, and missingId
        // tracks the current lookup so the exception names the first absent view.
        val rootView = inflater.inflate(R.layout.fragment_categories, container, false)
        var missingId = R.id.appBarLayout
        // The app bar and the FAB must exist, but they are not kept in the binding.
        if (ViewBindings.findChildViewById<AppBarLayout>(rootView, missingId) != null) {
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, missingId)
            if (progressBar != null) {
                missingId = R.id.fab
                if (ViewBindings.findChildViewById<FloatingActionButton>(rootView, missingId) != null) {
                    missingId = R.id.errorStates
                    val errorStates = ViewBindings.findChildViewById<UIComponentErrorStates>(rootView, missingId)
                    if (errorStates != null) {
                        missingId = R.id.tabLayout
                        val tabLayout = ViewBindings.findChildViewById<TabLayout>(rootView, missingId)
                        if (tabLayout != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, missingId)
                            if (toolbar != null) {
                                missingId = R.id.viewPager
                                val viewPager = ViewBindings.findChildViewById<NonSwipeableViewPager>(rootView, missingId)
                                if (viewPager != null) {
                                    // The root view must be a CoordinatorLayout, or this cast
                                    // throws.
                                    val root = rootView as CoordinatorLayout
                                    binding = FragmentCategoriesBinding(root, progressBar, errorStates, tabLayout, toolbar, viewPager)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger.event("see_all_creators_screen_viewed").send()

        // The view model is obtained through a factory given this fragment, and loading starts as
        // soon as it is obtained.
        viewModel = ViewModelProvider(this, ContainerViewModelFactory(this))[CategoriesViewModel::class.java].apply {
            loadCategories()
        }
        binding.toolbar?.run {
            title = getString(R.string.all_creators)
            setNavigationOnClickListener(ViewClickListener(this@CategoriesFragment, 19))
        }
        // Retry from the error state goes through ErrorStateListener, which reloads via viewModel.
        binding.errorStates?.setListener(ErrorStateListener(this))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model's subscriptions once the fragment is destroyed.
        viewModel?.clearDisposables()
    }

}
