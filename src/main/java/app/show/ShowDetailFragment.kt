/*
 * Builds and runs the detail screen for a single show: it inflates a layout, checks that every
 * required view exists, and binds the header, the plan card and a paged series list. The fragment
 * starts a load through a presenter in onViewCreated and gets the results back through
 * ShowsApiRequest.ShowsResponseListener. Only the first response, seen while the adapter is still
 * empty, fills in the header and the plan card. Every response, the first included, appends its
 * series page. The shimmer placeholder is shown from view creation until the header is filled or
 * an error reaches an empty list. Two performance traces wrap the work: the screen trace starts at
 * attach, and the ready trace starts in onViewCreated and stops on either callback.
 */
package app.show

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowApiResponse
import com.elsator.android.data.model.SubscriptionBreakdown
import com.elsator.android.views.commonAdapter.SeriesAdapter
import com.elsator.android.views.widgets.CustomRecyclerView
import com.elsator.android.views.widgets.UIComponentEmptyStates
import app.billing.ContainerViewModelFactory
import app.billing.ContentFragment
import app.databinding.FollowDialogBinding
import app.databinding.ShimmerPairBinding
import app.extensions.hide
import app.listeners.MultiTypeClickListener
import app.listeners.SpacingItemDecoration
import app.model.TabType
import app.performance.ReadyTraceRecorder
import app.performance.Screen
import app.performance.ScreenTraceTracker
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.ui.orFalse
import app.util.AppUtils
import home.tabs.AppBarOffsetListener

/**
 * Detail screen of a [Show]: header with the follow state, the premium plan card and the show's series list.
 */
class ShowDetailFragment : ContentFragment(), ShowsApiRequest.ShowsResponseListener {

    /**
     * Created in onViewCreated through ContainerViewModelFactory. It stays null before that, so
     * any calls made earlier through viewModel?. do nothing.
     */
    var viewModel: ShowPresenter? = null
    /**
     * Set in onViewCreated. Its item count is what tells the first response apart from later pages
     * in onShowsLoaded and onLoadError.
     */
    var adapter: SeriesAdapter? = null
    /**
     * Read from the "source_section" argument, but only if newInstance stored that key. It is
     * passed as a parameter in both analytics events.
     */
    var sourceSection: String? = null
    /**
     * Read from the "source_screen" argument under the same rule as sourceSection. It is sent with
     * the screen-view and plan-CTA events.
     */
    var sourceScreen: String? = null
    /**
     * Non-null only between a successful onCreateView and onDestroyView. Every access goes through
     * a safe call, so work that happens outside that window quietly does nothing.
     */
    var binding: FollowDialogBinding? = null
    /**
     * Returns the same object as binding, so it also becomes null once onDestroyView clears
     * binding.
     */
    val followBinding: FollowDialogBinding? get() = binding

    /**
     * Starts as the "show" argument, and its slug is used to start the load. On the first response
     * it is replaced by response.show, and every header field is read from that replacement.
     */
    var show: Show? = null
    /**
     * Set to response.continueSeries on the first response. If that is still null once a non-empty
     * page arrives, it takes the first series of that page.
     */
    var series: Series? = null
    /**
     * Optional argument. Its slug is sent as category_slug in analytics events, and that value is
     * null when no category was passed.
     */
    var category: Category? = null
    /**
     * Taken from response.plan on the first response. Whether it is null decides if the plan
     * section is shown or hidden.
     */
    var premiumPlan: PremiumItemPlan? = null
    /**
     * Replaced only when a response carries a non-null breakdown, so a later response that lacks
     * one keeps the earlier value.
     */
    var subscriptionBreakdown: SubscriptionBreakdown? = null

    /**
     * Its load trace starts in onAttach, and registerFirstDrawListener is called on the created
     * view in onViewCreated.
     */
    val screenTracker = ScreenTraceTracker(Screen.Show)
    /**
     * Started in onViewCreated with the user's premium flag, and stopped with "success" or
     * "failure" by the two listener callbacks.
     */
    val loadTracker = ReadyTraceRecorder(Screen.Show)

