/*
 * RecyclerView adapter that shows Razorpay net-banking banks either as bank rows (layoutMode 0) or
 * as image-and-text tiles (any other mode). onCreateViewHolder picks the binding type from
 * layoutMode. onBindViewHolder fills that binding with the bank name and a logo URL fetched from
 * the Razorpay instance by bank key, then wires a BankClickListener that routes taps to
 * onBankSelected. BankSpacingDecoration adds the gaps between items.
 */
package app.listeners

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.razorpay.Razorpay
import com.elsator.android.R
import app.databinding.BankItemBinding
import app.databinding.ImageTextBinding
import app.json.adapters.RazorPayNetBankingBank
import app.tracking.ImageLoader

class NetBankingAdapter(
    context: Context, val razorPay: Razorpay,
    val banks: ArrayList<RazorPayNetBankingBank?>,
    val layoutMode: Int,
    val onBankSelected: Function1<RazorPayNetBankingBank?, Unit?>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds whichever binding onCreateViewHolder inflated; onBindViewHolder checks its concrete
     * type before using it.
     */
    class BankViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * Looked up by the holder's absolute position rather than the position argument; a null
         * entry in banks throws here.
         */
        val bank: RazorPayNetBankingBank = banks.get(holder.getAbsoluteAdapterPosition())!!
        val bankCode = bank.key
        /**
         * This may return null. That bank then shows no logo in either layout.
         */
        val imageUrl: String? = razorPay.getBankLogoUrl(bankCode)
        val binding: ViewBinding = (holder as BankViewHolder).binding

        /**
         * layoutMode must match the one used in onCreateViewHolder; if the binding is not the
         * expected type, the row is left unbound.
         */
        if (layoutMode == 0) {
            if (binding is BankItemBinding) {
                val bankItemBinding = binding
                bankItemBinding.textView.setText(bank.name)

                // Handle GIF vs Static Image
                if (imageUrl == null) {
                    // Clearing the drawable keeps a recycled row from showing the previous bank's
                    // logo.
                    bankItemBinding.imgBankLogo.setImageDrawable(null)
                } else if (imageUrl.endsWith(".gif")) {
                    ImageLoader.loadPlain(bankItemBinding.imgBankLogo, imageUrl)

                } else {
                    ImageLoader.loadWithDrawable(bankItemBinding.imgBankLogo, imageUrl)
                }

                bankItemBinding.contentLayout.setOnClickListener(BankClickListener(this, bank, 0))
            }

        } else if (binding is ImageTextBinding) {
            val imageTextBinding = binding
            imageTextBinding.textView.setText(bank.name)

            // Handle GIF vs Static Image
            if (imageUrl == null) {
                imageTextBinding.imageView.setImageDrawable(null)
            } else if (imageUrl.endsWith(".gif")) {
                ImageLoader.loadPlain(imageTextBinding.imageView, imageUrl)

            } else {
                ImageLoader.loadWithDrawable(imageTextBinding.imageView, imageUrl)
            }
            imageTextBinding.contentLayout.setOnClickListener(
                BankClickListener(
                    this, bank, 1
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return banks.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (layoutMode == 0) {
            BankViewHolder(
                BankItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
                )
            )
        } else {
            BankViewHolder(
                ImageTextBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent
                )
            )
        }
    }

    class BankSpacingDecoration(val resources: Resources) :
        RecyclerView.ItemDecoration() {
        public override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position: Int = parent.getChildAdapterPosition(view)
            // getChildAdapterPosition gives NO_POSITION for a view not tied to an adapter item,
            // and such a view gets no offsets.
            if (position == RecyclerView.NO_POSITION) {
                return
            }

            // Example: position 0 gets only margin_small on top, while position 3 gets
            // margin_medium on the left plus margin_small on top, so the left gap appears only
            // between items.
            if (position > 0) {
                // Horizontal spacing between items
                outRect.left = resources.getDimensionPixelSize(R.dimen.margin_medium)
                outRect.top = resources.getDimensionPixelSize(R.dimen.margin_small)
            }

            if (position == 0) {
                outRect.top = resources.getDimensionPixelSize(R.dimen.margin_small)
            }
        }
    }
}
