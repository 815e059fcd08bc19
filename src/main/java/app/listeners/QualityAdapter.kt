/*
 * Lists quality options as rows with a title and a check indicator, where the chosen quality is
 * fixed at construction. In ADVANCED display mode, the row whose quality equals selectedQuality
 * shows the indicator and the selected colour. In any other or null mode, every row looks
 * unselected. A click hands the row's item to onClick and changes nothing inside the adapter, so
 * showing a new selection needs a new adapter.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.R
import app.databinding.QualityItemBinding
import app.model.FilterItem
import app.model.VideoQuality

class QualityAdapter(
    context: Context,
    private val items: ArrayList<FilterItem>,
    private val displayMode: VideoQuality?,
    private val selectedQuality: Int?,
    val onClick: (item: FilterItem?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val selectedColor: Int
    private val defaultColor: Int

    /**
     * Both colours are resolved once from the constructor context and reused on every bind.
     */
    init {
        selectedColor = ContextCompat.getColor(context, R.color.white)
        defaultColor = ContextCompat.getColor(context, 2131099996)
    }


    class QualityViewHolder(binding: QualityItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: ViewBinding = binding
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as QualityViewHolder
        val item = items[position]
        val binding = viewHolder.binding
        if (binding is QualityItemBinding) {
            binding.title.text = item.title
            val mode = displayMode
            val title = binding.title
            val indicator = binding.indicator
            if (mode == VideoQuality.ADVANCED) {
                val quality = item.quality
                // A null selectedQuality matches nothing, so no row shows the check.
                if (selectedQuality != null && quality == selectedQuality) {
                    indicator.visibility = View.VISIBLE
                    title.setTextColor(selectedColor)
                } else {
                    // INVISIBLE rather than GONE keeps the indicator's space, so titles line up
                    // whether or not a row is checked.
                    indicator.visibility = View.INVISIBLE
                    title.setTextColor(defaultColor)
                }
            } else {
                indicator.visibility = View.INVISIBLE
                title.setTextColor(defaultColor)
            }
            // The listener captures the bound item, not a position, so it reports whatever was
            // last bound to this holder.
            binding.container.setOnClickListener {
                onClick(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.quality_item, parent, false)
        // fails the way a generated binding does when a required child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val indicator = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.check_icon_2)
            ?: missingView(R.id.check_icon_2)
        // The root ConstraintLayout is passed twice below, as root and as the clickable container.
        val layout = view as ConstraintLayout
        // This lookup only verifies that the title row exists; its result is not kept.
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.quality_title_row)
            ?: missingView(R.id.quality_title_row)
        val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
            ?: missingView(R.id.title_view)
        return QualityViewHolder(QualityItemBinding(indicator, title, layout, layout))
    }
}