    /**
     * Starts the screen load trace before any view exists, so the measured span runs from attach
     * to the first draw registered in onViewCreated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        screenTracker.startLoadTrace()
    }

    /**
     * Each lookup writes its id into i before it checks the result. When any lookup returns null,
     * control drops through all the nested ifs to the throw, and i then names the view that was
     * missing. The binding is assigned only when every lookup succeeds.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false, so the fragment manager attaches the returned view
        // itself.
        val rootView: View = inflater.inflate(R.layout.follow_dialog, container, false)
        // Every view of the layout is looked up; a missing one fails with its resource name.
        var i = R.id.promotion_layout
        // promotion_layout is only checked for presence. Like several other ids below, such as
        // show_progress_bar, show_collapsing_toolbar and show_header_barrier, the view it finds is
        // not kept in the binding.
        if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, i) != null) {
            i = R.id.history_app_bar
            // The app bar is kept because onViewCreated adds an offset listener to it, and
            // onShowsLoaded makes it visible once data arrives.
            val appBarLayout: AppBarLayout? = ViewBindings.findChildViewById(rootView, i)
            if (appBarLayout != null) {
                i = R.id.show_progress_bar
                if (ViewBindings.findChildViewById<ProgressBar>(rootView, i) != null) {
                    i = R.id.flag_icon
                    val flagIcon: AppCompatImageView? = ViewBindings.findChildViewById(rootView, i)
                    if (flagIcon != null) {
                        i = R.id.show_collapsing_toolbar
                        if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(rootView, i) != null) {
                            i = R.id.show_header_layout
                            if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, i) != null) {
                                i = R.id.show_header_column
                                if (ViewBindings.findChildViewById<LinearLayout>(rootView, i) != null) {
                                    i = R.id.show_header_card
                                    if (ViewBindings.findChildViewById<MaterialCardView>(rootView, i) != null) {
                                        i = R.id.follow_button
                                        // followButton is kept because onShowsLoaded sets its
                                        // label, its icon and a click listener from the follow
                                        // state.
                                        val followButton: MaterialButton? = ViewBindings.findChildViewById(rootView, i)
                                        if (followButton != null) {
                                            i = R.id.show_outline_button
                                            if (ViewBindings.findChildViewById<MaterialButton>(rootView, i) != null) {
                                                i = R.id.continue_text
                                                // Despite its name, continue_text is looked up as a
                                                // MaterialButton. In the non-follower layout it
                                                // shows the play CTA and handles action 2.
                                                val continueText: MaterialButton? = ViewBindings.findChildViewById(rootView, i)
                                                if (continueText != null) {
                                                    i = R.id.continue_cta
                                                    // continue_cta is the follower layout's play button.
                                                    // It handles action 3.
                                                    val continueCta: MaterialButton? = ViewBindings.findChildViewById(rootView, i)
                                                    if (continueCta != null) {
                                                        i = R.id.plan_discount_tag
                                                        // planDiscountTag is hidden when the plan has a
                                                        // trial price title.
                                                        val planDiscountTag: LinearLayout? = ViewBindings.findChildViewById(rootView, i)
                                                        if (planDiscountTag != null) {
                                                            i = R.id.description_div
                                                            // descriptionDiv is hidden together with the flag
                                                            // icon and the summary text when the show has no
                                                            // summary.
                                                            val descriptionDiv: View? = ViewBindings.findChildViewById(rootView, i)
                                                            if (descriptionDiv != null) {
                                                                i = R.id.show_description_row
                                                                if (ViewBindings.findChildViewById<LinearLayout>(rootView, i) != null) {
                                                                    i = R.id.episode_count
                                                                    val episodeCount: AppCompatTextView? = ViewBindings.findChildViewById(rootView, i)
                                                                    if (episodeCount != null) {
                                                                        i = R.id.show_episode_icon
                                                                        if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, i) != null) {
                                                                            i = R.id.image_card
                                                                            val imageCard: MaterialCardView? = ViewBindings.findChildViewById(rootView, i)
                                                                            if (imageCard != null) {
                                                                                i = R.id.show_follow_row
                                                                                if (ViewBindings.findChildViewById<LinearLayout>(rootView, i) != null) {
                                                                                    i = R.id.show_header_barrier
                                                                                    if (ViewBindings.findChildViewById<Barrier>(rootView, i) != null) {
                                                                                        i = R.id.follow_layout
                                                                                        // followLayout and followerLayout are two different
                                                                                        // header variants. onShowsLoaded makes exactly one
                                                                                        // of them visible, depending on whether the response
                                                                                        // has a followCta.
                                                                                        val followLayout: ConstraintLayout? = ViewBindings.findChildViewById(rootView, i)
                                                                                        if (followLayout != null) {
                                                                                            i = R.id.follower_layout
                                                                                            val followerLayout: ConstraintLayout? = ViewBindings.findChildViewById(rootView, i)
                                                                                            if (followerLayout != null) {
                                                                                                i = R.id.app_compat_image_view3
                                                                                                val ivImage: AppCompatImageView? = ViewBindings.findChildViewById(rootView, i)
                                                                                                if (ivImage != null) {
                                                                                                    i = R.id.discount_container
                                                                                                    val discountContainer: LinearLayout? = ViewBindings.findChildViewById(rootView, i)
                                                                                                    if (discountContainer != null) {
                                                                                                        i = R.id.plan_section
                                                                                                        val planSection: ConstraintLayout? = ViewBindings.findChildViewById(rootView, i)
                                                                                                        if (planSection != null) {
                                                                                                            i = R.id.recycler_view_2
                                                                                                            // CustomRecyclerView holds the series pages. It also
                                                                                                            // receives the source fields and visibility tracking
                                                                                                            // in onViewCreated.
                                                                                                            val recyclerView: CustomRecyclerView? = ViewBindings.findChildViewById(rootView, i)
                                                                                                            if (recyclerView != null) {
                                                                                                                i = R.id.shimmer_view
                                                                                                                // The shimmer placeholder is looked up as a plain
                                                                                                                // View first. The lookups that follow search inside
                                                                                                                // it, not inside rootView.
                                                                                                                val shimmerView: View? = ViewBindings.findChildViewById(rootView, i)
                                                                                                                if (shimmerView != null) {
                                                                                                                    i = R.id.show_progress_bar
                                                                                                                    // From here until the shimmer binding is built,
                                                                                                                    // every id is looked up under shimmerView. Several
                                                                                                                    // of them (show_progress_bar, show_header_layout,
                                                                                                                    // show_plan_title, central_tv, description_view,
                                                                                                                    // title_view) are looked up again under rootView
                                                                                                                    // further down.
                                                                                                                    if (ViewBindings.findChildViewById<ProgressBar>(shimmerView, i) != null) {
                                                                                                                        i = R.id.show_header_layout
                                                                                                                        if (ViewBindings.findChildViewById<ConstraintLayout>(shimmerView, i) != null) {
                                                                                                                            i = R.id.show_header_card
                                                                                                                            if (ViewBindings.findChildViewById<MaterialCardView>(shimmerView, i) != null) {
                                                                                                                                i = R.id.show_outline_button
                                                                                                                                if (ViewBindings.findChildViewById<MaterialButton>(shimmerView, i) != null) {
                                                                                                                                    i = R.id.continue_text
                                                                                                                                    if (ViewBindings.findChildViewById<MaterialButton>(shimmerView, i) != null) {
                                                                                                                                        i = R.id.show_description_row
                                                                                                                                        if (ViewBindings.findChildViewById<LinearLayout>(shimmerView, i) != null) {
                                                                                                                                            i = R.id.image_card
                                                                                                                                            if (ViewBindings.findChildViewById<MaterialCardView>(shimmerView, i) != null) {
                                                                                                                                                // This cast throws ClassCastException, not the
                                                                                                                                                // missing-view exception, if the view with the
                                                                                                                                                // shimmer_view id is not a ShimmerFrameLayout.
                                                                                                                                                val shimmerViewPair: ShimmerFrameLayout = shimmerView as ShimmerFrameLayout
                                                                                                                                                i = R.id.show_plan_title
                                                                                                                                                if (ViewBindings.findChildViewById<AppCompatTextView>(shimmerView, i) != null) {
                                                                                                                                                    i = R.id.central_tv
                                                                                                                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(shimmerView, i) != null) {
                                                                                                                                                        i = R.id.description_view
                                                                                                                                                        if (ViewBindings.findChildViewById<AppCompatTextView>(shimmerView, i) != null) {
                                                                                                                                                            i = R.id.title_view
                                                                                                                                                            if (ViewBindings.findChildViewById<AppCompatTextView>(shimmerView, i) != null) {
                                                                                                                                                                // The same ShimmerFrameLayout is passed for both
                                                                                                                                                                // constructor arguments. setShimmerVisible later
                                                                                                                                                                // reaches it through the binding's root and
                                                                                                                                                                // shimmer1.
                                                                                                                                                                val shimmerPairBinding = ShimmerPairBinding(shimmerViewPair, shimmerViewPair)
                                                                                                                                                                i = R.id.detail_tv
                                                                                                                                                                // Lookups switch back to rootView here. Ids that
                                                                                                                                                                // also exist inside the shimmer subtree are resolved
                                                                                                                                                                // through rootView's children, as
                                                                                                                                                                // ViewBindings.findChildViewById does it.
                                                                                                                                                                val detailTV: AppCompatTextView? = ViewBindings.findChildViewById(rootView, i)
                                                                                                                                                                if (detailTV != null) {
                                                                                                                                                                    i = R.id.error_states
                                                                                                                                                                    // The empty-states view is exposed as tvEmptyStates
                                                                                                                                                                    // in the binding. onLoadError writes the error
                                                                                                                                                                    // message into it.
                                                                                                                                                                    val emptyStates: UIComponentEmptyStates? = ViewBindings.findChildViewById(rootView, i)
                                                                                                                                                                    if (emptyStates != null) {
                                                                                                                                                                        i = R.id.plan_card
                                                                                                                                                                        val planCard: MaterialCardView? = ViewBindings.findChildViewById(rootView, i)
                                                                                                                                                                        if (planCard != null) {
                                                                                                                                                                            i = R.id.toolbar
                                                                                                                                                                            val toolbar: Toolbar? = ViewBindings.findChildViewById(rootView, i)
                                                                                                                                                                            if (toolbar != null) {
                                                                                                                                                                                i = R.id.toolbar_layout
                                                                                                                                                                                if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, i) != null) {
                                                                                                                                                                                    i = R.id.show_divider
                                                                                                                                                                                    val divider: View? = ViewBindings.findChildViewById(rootView, i)
                                                                                                                                                                                    if (divider != null) {
                                                                                                                                                                                        i = R.id.tv_first
                                                                                                                                                                                        // tv_first holds the plan price. It shows either the
                                                                                                                                                                                        // trial price title or the formatted discounted
                                                                                                                                                                                        // price.
                                                                                                                                                                                        val planPriceText: AppCompatTextView? = ViewBindings.findChildViewById(rootView, i)
                                                                                                                                                                                        if (planPriceText != null) {
                                                                                                                                                                                            i = R.id.show_plan_label
                                                                                                                                                                                            if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, i) != null) {
                                                                                                                                                                                                i = R.id.tv_card_subtitle
                                                                                                                                                                                                // tv_card_subtitle holds the plan CTA text.
                                                                                                                                                                                                val planCtaText: AppCompatTextView? = ViewBindings.findChildViewById(rootView, i)
                                                                                                                                                                                                if (planCtaText != null) {
                                                                                                                                                                                                    i = R.id.show_plan_title
                                                                                                                                                                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, i) != null) {
                                                                                                                                                                                                        i = R.id.plan_duration_text
                                                                                                                                                                                                        val planDurationText: AppCompatTextView? = ViewBindings.findChildViewById(rootView, i)
                                                                                                                                                                                                        if (planDurationText != null) {
                                                                                                                                                                                                            i = R.id.central_tv
                                                                                                                                                                                                            // central_tv receives the "All Episodes" label built
                                                                                                                                                                                                            // in onShowsLoaded.
                                                                                                                                                                                                            val centralTV: AppCompatTextView? = ViewBindings.findChildViewById(rootView, i)
                                                                                                                                                                                                            if (centralTV != null) {
                                                                                                                                                                                                                i = R.id.cp_tv
                                                                                                                                                                                                                // cp_tv shows the show's tagline, and is hidden when
                                                                                                                                                                                                                // there is no tagline.
                                                                                                                                                                                                                val cpTV: AppCompatTextView? = ViewBindings.findChildViewById(rootView, i)
                                                                                                                                                                                                                if (cpTV != null) {
                                                                                                                                                                                                                    i = R.id.plan_discount_percent
                                                                                                                                                                                                                    val planDiscountPercent: AppCompatTextView? = ViewBindings.findChildViewById(rootView, i)
                                                                                                                                                                                                                    if (planDiscountPercent != null) {
                                                                                                                                                                                                                        i = R.id.original_price_text
                                                                                                                                                                                                                        // original_price_text is exposed as originalPrice.
                                                                                                                                                                                                                        // It is shown with a strike-through only when the
                                                                                                                                                                                                                        // discount is above zero.
                                                                                                                                                                                                                        val originalPriceText: AppCompatTextView? = ViewBindings.findChildViewById(rootView, i)
                                                                                                                                                                                                                        if (originalPriceText != null) {
                                                                                                                                                                                                                            i = R.id.show_plan_note
                                                                                                                                                                                                                            if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, i) != null) {
                                                                                                                                                                                                                                i = R.id.description_view
                                                                                                                                                                                                                                // description_view and title_view belong to the
                                                                                                                                                                                                                                // non-follower header. description_tv and
                                                                                                                                                                                                                                // show_tv_title are their counterparts in the
                                                                                                                                                                                                                                // follower header.
                                                                                                                                                                                                                                val descriptionTVUnfollow: AppCompatTextView? = ViewBindings.findChildViewById(rootView, i)
                                                                                                                                                                                                                                if (descriptionTVUnfollow != null) {
                                                                                                                                                                                                                                    i = R.id.description_tv
                                                                                                                                                                                                                                    val descriptionTV: AppCompatTextView? = ViewBindings.findChildViewById(rootView, i)
                                                                                                                                                                                                                                    if (descriptionTV != null) {
                                                                                                                                                                                                                                        i = R.id.title_view
                                                                                                                                                                                                                                        val tvTitleUnfollow: AppCompatTextView? = ViewBindings.findChildViewById(rootView, i)
                                                                                                                                                                                                                                        if (tvTitleUnfollow != null) {
                                                                                                                                                                                                                                            i = R.id.show_tv_title
                                                                                                                                                                                                                                            val tvTitle: AppCompatTextView? = ViewBindings.findChildViewById(rootView, i)
                                                                                                                                                                                                                                            if (tvTitle != null) {
                                                                                                                                                                                                                                                // The argument order must match the
                                                                                                                                                                                                                                                // FollowDialogBinding constructor. The root cast to
                                                                                                                                                                                                                                                // CoordinatorLayout throws ClassCastException if the
                                                                                                                                                                                                                                                // layout's root is a different type.
                                                                                                                                                                                                                                                binding = FollowDialogBinding(
                                                                                                                                                                                                                                                    rootView as CoordinatorLayout,
                                                                                                                                                                                                                                                    appBarLayout,
                                                                                                                                                                                                                                                    flagIcon,
                                                                                                                                                                                                                                                    followButton,
                                                                                                                                                                                                                                                    continueText,
                                                                                                                                                                                                                                                    continueCta,
                                                                                                                                                                                                                                                    planDiscountTag,
                                                                                                                                                                                                                                                    descriptionDiv,
                                                                                                                                                                                                                                                    episodeCount,
                                                                                                                                                                                                                                                    imageCard,
                                                                                                                                                                                                                                                    followLayout,
                                                                                                                                                                                                                                                    followerLayout,
                                                                                                                                                                                                                                                    ivImage,
                                                                                                                                                                                                                                                    discountContainer,
                                                                                                                                                                                                                                                    planSection,
                                                                                                                                                                                                                                                    recyclerView,
                                                                                                                                                                                                                                                    shimmerPairBinding,
                                                                                                                                                                                                                                                    detailTV,
                                                                                                                                                                                                                                                    emptyStates,
                                                                                                                                                                                                                                                    planCard,
                                                                                                                                                                                                                                                    toolbar,
                                                                                                                                                                                                                                                    divider,
                                                                                                                                                                                                                                                    planPriceText,
                                                                                                                                                                                                                                                    planCtaText,
                                                                                                                                                                                                                                                    planDurationText,
                                                                                                                                                                                                                                                    centralTV,
                                                                                                                                                                                                                                                    cpTV,
                                                                                                                                                                                                                                                    planDiscountPercent,
                                                                                                                                                                                                                                                    originalPriceText,
                                                                                                                                                                                                                                                    descriptionTVUnfollow,
                                                                                                                                                                                                                                                    descriptionTV,
                                                                                                                                                                                                                                                    tvTitleUnfollow,
                                                                                                                                                                                                                                                    tvTitle,
                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                // Returning here is the only successful exit. Every
                                                                                                                                                                                                                                                // other path ends at the throw below.
                                                                                                                                                                                                                                                return rootView
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i still holds the id of the lookup that failed, so the message names that view's
        // resource. For example, if follow_button is absent the loop never passes it, and the
        // message ends with that resource's name.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(i)))
    }

    /**
     * The steps run in this order: read arguments, create the presenter, show the shimmer, set up
     * the list, start the ready trace, request the first page, then attach the toolbar and app-bar
     * listeners. The request needs show to be set already.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The show tab id is appended every time the view is created, so recreating the view
        // appends it again.
        AppUtils.conversationList.add(TabType.SHOW.id)

        // Each argument is read only when its key exists. Fields whose keys newInstance left out
        // stay null.
        if (arguments?.containsKey("show") == true) {
            show = arguments?.getParcelable("show")
        }
        if (arguments?.containsKey("category") == true) {
            category = arguments?.getParcelable("category")
        }
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }

        // The fragment itself is passed to the factory. The presenter comes from the fragment's
        // own ViewModelProvider, so it is shared across view recreations within the same fragment.
        val containerFactory = ContainerViewModelFactory(this)
        viewModel = ViewModelProvider(this, containerFactory)[ShowPresenter::class.java]

        // Called after onCreateView, so the binding exists and the shimmer starts running before
        // any request is made.
        setShimmerVisible(true)

        binding?.apply {
            // The item listener gets the fragment, so clicks on series rows can reach back into
            // it.
            val reqAdapter = SeriesAdapter(requireContext(), SeriesItemListener(this@ShowDetailFragment))
            adapter = reqAdapter

            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            // These source labels go on the list itself and are separate from the fragment's
            // sourceScreen and sourceSection arguments.
            recyclerView.sourceSection = "series"
            recyclerView.sourceScreen =  "show"
            // trackVisibleItems is called after the adapter and the source fields are set.
            recyclerView.trackVisibleItems()
            // The spacing dimension is used only as the fifth argument of SpacingItemDecoration.
            // Every other argument is zero.
            val spacingInPixels = resources.getDimensionPixelSize(R.dimen.show_series_spacing)
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    0, 0, 0, 0, spacingInPixels, 0
                )
            )
        }

        // orFalse turns a missing user or a null premium flag into false before the ready trace
        // starts.
        val isPremium = user?.isPremium.orFalse()
        loadTracker.startReadyTrace(isPremium)

        // The "show" argument is required here. If show is null, or its slug is null, the !!
        // throws before any request is sent.
        viewModel?.loadShow(1, show?.slug!!)

        // Navigation starts with action 0. onShowsLoaded replaces it with action 1 once the first
        // response has filled the header.
        binding?.toolbar?.apply {
            this.setNavigationOnClickListener(
                ShowActionClickListener(
                    this@ShowDetailFragment,
                    0
                )
            )
        }
        // The listener gets the binding and the fragment, so it can react to collapse offsets of
        // the app bar.
        binding?.let {
            it.appBarLayout.addOnOffsetChangedListener(
                AppBarOffsetListener(
                    it,
                    this,
                    1
                )
            )
        }
        // Pairs with startLoadTrace in onAttach, so the screen trace measures the span up to the
        // view's first draw.
        screenTracker.registerFirstDrawListener(view)
    }

    /**
     * Clearing binding here turns any later binding?. access into a no-op, including responses
     * that arrive after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Starting or stopping the shimmer animation always comes with a visibility change. Hiding
     * uses GONE, so the placeholder takes up no layout space.
     */
    fun setShimmerVisible(show: Boolean) {
        if (show) {
            binding?.shimmerViewFollowPage?.shimmer1?.startShimmer()
            binding?.shimmerViewFollowPage?.root?.visibility = View.VISIBLE
        } else {
            binding?.shimmerViewFollowPage?.shimmer1?.stopShimmer()
            binding?.shimmerViewFollowPage?.root?.visibility = View.GONE
        }
    }

