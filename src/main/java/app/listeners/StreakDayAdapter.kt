/*
 * Draws a streak calendar. Each entry of days becomes a numbered square whose background comes
 * from the entry's status string, and the entry at currentDayIndex gets a distinct text colour.
 * Both the background and the colour are set again on every bind.
 */
package app.listeners

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBinding
import app.databinding.StreakDayItemBinding
import com.elsator.android.R
import com.elsator.android.views.streaks.StreaksActivity

class StreakDayAdapter(
    private val context: StreaksActivity,
    private val days: List<String>,
    private val currentDayIndex: Int
) : RecyclerView.Adapter<ViewHolder>() {
    class StreakDayViewHolder(binding: StreakDayItemBinding) : ViewHolder(binding.root) {
        val binding: ViewBinding = binding
    }

    override fun getItemCount(): Int {
        return days.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as StreakDayViewHolder

        // Unlike the other adapters, this one indexes with the position argument directly.
        val day = days[position]

        when (holder.binding) {
            is StreakDayItemBinding -> {
                // Labels are one-based, so position 0 shows "1" and position 6 shows "7".
                holder.binding.tvDay.text = (position + 1).toString()

                // Only "blank", "today" and "done" set a background, and any other string leaves
                // the indicator's background as it was.
                if (day == "blank") {
                    holder.binding.dayIndicator.setBackgroundResource(R.drawable.blank_sq)
                } else if (day == "today") {
                    holder.binding.dayIndicator.setBackgroundResource(R.drawable.today_sq)
                } else if (day == "done") {
                    holder.binding.dayIndicator.setBackgroundResource(R.drawable.done_sq)
                }

                // The check is made against position, so a currentDayIndex outside 0 until
                // days.size highlights no day.
                if (currentDayIndex == position) {
                    holder.binding.tvDay.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.cardview_light_background
                        )
                    )
                } else {
                    // Every other day gets this fixed colour, which also replaces the highlight
                    // colour when a holder is reused.
                    holder.binding.tvDay.setTextColor(Color.parseColor("#B3B3B3"))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            StreakDayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StreakDayViewHolder(binding)
    }

}
