/*
 * Builds the rows of a premium renewal screen from the mixed list in items. Each NonPremiumItem
 * picks its row layout from the first of its fields that is non-null, and anything else falls to
 * the support form type 6. getItemViewType turns an item into a number from 1 to 13,
 * onCreateViewHolder inflates that number's layout and wraps it in a PremiumViewHolder, and
 * onBindViewHolder fills the views after checking which binding class the holder holds. Binding
 * the plans row stores its position in currentPosition, which updatePlans later uses to swap plans
 * and redraw only that row. The coupon box is redrawn from selectedPlan on every bind, a
 * "highlight_coupon" payload pulses it without a full rebind, and onViewRecycled cancels whatever
 * timer or posted runnable a holder still carries.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.animation.playAnimation
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.NonPremiumItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import helpers.ExtraViews
import databinding.BenefitsListBinding
import databinding.CouponSectionBinding
import app.databinding.DialogInputBinding
import app.databinding.IncludeItemBinding
import app.databinding.InputFormBinding
import app.databinding.ItemContentBinding
import databinding.LockedBenefitsListBinding
import app.databinding.PagerBinding
import app.databinding.PagerBinding2
import databinding.PlanPopupBinding
import databinding.PostPreLearningBinding
import app.databinding.RecyclerLayoutBinding
import app.databinding.RecyclerTitleBinding
import app.databinding.RecyclerWithTitleBinding
import databinding.RenewalCardBinding
import app.listeners.ShowAllClickListener
import app.listeners.ItemFocusChangeListener
import app.listeners.PremiumBenefitsHtmlAdapter
import app.listeners.PremiumPopupClickListener
import app.listeners.SearchEditorActionListener
import app.listeners.SendMessageClickListener
import app.renewal.RenewalActionHandler
import app.prebook.UserClickListener
import app.ui.GridSpacingItemDecoration
import app.tracking.ImageLoader
import app.tracking.RemoteConfigManager

/**
 * The handler passed in is stored as the PremiumAdapterListener that rows report to, so its type
 * has to implement that interface for the assignment to compile. The activity is kept only as a
 * plain Context for inflating, loading resources and building child adapters.
 */
