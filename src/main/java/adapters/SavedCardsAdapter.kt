/*
 * Rows are plain text views built in code, one per list entry, with 12 dp padding. Only entries
 * that are net-banking banks show their name and react to taps; the row at selectedPosition is
 * drawn selected. SpacingDecoration sets the gap after each row.
 */
package adapters

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.json.adapters.RazorPayNetBankingBank
import app.tracking.PaymentRequestBuilder
import com.razorpay.Razorpay
import org.json.JSONObject

/**
 * The payment screen's row of net-banking banks from Razorpay's methods. A tap hands the
 * checkout payload for that bank to the listener.
 */
class SavedCardsAdapter(
    val context: Context,
    val razorpay: Razorpay,
    val items: ArrayList<*>,
    val selectedPosition: Int,
    val listener: (JSONObject) -> Unit
) : RecyclerView.Adapter<SavedCardsAdapter.CardViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val textView = AppCompatTextView(context)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
        textView.setPadding(padding, padding, padding, padding)
        return CardViewHolder(textView)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // The list is untyped, so any entry that is not a bank shows its toString text, and
        // tapping it does nothing.
        val item = items[position]
        val bank = item as? RazorPayNetBankingBank
        holder.textView.text = bank?.name ?: item.toString()
        // selectedPosition is fixed when the adapter is built, so a tap does not move the
        // selection.
        holder.textView.isSelected = position == selectedPosition
        holder.textView.setOnClickListener {
            if (bank != null) listener.invoke(PaymentRequestBuilder.setBank(bank.key))
        }
    }

    class CardViewHolder(val textView: AppCompatTextView) : RecyclerView.ViewHolder(textView)

    /** Eight dp after each card of the row. */
    class SpacingDecoration(val resources: Resources) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only the right offset is set, so the last card also gets the 8 dp gap.
            outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        }
    }
}
