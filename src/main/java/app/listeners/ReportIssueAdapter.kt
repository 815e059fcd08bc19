/*
 * Lists report issues as tappable titles and keeps a single selection. Taps go through
 * MultiTypeClickListener. selectItem flips the selected flags on the ReportIssue objects
 * themselves, updates selectedIssue and selectedIssues, and refreshes only the rows whose look
 * changes. onBindViewHolder colours the selected title green_chat and the others nav_bar_color.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.ReportIssueItemBinding
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.data.model.ReportIssue

class ReportIssueAdapter(
    context: Context,
    items: List<ReportIssue>,
    listener: (item: ReportIssue?, pos: Int?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context
    private val items: List<ReportIssue>
    val listener: (item: ReportIssue?, pos: Int?) -> Unit
    /**
     * Keyed by issue id. After selectItem, it holds only the chosen issue among this list's ids,
     * because every other item's id is removed.
     */
    private val selectedIssues: HashMap<Int?, ReportIssue?>

    var selectedIssue: ReportIssue? = null

    /**
     * Returns at once when the passed issue is already selected, so a repeated tap triggers no
     * refresh. The item that becomes selected is the one at selectedPosition, not reportIssue.
     */
    fun selectItem(reportIssue: ReportIssue, selectedPosition: Int) {
        if (reportIssue.selected) return
        var i = 0
        val size: Int = items.size
        while (i < size) {
            if (i == selectedPosition) {
                items[i].selected = (true)
                selectedIssue = items[i]
                // The chosen item's id must be non-null, or the !! throws after its flag has
                // already been set and before its row is refreshed.
                selectedIssues[selectedIssue?.id!!] = selectedIssue!!
                notifyItemChanged(i)
            } else {
                // Only rows that were selected before are refreshed. With 5 items, moving the
                // choice from index 3 to index 1 calls notifyItemChanged twice: for 1 and for 3.
                if (items[i].selected) {
                    items[i].selected = (false)
                    notifyItemChanged(i)
                } else {
                    items[i].selected = (false)
                }
                selectedIssues.remove(
                    items[i].id
                )
            }
            i++
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val viewHolder = viewHolder as ReportIssueViewHolder
        val binding = viewHolder.binding
        if (binding is ReportIssueItemBinding) {
            val binding = binding
            val item = items[viewHolder.absoluteAdapterPosition]
            binding.title.text = item.title
            binding.container.setOnClickListener(
                MultiTypeClickListener(
                    this,
                    8,
                    item,
                    viewHolder
                )
            )
            // The colour is set in both branches so that a recycled row never keeps the green of a
            // previously bound selected item.
            if (item.selected) binding.title.setTextColor(
                ContextCompat.getColor(
                    AppUtils.application,
                    R.color.green_chat
                )
            ) else binding.title.setTextColor(
                ContextCompat.getColor(
                    AppUtils.application,
                    R.color.nav_bar_color
                )
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return ReportIssueViewHolder(
            ReportIssueItemBinding.inflate(
                LayoutInflater.from(
                    context
                ), viewGroup, false
            )
        )
    }

    class ReportIssueViewHolder(binding: ReportIssueItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: ViewBinding

        init {
            this.binding = binding
        }
    }

    init {
        selectedIssues = HashMap<Int?, ReportIssue?>()
        this.context = context
        this.items = items
        this.listener = listener
    }
}