class PremiumPlanAdapter(context: FragmentActivity, listener: RenewalActionHandler) :
    RecyclerView.Adapter<PremiumPlanAdapter.PremiumViewHolder>() {

    /**
     * Only read here, never assigned in this class. On each plans-row bind it picks one of three
     * coupon states: a valid coupon, a code that is present but not valid, or no code. When it is
     * null, the row shows the empty coupon input.
     */
    var selectedPlan: PremiumItemPlan? = null
    val context: Context = context
    val listener: PremiumAdapterListener = listener
    /**
     * Fixed at "renewal". Bind compares against it, and the "renewal" value swaps in the renewal
     * banner images on the card row.
     */
    val source = "renewal"
    /**
     * Entries are NonPremiumItem rows or an Int for the support form. The field is public and
     * mutable, and changing it does not notify the RecyclerView, so whoever edits it must call the
     * matching notify method afterwards.
     */
    @JvmField val items = ArrayList<Any>()
    /**
     * Index of the row holding the plan grid. It starts at 1 and is overwritten each time a plans
     * row binds, so calling updatePlans before the first such bind targets index 1.
     */
    var currentPosition = 1

    /** What the rows report to the screen: a coupon typed or picked, a series or creator tapped, a coupon removed. */
    interface PremiumAdapterListener {
        fun onCouponSelected(coupon: Any?)
        fun onItemSelected(item: Any?)
        fun onCouponRemoved()
        /** The coupon field of the row at [position] took focus; nothing needs to follow by default. */
        fun onItemFocused(position: Int) {}
    }

    /**
     * Holds the per-row resources that outlive a single bind, so that onViewRecycled and the next
     * bind can release them. The binding is kept as the general ViewBinding type, and
     * onBindViewHolder checks its concrete class before using any view.
     */
    class PremiumViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var countDownTimer: CountDownTimer? = null
        /**
         * Posts to the main looper, so any runnable queued through it runs on the UI thread.
         */
        val handler = Handler(Looper.getMainLooper())
        /**
         * Kept so that onViewRecycled can remove the runnable with removeCallbacks before the
         * holder is reused.
         */
        var pendingRunnable: Runnable? = null
        /**
         * The postPreBanner bind unregisters this callback before registering a new one, so a
         * reused pager never carries callbacks from earlier rows.
         */
        var pageCallback: ViewPager2.OnPageChangeCallback? = null
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Fields are tested in a fixed order, and the first non-null one wins. An item with both
     * banner and plans set is type 7, and one with benefits and couponTimer set is type 11,
     * because couponTimer is tested last. Each number returned must match a branch in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        if (items[position] is NonPremiumItem) {
            val item = items[position] as NonPremiumItem
            if (item.banner != null) {
                return 7
            } else if (item.plans != null) {
                return 1
            } else if (item.seriesItem != null) {
                return 2
            } else if (item.creatorItem != null) {
                return 3
            } else if (item.userItem != null) {
                return 4
            } else if (item.faq != null) {
                return 5
            } else if (item.faq != null) {
                return 5
            } else if (item.postPreBanner != null) {
                return 9
            } else if (item.postPreLearning != null) {
                return 10
            } else if (item.benefits != null && item.benefits?.isLockedSeries == true) {
                return 13
            } else if (item.benefits != null) {
                return 11
            } else if (item.categoriesPopup != null) {
                return 12
            } else if (item.couponTimer != null) {
                return 8
            }
        }
        // Reached by any item that is not a NonPremiumItem and by a NonPremiumItem whose fields
        // are all null. Both get the support-form layout, which onBindViewHolder fills only when
        // the item is the Int 6.
        return 6
    }


    /**
     * Patches the plan list of the row at currentPosition and redraws just that row. A single plan
     * is matched by id and replaced in place; for example, current plans [A id 3, B id 5] updated
     * with [B' id 5] become [A, B']. Zero or several plans replace the whole list, so an empty
     * input empties the grid. Any exception, such as a wrong item type or an immutable list, is
     * printed and swallowed, and no notify is sent.
     */
    fun updatePlans(plans: List<PremiumItemPlan>) {
        try {
            val size = plans.size
            if (size == 1) {
                // Replace the plan with the same ID in the current list without creating a new list
                val updatedPlan = plans[0]
                // The cast requires the item at currentPosition to be a NonPremiumItem; any other
                // entry throws into the catch below.
                val currentPlan = items[currentPosition] as NonPremiumItem
                val indices = currentPlan.plans?.indices
                // When the row has no plans list, the !! throws and the catch skips the update. If
                // no id matches, nothing is replaced, but the row is still notified.
                for (planIndex in indices!!) {
                    if (currentPlan.plans?.get(planIndex)?.id == updatedPlan.id) {
                        (currentPlan.plans!! as MutableList<PremiumItemPlan>)[planIndex] = updatedPlan
                    }
                }
                // Only the plans row is redrawn, which rebuilds its PlanAdapter from the
                // now-patched list.
                notifyItemChanged(currentPosition)
            } else {
                (items[currentPosition] as NonPremiumItem).plans = plans
                notifyItemChanged(currentPosition)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * This does not test the fields in the same order as getItemViewType. Here categoriesPopup
     * comes before benefits. Each branch checks
     * the binding class before touching views, so an item whose type and branch disagree is left
     * unbound instead of crashing.
     */
    override fun onBindViewHolder(holder: PremiumViewHolder, position: Int) {
        // Each branch below mirrors one view type. A NonPremiumItem is handled according to which
        // of its fields is set, and the Int 6 gets the support form.
        val item = items[position]
        val source = source
        val context = context
        if (item is NonPremiumItem) {
            // A non-null banner sends the item to the card branch at the end. Every other field is
            // examined only when banner is null.
            if (item.banner == null) {
                if (item.plans != null) {
                    // Recorded so that updatePlans can later find and refresh this row without
                    // searching items.
                    currentPosition = position
                    val binding = holder.binding
                    if (binding is DialogInputBinding) {
                        // A non-blank title replaces the default header. When it is blank, both
                        // views are left as they were.
                        if (!item.benefitsTitle.isNullOrBlank()) {
                            binding.tvBenefitsTitle.text = item.benefitsTitle
                            binding.tvBenefitsTitle.visibility = View.VISIBLE
                            binding.defaultHeader.visibility = View.GONE
                        }

                        // Each bind adds exactly one spacing decoration, so removing the one at
                        // index 0 first keeps the count at one instead of growing the gaps with
                        // every rebind.
                        if (binding.rvPlans.itemDecorationCount > 0) {
                            binding.rvPlans.removeItemDecorationAt(0)
                        }
                        // One column per plan, in a single row: three plans give three columns,
                        // and an empty list still gives one column because of coerceAtLeast. Plans
                        // is non-null in this branch, so spanCount is non-null for the !! below.
                        val spanCount = item.plans?.size?.coerceAtLeast(1)
                        // A fresh PlanAdapter is built on every bind. The cast requires the plans
                        // list to be mutable at runtime, the same list updatePlans edits in place.
                        val adapter = PlanAdapter(context, item.plans!! as MutableList<PremiumItemPlan>)
                        binding.rvPlans.adapter = adapter
                        binding.rvPlans.visibility = View.VISIBLE
                        binding.rvPlans.layoutManager =
                            WrapContentGridLayoutManager(context, spanCount!!, 0)
                        // The gap between grid cells comes from a dimension resource, already
                        // converted to pixels.
                        val spacing = context.resources?.getDimensionPixelSize(R.dimen.upi_grid_spacing)

                        binding.rvPlans.addItemDecoration(
                            GridSpacingItemDecoration(null, spanCount, spacing!!, false)
                        )

                        // The grid's selection callback gets this adapter and the row's item.
                        adapter.planListener = PlanSelectListener(
                            this, item
                        )

                        // The title and the coupon caption, button and detail text are all set to
                        // white on each bind, so a recycled holder ends up with the same colours.
                        val textColor = "#ffffff"
                        binding.tvBenefitsTitle.setTextColor(Color.parseColor(textColor))
                        binding.couponLayout.searchIcon.setImageResource(R.drawable.ic_coupon_renewal)
                        binding.couponLayout.captionText.setTextColor(Color.parseColor(textColor))
                        binding.couponLayout.applyButton.setTextColor(Color.parseColor(textColor))
                        binding.couponLayout.detailText.setTextColor(Color.parseColor(textColor))

                        // Valid coupon: only the applied-coupon frame is shown, with the code as
                        // its caption and the saving below it.
                        if (selectedPlan?.isCouponValid == true) {
                            // Applied Coupon Code
                            binding.couponLayout.thirdLayout.visibility = View.GONE
                            binding.couponLayout.frameContainer.visibility = View.VISIBLE
                            binding.couponLayout.secondLayout.visibility = View.GONE
                            binding.couponLayout.titleText.visibility = View.VISIBLE
                            binding.couponLayout.captionText.text = selectedPlan?.appliedCouponCode
                            binding.couponLayout.resultsList.visibility = View.GONE
                            // The saving is the original price minus the discounted price: 499 and
                            // 399 give 100, which is formatted into coupon_savings_text.
                            val diff =
                                selectedPlan?.originalPrice?.minus(selectedPlan?.discountedPrice!!)
                            binding.couponLayout.detailText.text =
                                context.getString(R.string.coupon_savings_text, "$diff")
                        } else {
                            // A code is present but not valid: the second layout shows that code,
                            // and the input and coupon list are hidden.
                            if (!selectedPlan?.appliedCouponCode.isNullOrEmpty()) {
                                binding.couponLayout.thirdLayout.visibility = View.GONE
                                binding.couponLayout.frameContainer.visibility = View.GONE
                                binding.couponLayout.secondLayout.visibility = View.VISIBLE
                                binding.couponLayout.titleText.visibility = View.VISIBLE
                                binding.couponLayout.actionText.text = selectedPlan?.appliedCouponCode
                                binding.couponLayout.resultsList.visibility = View.GONE
                            } else {
                                // Apply Coupon
                                binding.couponLayout.searchInput.setText("")
                                binding.couponLayout.thirdLayout.visibility = View.VISIBLE
                                binding.couponLayout.frameContainer.visibility = View.GONE
                                binding.couponLayout.secondLayout.visibility = View.GONE
                                binding.couponLayout.titleText.visibility = View.GONE
                                binding.couponLayout.captionText.text =
                                    binding.couponLayout.searchInput.text.toString()
                                binding.couponLayout.resultsList.visibility = View.VISIBLE

                                // The focus listener is given the holder as well as the adapter,
                                // so it can refer to this row.
                                binding.couponLayout.searchInput.onFocusChangeListener =
                                    ItemFocusChangeListener(
                                        this, holder
                                    )

                                // Action Listener
                                binding.couponLayout.searchInput.setOnEditorActionListener(
                                    SearchEditorActionListener(binding, this)
                                )

                                // Suggested coupons come from the selected plan and are shown as a
                                // horizontal strip only when there is at least one. Otherwise the
                                // list is hidden again even though it was made visible above.
                                val coupons = selectedPlan?.coupons
                                Log.d("coupons Size", "${coupons?.size ?: 0} ---")
                                if (!coupons.isNullOrEmpty()) {
                                    val couponAdapter =
                                        CouponAdapter(null, coupons, context)
                                    binding.couponLayout.resultsList.adapter = couponAdapter
                                    binding.couponLayout.resultsList.visibility = View.VISIBLE
                                    binding.couponLayout.resultsList.layoutManager = LinearLayoutManager(
                                        context, LinearLayoutManager.HORIZONTAL, false
                                    )
                                    // Taps on a suggested coupon go through CouponClickForwarder,
                                    // which holds this adapter.
                                    couponAdapter.listener = CouponClickForwarder(this)
                                } else {
                                    binding.couponLayout.resultsList.visibility = View.GONE
                                }
                            }
                        }

                        // The apply button is wired in all three coupon states, with the binding,
                        // this adapter and the number 10.
                        binding.couponLayout.applyButton.setOnClickListener(
                            ShowAllClickListener(binding, this, 10)
                        )

                        // The title and subtitle pass 0 and 1, and the card row uses 2 to 6, so
                        // each clickable view hands PremiumPopupClickListener its own number.
                        binding.couponLayout.titleText.setOnClickListener(
                            PremiumPopupClickListener(this, 0)
                        )
                        binding.couponLayout.subtitleText.setOnClickListener(
                            PremiumPopupClickListener(this, 1)
                        )
                    }
                } else if (item.seriesItem != null) {
                    // Series row: a new SeriesAdapter4 is filled with the whole series list as a
                    // single page, with the list size as its count. The cast requires that list to
                    // be an ArrayList at runtime.
                    val binding = holder.binding
                    if (binding is RecyclerLayoutBinding) {
                        binding.emptyTxt.text = item.seriesItem?.title
                        val listener =
                            SeriesClickForwarderB(
                                this, holder
                            )
                        val adapter: BaseListAdapter<Any, *> =
                            SeriesAdapter4(context, listener)
                        adapter.addPage(
                            item.seriesItem?.seriesList as ArrayList<Any>,
                            false,
                            item.seriesItem?.seriesList?.size ?: 0
                        )
                        val seriesRecyclerView = binding.recycler
                        // The recycler is nullable in this binding, so every call on it is skipped
                        // when the view is absent. The adapter is set before reload, so reload
                        // acts on the new data.
                        seriesRecyclerView?.layoutManager =
                            LinearLayoutManager(
                                context, LinearLayoutManager.HORIZONTAL, false
                            )
                        seriesRecyclerView?.setSourceScreen("premium_screen")
                        // The section index is the holder's absolute position at bind time, so it
                        // changes if the row moves.
                        seriesRecyclerView?.setSectionIndex(holder.absoluteAdapterPosition)
                        seriesRecyclerView?.adapter = adapter
                        seriesRecyclerView?.reload()
                    }
                } else if (item.creatorItem != null) {
                    // Creator row: built like the series row, with a horizontal list filled in one
                    // page and tagged with the same source screen and section index.
                    val binding = holder.binding
                    if (binding is RecyclerWithTitleBinding) {
                        binding.emptyTxt.text = item.creatorItem?.title
                        val creatorClickListener = UserClickForwarder(
                            this,
                            holder
                        )
                        val adapter: BaseListAdapter<Any, *> =
                            CreatorAdapter(context, creatorClickListener)
                        adapter.addPage(
                            item.creatorItem?.creatorList as ArrayList<Any>,
                            false,
                            item.creatorItem?.creatorList?.size ?: 0
                        )
                        val creatorRecyclerView = binding.recycler
                        creatorRecyclerView?.layoutManager =
                            LinearLayoutManager(
                                context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                        creatorRecyclerView?.setSourceScreen("premium_screen")
                        creatorRecyclerView?.setSectionIndex(holder.absoluteAdapterPosition)
                        creatorRecyclerView?.adapter = adapter
                        creatorRecyclerView?.reload()
                    }
                } else if (item.userItem != null) {
                    val binding = holder.binding
                    // Review pager: a users list is required, since the !! throws on null. It
                    // cycles and auto-scrolls, and existing page listeners are cleared before this
                    // row's listener is added, so rebinding does not stack them.
                    if (binding is PagerBinding2) {
                        val users = item.userItem?.userList
                        val adapter = UserReviewsPagerAdapter(context, users!!, UserClickListener())
                        binding.titleText.text = item.userItem?.title
                        val viewPager = binding.pager
                        viewPager.adapter = adapter
                        viewPager.setCycle(true)
                        viewPager.startAutoScroll()
                        viewPager.clearOnPageChangeListeners()
                        viewPager.addOnPageChangeListener(UserPageChangeListener(item))
                        // The indicator is attached after the adapter is set, so it sees this
                        // row's page count.
                        binding.indicator.setViewPager(viewPager)
                    }
                } else if (item.faq != null) {
                    val binding = holder.binding
                    // FAQ row: a vertical list filled with the whole FAQ list as one page, tagged
                    // with the source screen and section index like the horizontal rows.
                    if (binding is RecyclerTitleBinding) {
                        binding.title.text = item.faq?.title
                        val adapter: BaseListAdapter<Any, *> =
                            PremiumQnaAdapter(context, PremiumQnAListener())
                        adapter.addPage(
                            item.faq?.faqList as ArrayList<Any>,
                            false,
                            item.faq?.faqList?.size ?: 0
                        )
                        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        val faqRecyclerView = binding.recyclerview
                        faqRecyclerView.layoutManager = manager
                        faqRecyclerView.setSourceScreen("premium_screen")
                        faqRecyclerView.setSectionIndex(holder.absoluteAdapterPosition)
                        faqRecyclerView.adapter = adapter
                        faqRecyclerView.reload()
                    }
                } else if (item.postPreBanner != null) {
                    val binding = holder.binding
                    // Banner carousel: banners is required, because the !! throws on null. The
                    // adapter is built with the pager's own context rather than the adapter's
                    // stored context.
                    if (binding is PagerBinding) {
                        binding.tvTitle.text = item.postPreBanner?.title
                        binding.tvDescription.text = item.postPreBanner?.subTitle
                        val viewPager = binding.viewPager
                        val pagerContext = viewPager.context
                        viewPager.adapter = MixedBannerAdapter(pagerContext, item.postPreBanner?.banners!!)
                        // The previous callback stored on the holder is removed before the new one
                        // is registered and stored, so exactly one callback stays attached per
                        // pager.
                        holder.pageCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
                        val pageCallback = CarouselPageChangeCallback(holder, binding)
                        holder.pageCallback = pageCallback
                        viewPager.registerOnPageChangeCallback(pageCallback)
                    }
                } else if (item.postPreLearning != null) {
                    val binding = holder.binding
                    // Indexes 0, 1 and 2 of categories are read directly, so a non-null list needs
                    // at least three entries or get throws. A null list leaves those texts and
                    // images null.
                    if (binding is PostPreLearningBinding) {
                        binding.tvTitle.text = item.postPreLearning?.title
                        binding.tvSubtitle.text = item.postPreLearning?.time
                        binding.tvCat1.text = item.postPreLearning?.categories?.get(0)?.title
                        binding.tvCat2.text = item.postPreLearning?.categories?.get(1)?.title
                        binding.tvCat3.text = item.postPreLearning?.categories?.get(2)?.title
                        ImageLoader.loadImage(binding.ivImage, item.postPreLearning?.icon)
                        ImageLoader.loadImage(
                            binding.ivCat1, item.postPreLearning?.categories?.get(0)?.icon
                        )
                        ImageLoader.loadImage(
                            binding.ivCat2, item.postPreLearning?.categories?.get(1)?.icon
                        )
                        ImageLoader.loadImage(
                            binding.ivCat3, item.postPreLearning?.categories?.get(2)?.icon
                        )
                    }
                } else if (item.categoriesPopup != null) {
                    val binding = holder.binding
                    // Popup row: title, subtitle, bottom text and one image, with no listeners
                    // attached here.
                    if (binding is PlanPopupBinding) {
                        binding.tvTitle.text = item.categoriesPopup?.title
                        binding.tvSubtitle.text = item.categoriesPopup?.subTitle
                        binding.tvDescription.text = item.categoriesPopup?.bottomText
                        ImageLoader.loadImage(binding.ivCategory, item.categoriesPopup?.image)
                    }
                } else if (item.benefits != null) {
                    // Both checks run, and only the one matching the holder's binding class does
                    // anything. Type 11 gets the plain list, and type 13 gets the same content
                    // dimmed to 60 percent. benefitsList is required and copied into a new mutable
                    // list for the child adapter.
                    val binding = holder.binding
                    if (binding is BenefitsListBinding) {
                        binding.tv.text = item.benefits?.title
                        val adapter = PremiumBenefitsHtmlAdapter(context, item.benefits?.benefitsList!!.toMutableList())
                        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        binding.recyclerView.layoutManager = manager
                        binding.recyclerView.adapter = adapter
                    }
                    val lockedBinding = holder.binding
                    if (lockedBinding is LockedBenefitsListBinding) {
                        lockedBinding.tv.text = item.benefits?.title
                        val adapter = PremiumBenefitsHtmlAdapter(context, item.benefits?.benefitsList!!.toMutableList())
                        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        lockedBinding.recyclerView.layoutManager = manager
                        lockedBinding.recyclerView.adapter = adapter
                        // Only the locked variant sets alpha, so the dimming belongs to the
                        // LockedBenefitsListBinding layout alone.
                        lockedBinding.recyclerView.alpha = 0.6f
                    }
                }
            } else {
                val binding = holder.binding
                if (binding is ItemContentBinding) {
                    // With source fixed at "renewal", the renewal banner images are set before the
                    // selection state.
                    if (source == "renewal") {
                        binding.item.ivBannerTop.setImageResource(R.drawable.renewal_banner_top)
                        binding.item.ivBannerBottom.setImageResource(R.drawable.renewal_banner_bottom)
                    }
                    // Selection swaps the unselected icon for the selected layout. These two views
                    // are nullable in the card binding, so either may be missing.
                    if (item.isSelected == true) {
                        binding.item.ivUnselected?.visibility = View.GONE
                        binding.item.selectedLayout?.visibility = View.VISIBLE
                    } else {
                        binding.item.ivUnselected?.visibility = View.VISIBLE
                        binding.item.selectedLayout?.visibility = View.GONE
                    }
                    // Checked hides the unchecked icon with INVISIBLE, which keeps its space,
                    // while unchecked hides the checked icon with GONE.
                    if (item.isChecked == true) {
                        binding.item.ivChecked.visibility = View.VISIBLE
                        binding.item.ivUnchecked.visibility = View.INVISIBLE
                    } else {
                        binding.item.ivChecked.visibility = View.GONE
                        binding.item.ivUnchecked.visibility = View.VISIBLE
                    }
                    // Category images load only when a URL is present. Otherwise the image view
                    // keeps whatever it showed before.
                    if (item.leftCategoryImage != null) {
                        ImageLoader.loadImage(binding.item.ivTechnology, item.leftCategoryImage)
                    }
                    if (item.rightCategoryImage != null) {
                        ImageLoader.loadImage(binding.item.ivFinance, item.rightCategoryImage)
                    }
                    // The three banners and the two check icons pass 2 to 6, following the 0 and 1
                    // used by the coupon title and subtitle.
                    binding.item.ivBannerTop.setOnClickListener(PremiumPopupClickListener(this, 2))
                    val card = binding.item
                    card.ivBannerCenter.setOnClickListener(PremiumPopupClickListener(this, 3))
                    card.ivBannerBottom.setOnClickListener(PremiumPopupClickListener(this, 4))
                    card.ivUnchecked.setOnClickListener(PremiumPopupClickListener(this, 5))
                    card.ivChecked.setOnClickListener(PremiumPopupClickListener(this, 6))
                }
            }
        } else if (item is Int && item == 6) {
            val binding = holder.binding
            // Support form: the submit button and the helper text share SendMessageClickListener,
            // told apart by 0 and 1.
            if (binding is InputFormBinding) {
                if (source == "locked_series") {
                    binding.buttonLayout.visibility = View.GONE
                }
                binding.submitButton.setOnClickListener(SendMessageClickListener(binding, this, 0))
                val string = context.getString(R.string.premium_support_helper_text)
                // The support address comes from remote config under "premium_support_mail" and is
                // put into the string resource's format slot.
                val text = String.format(string, RemoteConfigManager.getString("premium_support_mail"))
                // Flag 0 is the legacy HTML mode, which turns markup in the formatted text into
                // spans for the TextView.
                val spanned = HtmlCompat.fromHtml(text, 0)
                binding.helperText.text = spanned
                binding.helperText.setOnClickListener(SendMessageClickListener(binding, this, 1))
            }
        }
    }

    /**
     * Layout types 2, 3, 4, 5, 6 and 13 use generated bind calls and fall through to the return at
     * the end. Types 1 and 7 to 12 look up each required child by hand and either return the
     * holder from inside the run block or throw. Any other number is handed to ExtraViews.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PremiumViewHolder {
        // Layouts bound by hand report the first required view that is missing
        val binding: ViewBinding = when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_input, parent, false)
                // Set before each lookup, so when a lookup fails it still holds the id that was
                // not found.
                var missingId = 0
                // return@bind only leaves the run block, which leads to the throw below. The plain
                // return inside exits onCreateViewHolder with a finished holder.
                run bind@{
                    missingId = R.id.coupon_layout
                    val couponView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
                    val couponLayout = CouponSectionBinding.bind(couponView)
                    missingId = R.id.plans_header
                    // Lookups whose result is discarded only prove that the view exists, and they
                    // fail the same way as the others.
                    ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
                    missingId = R.id.plans_list
                    val plansList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind
                    missingId = R.id.separator
                    val overlay = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
                    missingId = R.id.first_row
                    val firstRow = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
                    missingId = R.id.quality_title_row
                    val secondRow = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
                    missingId = R.id.first_text
                    val firstText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.plans_text_2
                    ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.plans_text_3
                    ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.plans_text_4
                    ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.second_text
                    val secondText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.plans_text_6
                    ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    // DialogInputBinding is built with eight of the views: root, coupon section,
                    // plan list, separator, both rows and both texts.
                    return PremiumViewHolder(
                        DialogInputBinding(
                            view as ConstraintLayout, couponLayout, plansList, overlay,
                            firstRow, secondRow, firstText, secondText
                        )
                    )
                }
                // getResourceName gives the full resource name, which makes the exception say
                // which view the layout lacks.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            2 -> {
                RecyclerLayoutBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.recycler_layout, parent, false)
                )
            }

            3 -> {
                RecyclerWithTitleBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.recycler_with_title, parent, false)
                )
            }

            4 -> {
                PagerBinding2.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.pager2, parent, false),
                )
            }

            5 -> {
                RecyclerTitleBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.recycler_title, parent, false)
                )
            }

            6 -> {
                InputFormBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.input_form, parent, false)
                )
            }

            7 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_content, parent, false)
                var missingId = 0
                run bind@{
                    missingId = R.id.header_layout
                    ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
                    // The root is taken as a ConstraintLayout once the header is found. The
                    // toolbar and the included card are checked after that.
                    val layout = view as ConstraintLayout
                    missingId = R.id.toolbar_layout
                    ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
                    missingId = R.id.renewal_card_include
                    val cardView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
                    // The included renewal card has its own missing-id tracker, so a failure
                    // inside it reports the card's child and not an id from the outer layout.
                    var cardMissingId = 0
                    run card@{
                        cardMissingId = R.id.pager_2
                        ViewBindings.findChildViewById<ViewPager2>(cardView, cardMissingId) ?: return@card
                        cardMissingId = R.id.selected_layout
                        val cardLayout = ViewBindings.findChildViewById<ConstraintLayout>(cardView, cardMissingId) ?: return@card
                        cardMissingId = R.id.iv_banner_bottom
                        val image1 = ViewBindings.findChildViewById<AppCompatImageView>(cardView, cardMissingId) ?: return@card
                        cardMissingId = R.id.iv_banner_center
                        val image2 = ViewBindings.findChildViewById<AppCompatImageView>(cardView, cardMissingId) ?: return@card
                        cardMissingId = R.id.iv_banner_top
                        val image3 = ViewBindings.findChildViewById<AppCompatImageView>(cardView, cardMissingId) ?: return@card
                        cardMissingId = R.id.app_compat_image_view2
                        ViewBindings.findChildViewById<AppCompatImageView>(cardView, cardMissingId) ?: return@card
                        cardMissingId = R.id.iv_checked
                        val image4 = ViewBindings.findChildViewById<AppCompatImageView>(cardView, cardMissingId) ?: return@card
                        cardMissingId = R.id.iv_finance
                        val image5 = ViewBindings.findChildViewById<AppCompatImageView>(cardView, cardMissingId) ?: return@card
                        cardMissingId = R.id.iv_technology
                        val image6 = ViewBindings.findChildViewById<AppCompatImageView>(cardView, cardMissingId) ?: return@card
                        cardMissingId = R.id.iv_unchecked
                        val image7 = ViewBindings.findChildViewById<AppCompatImageView>(cardView, cardMissingId) ?: return@card
                        cardMissingId = R.id.iv_unselected
                        val image8 = ViewBindings.findChildViewById<AppCompatImageView>(cardView, cardMissingId) ?: return@card
                        cardMissingId = R.id.renewal_card_view
                        ViewBindings.findChildViewById<MaterialCardView>(cardView, cardMissingId) ?: return@card
                        cardMissingId = R.id.renewal_card_layout
                        ViewBindings.findChildViewById<ConstraintLayout>(cardView, cardMissingId) ?: return@card
                        cardMissingId = R.id.app_compat_text_view3
                        ViewBindings.findChildViewById<AppCompatTextView>(cardView, cardMissingId) ?: return@card
                        cardMissingId = R.id.renewal_card_text
                        ViewBindings.findChildViewById<AppCompatTextView>(cardView, cardMissingId) ?: return@card
                        // The card binding keeps the card root, the selected layout and eight
                        // image views, and the outer binding wraps it as the card used by
                        // onBindViewHolder.
                        val card = RenewalCardBinding(
                            cardView as ConstraintLayout, cardLayout, image1, image2, image3,
                            image4, image5, image6, image7, image8
                        )
                        return PremiumViewHolder(ItemContentBinding(layout, card))
                    }
                    // A missing child inside the card throws here with the card's id, before the
                    // outer throw can be reached.
                    val cardResourceName = cardView.resources.getResourceName(cardMissingId)
                    throw NullPointerException("Missing required view with ID: $cardResourceName")
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            8 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.include_item, parent, false)
                var missingId = 0
                run bind@{
                    missingId = R.id.timer_view
                    // Only the root and the timer view go into IncludeItemBinding. The other nine
                    // lookups just confirm that the timer layout is complete.
                    val timerView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
                    missingId = R.id.timer_row
                    ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
                    val layout = view as ConstraintLayout
                    missingId = R.id.timer_row_2
                    ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
                    missingId = R.id.first_row
                    ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
                    missingId = R.id.timer_text_1
                    ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.timer_text_2
                    ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.timer_text_3
                    ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.timer_text_4
                    ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.timer_text_5
                    ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.plans_text_6
                    ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    return PremiumViewHolder(IncludeItemBinding(layout, timerView))
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            9 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.pager, parent, false)
                var missingId = 0
                run bind@{
                    missingId = R.id.pager_2
                    // The pager and four text views are kept. pager_text_5 is only checked for
                    // presence.
                    val pager = ViewBindings.findChildViewById<ViewPager2>(view, missingId) ?: return@bind
                    val layout = view as ConstraintLayout
                    missingId = R.id.text1
                    val text1 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.text2
                    val text2 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.text3
                    val text3 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.text4
                    val text4 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.pager_text_5
                    ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    return PremiumViewHolder(PagerBinding(layout, pager, text1, text2, text3, text4))
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            10 -> {
                // The post-pre-learning layout has a FrameLayout root, unlike the ConstraintLayout
                // roots of the other hand-bound types.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.post_pre_learning, parent, false)
                var missingId = 0
                run bind@{
                    missingId = R.id.cat_container_1
                    ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
                    missingId = R.id.cat_container_2
                    ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
                    missingId = R.id.cat_container_3
                    ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
                    missingId = R.id.renewal_content
                    ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
                    missingId = R.id.iv_cat1
                    val image1 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind
                    missingId = R.id.iv_cat2
                    val image2 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind
                    missingId = R.id.iv_cat3
                    val image3 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind
                    missingId = R.id.app_compat_image_view3
                    val image4 = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind
                    missingId = R.id.card_container
                    ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
                    val layout = view as FrameLayout
                    missingId = R.id.quality_title_row
                    ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
                    missingId = R.id.tv_cat1
                    val text1 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.tv_cat2
                    val text2 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.tv_cat3
                    val text3 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.description
                    val text4 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.title_view
                    val text5 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    return PremiumViewHolder(
                        PostPreLearningBinding(
                            layout, image1, image2, image3, image4,
                            text1, text2, text3, text4, text5
                        )
                    )
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            11 -> {
                // Benefits keep the root, the recycler and the title; the row and the image card
                // are only checked.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.benefits_list, parent, false)
                var missingId = 0
                run bind@{
                    missingId = R.id.benefits_row
                    ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
                    missingId = R.id.image_card
                    ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
                    missingId = R.id.benefits_recycler
                    val benefitsList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind
                    val layout = view as ConstraintLayout
                    missingId = R.id.benefits_title
                    val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    return PremiumViewHolder(BenefitsListBinding(layout, benefitsList, titleText))
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            12 -> {
                // The popup binding takes the separator, the image and three texts first, and the
                // root last.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.plan_popup, parent, false)
                var missingId = 0
                run bind@{
                    missingId = R.id.plan_popup_content
                    ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
                    missingId = R.id.iv_category
                    val categoryImage = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind
                    missingId = R.id.iv_plan_popup_close
                    ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@bind
                    missingId = R.id.separator
                    val overlay = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
                    missingId = R.id.plan_popup_layout
                    ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
                    missingId = R.id.plan_popup_subtitle
                    val text1 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.description_view
                    val text2 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    missingId = R.id.title_view
                    val text3 = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@bind
                    return PremiumViewHolder(
                        PlanPopupBinding(
                            overlay, categoryImage, text1, text2, text3, view as ConstraintLayout
                        )
                    )
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            13 -> {
                LockedBenefitsListBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.locked_benefits_list, parent, false),
                )
            }

            else -> {
                // Any number not listed above gets its binding from ExtraViews.
                ExtraViews.getExtraView(parent, parent, "inflate(...)")
            }
        }
        // Reached only by the generated bindings. Every hand-bound branch has already returned or
        // thrown.
        return PremiumViewHolder(binding)
    }

    /**
     * Releases what a bound row may still hold before the holder is reused. The plans row's
     * overlay is hidden, the timer is cancelled and dropped, and a pending runnable is removed
     * from the main-thread handler. The banner page callback is left in place, because the next
     * banner bind replaces it.
     */
    override fun onViewRecycled(holder: PremiumViewHolder) {
        super.onViewRecycled(holder)
        val binding = holder.binding
        if (binding is DialogInputBinding) {
            binding.overlayView.visibility = View.GONE
        }
        holder.countDownTimer?.cancel() // Cancel the timer
        holder.countDownTimer = null // Clear the reference
        val handler = holder.handler
        val runnable = holder.pendingRunnable
        if (runnable != null) {
            handler.removeCallbacks(runnable)
            holder.pendingRunnable = null
        }
    }

    override fun onBindViewHolder(
        holder: PremiumViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A non-empty payload list never falls back to a full bind, so payloads other than
        // "highlight_coupon" change nothing.
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                Log.d("Update Coupon", "-------")
                if (payload is String && payload == "highlight_coupon") {
                    Log.d("Update Coupon", "------- +++++")
                    val binding = holder.binding
                    if (binding is DialogInputBinding) {
                        Log.d("Update Coupon", "------- +++++ dddddd")
                        // The pulse runs for 500 ms and only when the coupon code container is
                        // visible, so the row has to be in a coupon state that shows it.
                        if (binding.couponLayout.couponCodeCont.visibility == View.VISIBLE) {
                            binding.couponLayout.couponCodeCont.playAnimation(
                                "ATTENTION_PULSE", 500L
                            )
                        }
                    }
                }
            }
        } else {
            // With no payloads, the default implementation forwards to the two-argument
            // onBindViewHolder for a full bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

}