    /**
     * Runs once per response. The header and the plan card are filled only while the adapter is
     * empty, which is the first response. The series page is appended on every call, and the ready
     * trace is stopped on every call.
     */
    override fun onShowsLoaded(response: ShowApiResponse) {
        // If the fragment is detached, the response is dropped entirely, including the trace stop.
        if (!isAdded) return

        if (response.subscriptionBreakdown != null) {
            subscriptionBreakdown = response.subscriptionBreakdown
        }

        // The screen-view event is logged on every response, including later pages, and is sent
        // before any view is touched.
        AnalyticsLogger.newEvent("show")
            .putParam("status", "screen_viewed")
            .putParam("source_screen", sourceScreen)
            .putParam("source_section", sourceSection)
            .putParam("show_slug", show?.slug)
            .putParam("category_slug", category?.slug)
            .log()

        binding?.apply {
            // If adapter or its items are null, the comparison is false and the header block is
            // skipped, the same as for later pages.
            if (adapter?.items?.size == 0) {
                // From here on, show is the server's copy, so the header reflects response.show
                // and not the argument.
                show = response.show

                // Replaces navigation action 0, set in onViewCreated, with action 1 now that data
                // has loaded.
                toolbar?.apply {
                    setNavigationOnClickListener(
                ShowActionClickListener(
                    this@ShowDetailFragment,
                    1
                )
                    )
                }
                series = response.continueSeries
                premiumPlan = response.plan

                toolbar?.title = show?.title
                // A non-null followCta picks the follower header, which has the tagline, summary,
                // episode count and follow button. A null followCta picks the simpler header with
                // only a title, a description and continue_text.
                val followCta = response.followCta
                if (followCta != null) {
                    followerLayout.visibility = View.VISIBLE
                    followLayout.visibility = View.GONE
                    tvTitle.text = show?.title
                    tvDesc.text = show?.description
                    continueCta.text = response.playCta

                    val tagline = show?.tagline
                    val taglineView = cpTV
                    // The tagline view is shown only when the tagline is non-null. An empty
                    // tagline is still shown, as empty text.
                    if (tagline != null) {
                        taglineView.text = show?.tagline
                        taglineView.visibility = View.VISIBLE
                    } else {
                        taglineView.visibility = View.GONE
                    }
                    val summary = show?.summary
                    val summaryView = detailTV
                    // Unlike the tagline, a blank summary counts as missing. In that case the flag
                    // icon and the divider are hidden along with the summary view.
                    if (summary != null && summary.isNotBlank()) {
                        summaryView.text = show?.summary
                    } else {
                        flagIcon.visibility = View.GONE
                        summaryView.visibility = View.GONE
                        descriptionDiv.visibility = View.GONE
                    }
                    val episodes = show?.episodeCount
                    val episodeCountTV: TextView = episodeCount
                    // With a count, the plural resource gets the same number as both quantity and
                    // format argument. For example, 1 picks the resource's "one" form and 12 its
                    // "other" form.
                    if (episodes == null) {
                        episodeCountTV.hide()
                    } else {
                        val mEpisodeCount = show?.episodeCount!!
                        episodeCountTV.text = resources.getQuantityString(
                            R.plurals.show_episode_count,
                            mEpisodeCount,
                            mEpisodeCount
                        )
                    }
                    // A null isFollowing counts as not following. The label and icon always change
                    // together.
                    if (show?.isFollowing == true) {
                        followButton?.text = "Following"
                        followButton?.setIconResource(R.drawable.ic_show_following)
                    } else {
                        followButton?.text = "Follow"
                        followButton?.setIconResource(R.drawable.ic_show_follow)
                    }
                } else {
                    followerLayout.visibility = View.GONE
                    followLayout.visibility = View.VISIBLE
                    tvTitleUnfollow.text = show?.title
                    tvDescUnfollow.text = show?.description
                    continueText.text = response.playCta
                }
                // Without an image, the whole image card is hidden, not just the image view.
                if (show?.image != null) {
                    ImageLoader.loadWithDrawable(ivImage, show?.image)
                } else {
                    imageCard.visibility = View.GONE
                }

                // The title is set again here after both header branches, with the same value as
                // earlier in this block.
                toolbar?.title = show?.title
                // The count is interpolated as it is. For example, 12 gives "All Episodes (12)"
                // and a null count gives "All Episodes".
                val episodesText = show?.episodeCount?.let { "All Episodes ($it)" } ?: "All Episodes"
                centralTV.text = episodesText
                // The listener captures this response, so the follow action acts on the data from
                // the first load.
                followButton?.setOnClickListener(
                    MultiTypeClickListener(
                        this@ShowDetailFragment,
                        17,
                        this,
                        response
                    )
                )
                // continue_text and continue_cta get different action codes, 2 and 3, and only the
                // one in the visible header variant can be tapped.
                continueText.setOnClickListener(
                    ShowActionClickListener(
                        this@ShowDetailFragment,
                        2
                    )
                )
                continueCta.setOnClickListener(
                    ShowActionClickListener(
                        this@ShowDetailFragment,
                        3
                    )
                )

                // The app bar becomes visible only once the first response has been bound.
                appBarLayout.visibility = View.VISIBLE
                // The plan is copied to a local val, so smart casts hold while premiumPlan is a
                // mutable field.
                val plan = premiumPlan
                if (plan != null) {
                    // The plan-CTA event is logged once, on the first response, and only when a
                    // plan exists.
                    AnalyticsLogger.newEvent("payment_funnel")
                        .putParam("status", "plan_cta_viewed")
                        .putParam("screen", "show")
                        .putParam("source_screen", sourceScreen)
                        .putParam("source_section", sourceSection)
                        .putParam("show_slug", show?.slug)
                        .putParam("plan_id", plan.id)
                        .putParam("category_slug", category?.slug)
                        .log()
                    val couponLayout = discountContainer
                    // A trial price title takes precedence over the discounted price and also
                    // hides the discount tag. Otherwise the discounted price is formatted through
                    // the string_rs resource.
                    if (plan.trialPriceTitle != null) {
                        planPriceText.text = plan.trialPriceTitle
                        planDiscountTag.visibility = View.GONE
                    } else {
                        planPriceText.text = getString(
                            R.string.string_rs,
                            plan.discountedPrice?.toString()
                        )
                    }
                    // A null discount counts as 0, which hides the original price row and the
                    // coupon layout.
                    val discountPercentage =
                        plan.discountPercentage ?: 0
                    // For example, a plan with discountPercentage 25 shows its original price
                    // struck through and passes "25%" to plan_discount_off. A plan with 0 or null
                    // shows neither.
                    if (discountPercentage > 0) {
                        originalPrice?.text = getString(
                            R.string.string_rs,
                            plan.originalPrice?.toString()
                        )
                        originalPrice?.apply {
                            // The strike-through flag is ORed in, so setting it again keeps the
                            // other paint flags and changes nothing.
                            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            visibility = View.VISIBLE
                        }
                        planDiscountPercent?.text = getString(
                            R.string.plan_discount_off,
                            plan.discountPercentage?.toString() + '%'
                        )
                        couponLayout?.visibility = View.VISIBLE
                    } else {
                        couponLayout?.visibility = View.GONE
                    }
                    // Duration, CTA text and section visibility are set for every plan, whichever
                    // price branch ran.
                    planDurationText?.text = plan.durationText
                    planCtaText?.text = plan.cta
                    planSection?.visibility = View.VISIBLE

                    if ("com.example.android".contains("arivu")) {
                        planDiscountTag?.visibility = View.GONE
                    } else if ("com.example.android".contains("bolo")) {
                        planDiscountTag?.visibility = View.GONE
                    }

                    // Tapping the plan card fires action 4. No listener is set when there is no
                    // plan.
                    planCard.setOnClickListener(
                        ShowActionClickListener(this@ShowDetailFragment, 4)
                    )
                } else {
                    planSection?.visibility = View.GONE
                }
                // The shimmer is hidden only after the header and plan are bound. Later pages skip
                // this block and never touch the shimmer.
                setShimmerVisible(false)
            }

            // A null or empty page appends nothing and leaves series unchanged.
            val list = response.seriesList
            if (!list.isNullOrEmpty()) {
                // This fallback applies only when continueSeries gave nothing. For example, if
                // continueSeries is null and the page holds [A, B], then series becomes A. Later
                // pages find series already set and leave it alone.
                if (series == null) {
                    series = list[0]
                }
                // The cast needs seriesList to be an ArrayList at runtime. A different List
                // implementation throws ClassCastException. The page's hasMore flag and size go to
                // the adapter together with the items.
                adapter?.addPage(list as ArrayList<Any>, response.hasMore, list.size)
            }
        }
        // Runs even when binding is null, as long as the fragment is still added.
        loadTracker.stopReadyTrace("success")
    }

