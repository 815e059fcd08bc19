/*
 * Renders each ShowActionState onto the ShowDetailFragment's binding. Error and loading states
 * drive the shimmer placeholder, and a success fills the header, follow button, plan call to
 * action and list. A success also stores show, restartPopup, subscribed and premiumPlan on the
 * fragment, which ShowItemClickListener then reads. Nothing happens while binding is null, and the
 * scroll listener is attached only once, guarded by isAttached.
 */
package app.showdetail

import android.view.View
import app.listeners.ClickDispatcher
import app.listeners.SpacingItemDecoration
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader
import app.ui.gone
import app.ui.show
import app.util.AppUtils
import com.elsator.android.R

suspend fun ShowDetailFragment.collectShowState(state: ShowActionState) {
        binding?.apply {
            // Both click listeners are replaced on every state, including loading and error.
            btnShareShow.setOnClickListener(ShowDetailClickListener(this@collectShowState, 1))
            followShowLayout.setOnClickListener(ClickDispatcher(this@collectShowState, this))

            when (state) {
                is ShowActionState.ErrorState -> {
                    // The error message is shown in the placeholder; the header and list stay as
                    // they were.
                    shimmerPlaceholder.setEmptyStateTitleV2(state.message)

                }

                ShowActionState.LoadingState -> {
                    shimmerPlaceholder.showProgress()
                }

                is ShowActionState.ShowFollowUpdate -> Unit

                is ShowActionState.SuccessState -> {
                    // Cleared on any success, even one without show details.
                    isFirstLoad = false


                    // The header is updated only when the response carries show details, so a
                    // later page without them leaves the header untouched.
                    state.show.getShowDetails()?.show
                        ?.let { currentShow ->

                            this@collectShowState.show = currentShow
                            // ShowItemClickListener uses this to decide between the paywall dialog
                            // and the locked-series flow.
                            restartPopup = state.show.getRestartMandatePopup()
                            subscribed = state.show.getListPlansOnCta()

                            shimmerPlaceholder.hide()
                            appBar.show()
                            ImageLoader.loadWithDrawable(
                                showImg, currentShow.image
                            )

                            tvShowName.text = currentShow.title
                            tvToolbarTitle.text = currentShow.title

                            val followersCount = currentShow.followers
                            val episodesCount = currentShow.episodeCount

                            // Zero or null followers hides both the count and the divider;
                            // otherwise a count such as 1500 selects the plural form and is
                            // formatted by AppUtils.formatCount with 0 decimals.
                            if (followersCount != null && followersCount != 0) {
                                showFollowers.text =
                                    resources.getQuantityString(
                                        R.plurals.show_listing__v1_likes,
                                        followersCount,
                                        AppUtils.formatCount(followersCount.toDouble(), 0)
                                    )
                            } else {
                                showFollowers.gone()
                                divider.gone()
                            }

                            // Only a null count hides the view; zero still gets a plural text.
                            if (episodesCount == null) {
                                episodeCount.gone()
                            } else {
                                episodeCount.text =
                                    resources.getQuantityString(
                                        R.plurals.show_listing__v2_follower_count,
                                        episodesCount, episodesCount
                                    )
                            }


                            AnalyticsLogger.newEvent("show")
                            .putParam("status", "screen_viewed")
                            .putParam("show_slug", showData?.showSlug)
                            .putParam("screen", "show")
                            .putParam("category_id", showData?.category?.id)
                            .putParam("category_slug", showData?.category?.slug)
                            .log()


                            // A null isFollowed is shown as not followed.
                            if (currentShow.isFollowed == true) {
                                actionFollowShow.text = "Following"
                                actionFollowShow.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_following_icon,
                                    0, 0, 0)
                            } else {
                                actionFollowShow.text = "Follow Show"
                                actionFollowShow.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_following_icon_not_follow,
                                    0, 0, 0)
                            }

                        }
                    //region plan
                    state.show.getPlan()?.let {
                        // The plan layout is made visible only when the plan has ctaData; this
                        // block never hides it.
                        it.ctaData?.let { cta ->
                            planLayout.visibility = View.VISIBLE


                            AnalyticsLogger
                                .newEvent("payment_funnel")
                                .putParam("status", "viewed")
                                .putParam("screen", "show_cta")
                                .putParam("source_screen", showData?.sourceScreen)
                                .putParam("source_section", showData?.sourceSection)
                                .putParam("coupon_code", it.appliedCouponCode)
                                .putParam("plan_id", it.id)
                                .log()
                            tvBtnStart.text = cta.title
                            // The free-trial label is hidden when the CTA has no duration text.
                            if (cta.durationText != null) {
                                tvFreeTrial.let { tv ->
                                    tv.text = cta.durationText
                                    tv.visibility = View.VISIBLE
                                }
                            } else {
                                tvFreeTrial.visibility = View.GONE
                            }
                        }

                        // Replace the existing item decoration, if any
                        val rv = recyclerView
                        // The first decoration is swapped for one with spacing_16 and spacing_48
                        // values only when a decoration already exists; otherwise none is added.
                        if (rv.itemDecorationCount > 0) {
                            rv.removeItemDecorationAt(0)
                            rv.addItemDecoration(
                                SpacingItemDecoration(
                                    0,
                                    resources.getDimensionPixelSize(R.dimen.spacing_16),
                                    0,
                                    0,
                                    resources.getDimensionPixelSize(R.dimen.spacing_48),
                                    0
                                )
                            )
                        }


                    }
                    // Assigned even when null, which clears a plan kept from an earlier response.
                    premiumPlan = state.show.getPlan()

                    //endregion




                    val items = state.show.getItems()
                    if (!items.isNullOrEmpty()) {

                        // For "all_series" (any letter case), only the first item is used, as a
                        // payload to rebind the row at lastBoundPosition instead of appending.
                        if (state.type.equals("all_series", true)) {
                            val data = items[0]
                            adapter?.apply {
                                notifyItemChanged(lastBoundPosition, data)
                            }

                        } else {
                            // Other types append the page, and getHasMore tells the adapter
                            // whether more pages follow.
                            adapter?.appendItems(items, state.show.getHasMore())

                        }
                    } else {
                        // The empty message appears only when the adapter exists and holds no
                        // items; a null adapter gives a null size, so nothing is shown.
                        if (adapter?.items?.size == 0) {
                            shimmerPlaceholder.setEmptyStateTitleV2(getString(R.string.app__error_no_results_found))

                        }
                    }


                    // Registered once, and kept in scrollListener so later successes do not add
                    // duplicate listeners.
                    if (!isAttached) {
                        isAttached = true
                        recyclerView.viewTreeObserver?.addOnScrollChangedListener(
                            ScrollChangeListener(this, this@collectShowState).also { scrollListener = it }
                        )
                    }
                }
            }
        }
    }
