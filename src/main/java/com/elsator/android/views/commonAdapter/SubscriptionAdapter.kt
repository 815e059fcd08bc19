/*
 * Shows a list of subscription details in a RecyclerView, with Int items as frame rows. The
 * constructor list is copied into the base items once, at construction. Each SubscriptionDetail
 * fills a CardDetailsBinding card with its status, type, autopay state and validity dates. The
 * card's second label is wired to MultiTypeClickListener with code 11. Layout choice depends only
 * on whether the item is an Int, and binding only on whether it is a SubscriptionDetail.
 */
package com.elsator.android.views.commonAdapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.SubscriptionDetail
import app.databinding.CardDetailsBinding
import app.databinding.FrameBinding
import app.listeners.MultiTypeClickListener
import app.subscription.dialogs.SubscriptionItemClickListener
import app.util.AppUtils
import app.util.DateUtils2

class SubscriptionAdapter(
    context: FragmentActivity,
    itemList: List<Any>,
    listener: SubscriptionItemClickListener
) : BaseListAdapter<Any, RecyclerView.ViewHolder>() {

    interface SubscriptionListener : BaseAdapterListener

    private val items3: List<Any> = itemList
    /**
     * Compiles only because SubscriptionItemClickListener is a SubscriptionListener.
     */
    val listener: SubscriptionListener = listener

    /**
     * addAll copies the elements once, so later changes to itemList do not reach items.
     */
    init {
        items.addAll(itemList)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any Int, zero or not, becomes type 0 (frame), unlike the zero-only check in
        // SeriesAdapter2; everything else becomes the card type 1.
        return if (items[position] is Int) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val viewH = holder as BindingViewHolder
        when (val item = items[i]) {
            is SubscriptionDetail -> {
                when (val binding = viewH.binding) {
                    is CardDetailsBinding -> {
                        binding.labelFourth.text = item.status
                        val autoPayStatus = item.autopayStatus
                        // Matching goes through lowercase, so "Active" or "ACTIVE" turns
                        // labelFirst green. Every other value, paused or not, gets the same red.
                        if (autoPayStatus?.lowercase()?.contains("active") == true) {
                            binding.labelFirst.setTextColor(Color.parseColor("#00C850"))
                            // This visibility is overwritten below by toggleAutopay, which alone
                            // decides whether labelSecond shows.
                            binding.labelSecond.visibility = View.VISIBLE
                        } else {
                            if (item.autopayStatus?.lowercase()?.contains("pause") == true) {
                                binding.labelFirst.setTextColor(Color.parseColor("#CE3044"))
                            } else {
                                binding.labelFirst.setTextColor(Color.parseColor("#CE3044"))
                            }
                        }
                        if (item.editSubscriptionCta != null) {
                            binding.labelSecond.text = item.editSubscriptionCta
                        }
                        if (item.toggleAutopay) {
                            binding.labelSecond.visibility = View.VISIBLE
                        } else {
                            binding.labelSecond.visibility = View.GONE
                        }
                        // Every bind sets a new listener carrying this holder and the current
                        // item, so a recycled holder never clicks through to its previous
                        // subscription.
                        binding.labelSecond.setOnClickListener(
                            MultiTypeClickListener(
                                this@SubscriptionAdapter,
                                11,
                                viewH,
                                item
                            )
                        )
                        binding.labelThird.text = item.type
                        // labelFirst takes its text from displayAutopayStatus but its color from
                        // autopayStatus above. When the display value is null, the whole details
                        // layout is hidden.
                        if (item.displayAutopayStatus != null) {
                            binding.detailsLayout.visibility = View.VISIBLE
                            binding.labelFirst.text = item.displayAutopayStatus
                        } else {
                            binding.detailsLayout.visibility = View.GONE
                        }

                        // trim() runs before the length check, so surrounding spaces do not count.
                        // A null becomes the empty string.
                        val validFrom = item.validFrom?.trim()?.toString() ?: ""
                        val validTill = item.validTill?.trim()?.toString() ?: ""
                        // A blank value clears labelFifth, so a reused holder does not show an
                        // earlier date. The same holds for validTill below.
                        if (AppUtils.isNotNullOrEmpty(validFrom)) {
                            // A 10-character value gets "T01:00:00+00:00" appended, making a
                            // 25-character string, before DateUtils2.formatDate. Any other length
                            // is passed to formatDate as is.
                            if (validFrom.length == 10) {
                                val date =
                                    DateUtils2.formatDate("${validFrom}T01:00:00+00:00")
                                binding.labelFifth.text = date
                            } else {
                                val date =
                                    DateUtils2.formatDate(validFrom)
                                binding.labelFifth.text = date
                            }
                        } else {
                            binding.labelFifth.text = ""
                        }
                        // Same rule as validFrom, writing labelSixth instead.
                        if (AppUtils.isNotNullOrEmpty(validTill)) {
                            if (validTill.length == 10) {
                                val date =
                                    DateUtils2.formatDate("${validTill}T01:00:00+00:00")
                                binding.labelSixth.text = date
                            } else {
                                val date =
                                    DateUtils2.formatDate(validTill)
                                binding.labelSixth.text = date
                            }
                        } else {
                            binding.labelSixth.text = ""
                        }
                    }
                }
            }
        }
        // Calls BaseListAdapter's checkLoadMore rather than the empty override below, for every
        // bound position.
        super@SubscriptionAdapter.checkLoadMore(viewH, i)
    }

    /**
     * Non-zero types inflate card_details without attaching it to the parent; type 0 uses
     * FrameBinding's two-argument inflate with the parent.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val itemView = if (i != 0) {
            CardDetailsBinding.bind(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.card_details, viewGroup, false)
            )
        } else {
            FrameBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup)
        }
        return BindingViewHolder(itemView)
    }

    /**
     * These three overrides are empty, so the adapter adds no paging behaviour of its own here.
     */
    override fun onLoadMore(i: Int, i2: Int) {

    }

    override fun onPaginationChanged(z: Boolean) {

    }

    override fun checkLoadMore(baseViewHolder: BindingViewHolder, i: Int) {

    }

}
