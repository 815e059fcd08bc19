/*
 * Shows a list of premium plans in a RecyclerView, using a compact row layout for plans flagged
 * showPriceEquivalent and a card layout for the rest. onCreateViewHolder inflates a binding for
 * the view type, and onBindViewHolder branches on that binding's class to fill titles, prices,
 * discount labels, selection styling and special or active badges. The adapter edits the caller's
 * list in place: selectPlan marks one entry selected, copies its pricing fields over and rebinds
 * every item. Taps on an item go to planListener, which the owner must set.
 */
package com.elsator.android.views.commonAdapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.PlanCardBinding
import app.databinding.PlanRowBinding
import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemPlan

class PlanAdapter(
    val ct: Context, private val mData: MutableList<PremiumItemPlan>
) :
    RecyclerView.Adapter<PlanAdapter.PlanViewHolder>() {
    /**
     * While this is null, taps on items do nothing, because the call is made through a safe call.
     */
    var planListener: PlanClickListener? = null
    /**
     * The two view type codes only need to differ from each other; onCreateViewHolder maps
     * lockedViewType to PlanRowBinding and any other value to PlanCardBinding.
     */
    private val defaultViewType = 1001
    private val lockedViewType = 1002
    fun interface PlanClickListener {
        fun onPlanClick(plan: PremiumItemPlan)
    }

    class PlanViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Clears isSelected on every entry and sets it on each entry whose id equals item.id, so
     * duplicate ids would leave several entries selected. The matching entry also takes item's
     * coupon, discount and validity fields, so a price recalculated elsewhere shows up on the next
     * bind.
     */
    fun selectPlan(item: PremiumItemPlan) {
        for (i in mData.indices) {
            val plan = mData[i]
            plan.isSelected = false // Deselect all
            if (plan.id == item.id) {
                plan.isSelected = true // Select only the clicked plan
                plan.coupons = item.coupons
                plan.isSuperSaver = item.isSuperSaver
                plan.discountedPrice = item.discountedPrice
                plan.discountPercentage = item.discountPercentage
                plan.isCouponValid = item.isCouponValid
            }
            mData[i] = plan
        }
        /**
         * A full refresh is needed because the previously selected entry, wherever it sits, must
         * also be redrawn as unselected.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Plans with showPriceEquivalent get the row layout; all others get the card layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            mData[position].showPriceEquivalent -> {
                lockedViewType
            }

            else -> defaultViewType
        }
    }

    /**
     * Each branch first resets alpha values and the icon on d, because a recycled holder may still
     * carry the dimmed look left by an active plan.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val plan: PremiumItemPlan = mData[position]

        when (val binding: ViewBinding = holder.binding) {
            is PlanCardBinding -> {
                binding.d.alpha = 0.5f
                binding.d.setImageResource(R.drawable.radio_uncheck_btn)
                binding.j.alpha = 1F
                binding.m.alpha = 1F
                binding.o.alpha = 1F
                binding.o.text = plan.title
                binding.n.text = plan.subTitle
                binding.j.text =
                    ct.getString(R.string.rs_price, plan.discountedPrice?.toString())
                binding.h.visibility = View.VISIBLE
                // A null discountPercentage counts as 0, so m and e are hidden; for example 20
                // shows the struck-out original price and the off_title label built as "20%",
                // unless discountPercentageTitle overrides that text.
                val discount: Int = plan.discountPercentage ?: 0
                if (discount > 0) {
                    binding.m.text = ct.getString(
                        R.string.rs_price, plan.originalPrice?.toString()
                    )
                    binding.m.setPaintFlags(binding.m.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
                    binding.m.visibility = View.VISIBLE
                    if (!plan.hideDiscountPercentage) {
                        binding.e.visibility = View.VISIBLE

                        if (plan.discountPercentageTitle != null) {
                            binding.l.text = plan.discountPercentageTitle
                        } else {
                            binding.l.text = ct.getString(
                                R.string.off_title,
                                plan.discountPercentage?.toString() + '%',
                            )
                        }
                    } else {
                        binding.e.visibility = View.GONE
                    }
                } else {
                    binding.m.visibility = View.GONE
                    binding.e.visibility = View.GONE
                }
                binding.j.text =
                    ct.getString(R.string.rs_price, plan.discountedPrice?.toString())

                // When a purchase price exists, it replaces the discounted price in j, and the
                // discount is recomputed from it, overwriting the label set above.
                if (plan.purchasePriceData?.purchasePrice != null) {
                    binding.j.text = ct.getString(
                        R.string.rs_price, plan.purchasePriceData?.purchasePrice?.toString()
                    )

                    // The !! on originalPrice throws when it is null; the catch then leaves j with
                    // the purchase price and the earlier discount views unchanged.
                    try {
                        val purchasePrice: Int = plan.purchasePriceData?.purchasePrice!!
                        val originalPrice: Int = plan.originalPrice!!
                        // Percentage saved on the original price
                        val discount: Int = 100 - if (purchasePrice == 0) 0
                        else (purchasePrice.toFloat() / originalPrice * 100).toInt()

                        if (discount > 0) {
                            binding.h.visibility = View.VISIBLE
                            binding.l.text = ct.getString(R.string.off_title, "${discount}%")
                            binding.m.text =
                                ct.getString(R.string.rs_price, plan.originalPrice?.toString())
                            binding.m.setPaintFlags(binding.m.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
                            binding.m.visibility = View.VISIBLE

                            if (!plan.hideDiscountPercentage) {
                                binding.e.visibility = View.VISIBLE
                            } else {
                                binding.e.visibility = View.GONE
                            }
                        } else {
                            binding.m.visibility = View.GONE
                            binding.e.visibility = View.GONE
                        }

                    } catch (e: Exception) {
                    }
                }

                // The lambda captures this position's plan object. Because selectPlan edits
                // entries in place and rebinds, the listener always receives the current object.
                binding.g.setOnClickListener {
                    planListener?.onPlanClick(plan)
                }
                // Selected cards show c, full opacity on d, a lighter background color and a 2dp
                // border; the noAutopayTitle line appears only on the selected plan.
                if (plan.isSelected) {
                    binding.c.visibility = View.VISIBLE
                    binding.d.alpha = 1f
                    binding.b.setCardBackgroundColor(Color.parseColor("#232323"))
                    binding.f.setBackgroundResource(R.drawable.bg_plan_border_2dp)

                    if (plan.noAutopayTitle != null) {
                        binding.k.text = plan.noAutopayTitle
                        binding.k.visibility = View.VISIBLE
                    } else {
                        binding.k.visibility = View.GONE
                    }
                } else {
                    binding.k.visibility = View.GONE
                    binding.c.visibility = View.GONE
                    binding.d.alpha = 0.5f
                    binding.b.setCardBackgroundColor(Color.parseColor("#292A2F"))
                    binding.f.setBackgroundResource(0)
                }
                // isSpecial takes precedence: a plan that is both special and active shows only p
                // and is not dimmed.
                if (plan.isSpecial) {
                    binding.p.visibility = View.VISIBLE
                    binding.i.visibility = View.GONE
                } else if (plan.isActivePlan) {
                    binding.i.visibility = View.VISIBLE
                    binding.p.visibility = View.GONE
                    binding.d.alpha = 0.8f
                    binding.d.setImageResource(R.drawable.ic_check_double)
                    binding.j.alpha = 0.6f
                    binding.m.alpha = 0.6f
                    binding.o.alpha = 0.6f
                } else {
                    binding.p.visibility = View.GONE
                    binding.i.visibility = View.GONE
                }
            }

            is PlanRowBinding -> {
                binding.d.alpha = 0.5f
                binding.d.setImageResource(R.drawable.radio_uncheck_btn)
                binding.j.alpha = 1F
                binding.i.alpha = 1F
                binding.n.alpha = 1F
                binding.n.text = plan.title
                binding.m.text = plan.subTitle

                // With priceEquivalent set, j shows that price per priceCycle, and i shows the
                // discounted price with duration and subtitle. Without it, j shows the discounted
                // price per durationText.
                if (plan.priceEquivalent != null) {
                    binding.j.text = ct.getString(
                        R.string.rs_price,
                        plan.priceEquivalent?.toString()
                    )
                    val priceCycle = plan.priceCycle
                    binding.l.text = "/$priceCycle"
                    binding.i.text = "₹" + plan.discountedPrice + "/" + plan.durationText+ " "  + plan.priceSubtitle
                    binding.i.visibility = View.VISIBLE

                } else {
                    binding.j.text = ct.getString(
                        R.string.rs_price,
                        plan.discountedPrice?.toString()
                    )
                    binding.l.text = "/${plan.durationText}"
                    // Only this branch hides i. The other branch sets its text and makes it
                    // visible.
                    binding.i.visibility = View.GONE
                }
                // The row layout has no visibility branch for g, so it is always shown here.
                binding.g.visibility = View.VISIBLE
                // In the row layout the tap target is f, while the card layout uses g.
                binding.f.setOnClickListener {
                    planListener?.onPlanClick(plan)
                }
                // Same selection styling as the card branch, but the border is applied to e
                // instead of f.
                if (plan.isSelected) {
                    binding.c.visibility = View.VISIBLE
                    binding.d.alpha = 1f
                    binding.b.setCardBackgroundColor(Color.parseColor("#232323"))
                    binding.e.setBackgroundResource(R.drawable.bg_plan_border_2dp)

                    if (plan.noAutopayTitle != null) {
                        binding.k.text = plan.noAutopayTitle
                        binding.k.visibility = View.VISIBLE
                    } else {
                        binding.k.visibility = View.GONE
                    }
                } else {
                    binding.k.visibility = View.GONE
                    binding.c.visibility = View.GONE
                    binding.d.alpha = 0.5f
                    binding.b.setCardBackgroundColor(Color.parseColor("#292A2F"))
                    binding.e.setBackgroundResource(0)
                }
                // Mirrors the card badges with o and h in place of p and i; special again wins
                // over active.
                if (plan.isSpecial) {
                    binding.o.visibility = View.VISIBLE
                    binding.h.visibility = View.GONE
                } else if (plan.isActivePlan) {
                    binding.h.visibility = View.VISIBLE
                    binding.o.visibility = View.GONE
                    binding.d.alpha = 0.8f
                    binding.d.setImageResource(R.drawable.ic_check_double)
                    binding.j.alpha = 0.6f
                    binding.i.alpha = 0.6f
                    binding.n.alpha = 0.6f
                } else {
                    binding.o.visibility = View.GONE
                    binding.h.visibility = View.GONE
                }
            }
        }

    }

    /**
     * The view type comes from getItemViewType, so the binding's class here decides which branch
     * onBindViewHolder takes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val binding: ViewBinding =
            if(viewType == lockedViewType) {
                PlanRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            } else {
                PlanCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }

        return PlanViewHolder(binding)
    }

    /**
     * Only card holders are cleared here; row holders keep their old state until onBindViewHolder
     * sets it again.
     */
    override fun onViewRecycled(holder: PlanViewHolder) {
        super.onViewRecycled(holder)
        when (val binding: ViewBinding = holder.binding) {
            is PlanCardBinding -> {
                binding.j.text = ""
                binding.m.text = ""
                binding.f.setBackgroundResource(0)
                binding.e.visibility = View.GONE
                binding.p.visibility = View.GONE
                binding.i.visibility = View.GONE
                binding.c.visibility = View.GONE
                binding.p.visibility = View.GONE
                binding.i.visibility = View.GONE
            }
        }
    }
}
