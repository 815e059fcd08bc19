/*
 * Binds Learning7Day entries to day cards in a RecyclerView, styling each card by its selected and
 * blurred flags and its calendarColor. Binding also writes isToday back into each entry and passes
 * a MultiTypeClickListener built with code 5, the entry and its holder to the card.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBinding
import app.databinding.LearningDayItemBinding
import com.elsator.android.R
import com.elsator.android.data.model.Learning7Day

class LearningDayAdapter(
    val context: Context,
    val list: MutableList<Learning7Day>,
    val listener: Function2<Learning7Day, Int, Unit>,
) :
    RecyclerView.Adapter<ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as LearningDayViewHolder
        val data = list[position]
        val binding = holder.binding
        if (binding is LearningDayItemBinding) {
            binding.textView.text = data.weekDay
            // isToday is recomputed on every bind from the label: "Today, 12" gives true, "Mon"
            // false, and a null weekDay leaves it null.
            data.isToday = data.weekDay?.lowercase()?.contains("today")
            // Every branch sets background, stroke, overlay alpha and text alpha, so a recycled
            // holder never keeps the previous day's look.
            if (data.isSelected == true) {
                // A selected blurred day shows white instead of its calendar colour, with the same
                // stroke and alphas as an unblurred selected day.
                if (data.isBlurred == true) {
                    binding.backgroundView.setBackgroundColor(Color.parseColor("#ffffff"))
                    binding.cardView.strokeColor = ContextCompat.getColor(context, R.color.white)
                    binding.overlayView.alpha = 0.32f
                    binding.textView.alpha = 1f

                } else {
                    // If calendarColor is null, the background is reset to transparent.
                    // Color.parseColor throws on a malformed string.
                    data.calendarColor?.let {
                        val calendarColor =
                            Color.parseColor(it)
                        binding.backgroundView.setBackgroundColor(calendarColor)
                    } ?: binding.backgroundView.setBackgroundColor(Color.TRANSPARENT)
                    binding.cardView.strokeColor = ContextCompat.getColor(context, R.color.white)
                    binding.overlayView.alpha = 0.32f
                    binding.textView.alpha = 1f
                }
            } else {
                // Unselected days keep their calendar colour but lose the stroke and are dimmed:
                // overlay 0.08 and text 0.4, against 0.32 and 1 when selected.
                data.calendarColor?.let {
                    val calendarColor =
                        Color.parseColor(it)
                    binding.backgroundView.setBackgroundColor(calendarColor)
                } ?: binding.backgroundView.setBackgroundColor(Color.TRANSPARENT)
                binding.cardView.strokeColor = Color.TRANSPARENT
                binding.overlayView.alpha = 0.08f
                binding.textView.alpha = 0.4f
            }

            // A fresh listener on each bind always carries the entry currently shown in this
            // holder.
            binding.cardView.setOnClickListener(MultiTypeClickListener(this, 5, data, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: LearningDayItemBinding =
            LearningDayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return LearningDayViewHolder(binding)
    }

    /**
     * The binding is stored as a plain ViewBinding, which is why onBindViewHolder checks its type
     * before use.
     */
    class LearningDayViewHolder(binding: LearningDayItemBinding) :
        ViewHolder(binding.root) {
        val binding: ViewBinding = binding
    }

}
