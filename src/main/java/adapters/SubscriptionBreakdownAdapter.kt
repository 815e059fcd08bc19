package adapters

import android.content.Context
import android.text.Html
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.data.model.CommonDataItem

/** The steps of the subscription breakdown card on the payment screen, one line each. */
class SubscriptionBreakdownAdapter(
    val context: Context,
    val items: List<CommonDataItem>
) : RecyclerView.Adapter<SubscriptionBreakdownAdapter.StepViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        val textView = AppCompatTextView(context)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics).toInt()
        textView.setPadding(0, padding, 0, padding)
        return StepViewHolder(textView)
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        // The server writes the step titles as HTML, as it does the card's header and footer.
        holder.textView.text = Html.fromHtml(items[position].title ?: "", Html.FROM_HTML_MODE_COMPACT)
    }

    class StepViewHolder(val textView: AppCompatTextView) : RecyclerView.ViewHolder(textView)
}