    /**
     * Also returns early when detached, so no trace is stopped in that case. The code argument is
     * not used.
     */
    override fun onLoadError(code: Int, message: String) {
        if (!isAdded) return
        // The empty state is set only while the list holds no items. The ready trace is
        // stopped as a failure either way.
        if ((adapter?.items?.size ?: 0) == 0) {
            // The server's message is shown as the empty-state title, and the shimmer is hidden so
            // the message can be seen.
            binding?.tvEmptyStates?.setEmptyStateTitleV2(message)
            setShimmerVisible(false)
        }
        loadTracker.stopReadyTrace("failure")
    }

    /**
     * newInstance is the way to create the fragment with its arguments. onViewCreated reads the
     * same keys it writes.
     */
    companion object Factory {
        /**
         * Not used in this code. It is available as the fragment's tag.
         */
        const val TAG = "ShowDetailFragment"

        /**
         * show is required because onViewCreated needs its slug to start the load. The other three
         * parameters are optional and default to null.
         */
        fun newInstance(
            show: Show,
            sourceScreen: String? = null,
            sourceSection: String? = null,
            category: Category? = null,
        ): ShowDetailFragment {
            return ShowDetailFragment()
                .also {
                    // The arguments are set on the new instance before it is returned, so they are
                    // in place before onViewCreated reads them.
                    it.arguments = Bundle().apply {
                        putParcelable("show", show)
                        // Source strings are stored only when AppUtils.hasText accepts them.
                        // Otherwise their keys stay absent and the matching fields remain null.
                        if (AppUtils.hasText(sourceScreen))
                            putString("source_screen", sourceScreen)
                        if (AppUtils.hasText(sourceSection))
                            putString("source_section", sourceSection)
                        // The category is stored only when it is non-null, which leaves
                        // category_slug null in analytics otherwise.
                        if (category != null) {
                            putParcelable("category", category)
                        }
                    }
                }
        }
    }
}
