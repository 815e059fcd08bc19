/*
 * Shows a fixed list of coupons in a RecyclerView, one card per coupon. onCreateViewHolder
 * inflates the coupon row, and onBindViewHolder fills it from the coupon at that position and
 * wires its click area to the optional listener. The card colour comes from the constructor
 * string.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.data.model.Coupon
import app.databinding.CouponItemBinding

class CouponAdapter(
    val backgroundColor: String? = null,
    val items: List<Coupon>,
    context: Context
) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>()
{
    class CouponViewHolder(binding: CouponItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Typed as the general ViewBinding, so onBindViewHolder has to check for CouponItemBinding
         * before it can reach the row's views.
         */
        val binding: ViewBinding = binding
    }

    interface CouponListener {
        fun onCouponClick(coupon: Coupon)
    }

    /**
     * Read when a click happens, not when the row is bound, so a listener set after binding still
     * gets clicks; while it is null, clicks do nothing.
     */
    var listener: CouponListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CouponViewHolder {
        val binding = CouponItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        var item: Coupon? = items[position]
        val binding = holder.binding
        if (binding is CouponItemBinding) {
            binding.apply {
                codeText.text = items[position].code
                // A coupon with no discountBenefit shows the word "Save" instead.
                actionText.text = (item?.discountBenefit ?: "Save")

                val color = Color.parseColor("#ffffff")
                codeText.setTextColor(color)
                // Must be a string Color.parseColor accepts, such as "#RRGGBB"; when null, the
                // card keeps the background from its layout.
                backgroundColor?.let {
                    card.setCardBackgroundColor(Color.parseColor(it))
                }
                // clickTarget is nullable in the binding, so rows without it get no click
                // handling.
                clickTarget?.setOnClickListener {
                    item?.let { coupon -> listener?.onCouponClick(coupon) }
                }
            }
        }
    }
}
