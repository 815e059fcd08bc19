/*
 * Shows each reason as a radio button and keeps one choice across recycled rows. The chosen index
 * lives in selectedPosition, and every bind sets the checked state from it, so a reused view never
 * keeps an old tick.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R

/**
 * The reasons of the subscription cancel flow, one to pick: picking one checks it alone and hands
 * it to onReasonSelected.
 */
class ReasonAdapter(
    private val context: Context,
    private val reasons: List<String>,
    private val onReasonSelected: (String) -> Unit
) : RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder>() {

    /**
     * NO_POSITION means nothing is picked yet, so no row binds checked.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    class ReasonViewHolder(val option: RadioButton) : RecyclerView.ViewHolder(option)

    override fun getItemCount(): Int = reasons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_cancel_reason, parent, false)
        return ReasonViewHolder(view as RadioButton)
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        holder.option.text = reasons[position]
        holder.option.isChecked = position == selectedPosition
        holder.option.setOnClickListener {
            // The position is read at click time, since rows may have moved since binding; a
            // holder on its way out reports NO_POSITION and the click is ignored.
            val picked = holder.absoluteAdapterPosition
            if (picked == RecyclerView.NO_POSITION) return@setOnClickListener
            val previous = selectedPosition
            selectedPosition = picked
            // Redrawing the previous row unchecks it; e.g. picking 2 after 0 refreshes rows 0 and
            // 2.
            if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
            notifyItemChanged(picked)
            onReasonSelected(reasons[picked])
        }
    }
}
