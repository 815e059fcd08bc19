/*
 * Shows a read-only list of rejections in a RecyclerView, one RejectionItemBinding row each, with
 * the reason and, when present, the formatted rejection date. The activity and the list are stored
 * in init. The list is read directly, so the caller must notify the adapter after changing it.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.RejectionItemBinding
import app.util.DateUtils2
import com.elsator.android.data.model.Rejection

class RejectionReasonAdapter(
    context: FragmentActivity,
    items: List<Rejection>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context
    private val items: List<Rejection>

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as RejectionViewHolder
        val item = items[i]
        val binding = holder.binding
        // Only a RejectionItemBinding gets filled in; a holder with any other binding stays blank.
        if (binding is RejectionItemBinding) {
            val myBinding = binding
            myBinding.reason.text = item.reason
            // A null rejectedOn leaves the date empty. Otherwise formatDate must return non-null,
            // or the !! throws.
            myBinding.rejectedOn.text =
                if (item.rejectedOn != null) DateUtils2.formatDate(
                    context,
                    item.rejectedOn
                )!! else ""
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return RejectionViewHolder(
            RejectionItemBinding.inflate(
                LayoutInflater.from(
                    context
                ), viewGroup, false
            )
        )
    }

    class RejectionViewHolder(binding: RejectionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: ViewBinding

        init {
            this.binding = binding
        }
    }

    init {
        this.context = context
        this.items = items
    }
}
