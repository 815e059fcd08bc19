/*
 * Shows a list of text rows in a RecyclerView, each with a selection indicator driven by the row's
 * nullable flag. onCreateViewHolder inflates a CommonListItemBinding row and onBindViewHolder
 * fills it from the item at that position. Each bind attaches a fresh AdapterClickListener
 * carrying the adapter, item, position and action 0.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.CommonListItemBinding
import com.elsator.android.R

class SeriesListAdapter(context: Context, mData: ArrayList<CommonListItem>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val selectedColor: Int = ContextCompat.getColor(context, R.color.orange_500)
    private val normalColor: Int = ContextCompat.getColor(context, R.color.white)

    var itemListener: ItemActionListener? = null
    /**
     * Holds the caller's list itself, so changes made to it through that reference appear here
     * after the adapter is notified.
     */
    private var items: ArrayList<CommonListItem> = mData

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
        val vh = holder as ItemViewHolder
        when (val binding = vh.binding) {
            is CommonListItemBinding -> {
                val item = items[position]
                binding.titleText.text = item.text
                // Null hides the indicator and frees its space, true shows it, and false keeps its
                // space but hides it.
                binding.selectedIndicator.visibility =
                    when (item.isSelected) {
                        null -> View.GONE
                        true -> View.VISIBLE
                        else -> View.INVISIBLE
                    }
                binding.root.setOnClickListener(AdapterClickListener(this, item, position, 0))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CommonListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    class ItemViewHolder(binding: CommonListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Stored as a plain ViewBinding, so onBindViewHolder checks the concrete binding type
         * before use.
         */
        val binding: ViewBinding = binding
    }

    interface ItemActionListener {
    }
}
