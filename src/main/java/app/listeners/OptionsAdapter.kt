/*
 * Lists options as cards and highlights the card whose index equals selectedPosition. Each bind
 * sets the title, applies the selected or unselected styling, and attaches a
 * MultiTypeClickListener of type 6 to the card, built from this adapter, the option and the
 * holder.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.OptionItemBinding
import com.elsator.android.R
import com.elsator.android.data.model.Option

class OptionsAdapter(
    context: Context,
    val options: List<Option>,
    val listener: (option: Option, position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as NO_POSITION, so no card is highlighted until it is set. Styling is applied only in
     * onBindViewHolder.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION

    class OptionViewHolder(binding: OptionItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        val binding: ViewBinding = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val optionHolder = holder as OptionViewHolder
        val option = options[optionHolder.absoluteAdapterPosition]
        when (optionHolder.binding) {
            is OptionItemBinding -> {
                val b = optionHolder.binding
                b.titleText.text = option.text
                if (selectedPosition == optionHolder.absoluteAdapterPosition) {
                    // A selected card gets the selected drawable and a fully transparent,
                    // zero-width stroke. Other cards clear the background and get a grey stroke 1
                    // pixel wide.
                    b.optionBackground.setBackgroundResource(R.drawable.bg_option_selected)
                    b.cardView.strokeColor = Color.parseColor("#00000000")
                    b.cardView.strokeWidth = 0
                } else {
                    // Resource 0 removes any background left over from a recycled row that was
                    // selected.
                    b.optionBackground.setBackgroundResource(0)
                    b.cardView.strokeColor = Color.parseColor("#8A8A8A")
                    b.cardView.strokeWidth = 1
                }
                b.cardView.setOnClickListener(
                    MultiTypeClickListener(
                        this,
                        6,
                        option,
                        optionHolder
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int = options.size
}
