/*
 * Runs deferred work for a chips row inside a HomeDataAdapter. Every run logs the rcvTags items
 * visible at the holder's position through the owner. Type 1 passes true, shows the title and
 * divider and gives the container a dimen_4 top margin. Types other than 0 and 1 pass false, hide
 * them and use dimen_0.
 */
package app.listeners

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ChipsBinding
import com.elsator.android.R
import com.elsator.android.views.commonAdapter.HomeDataAdapter

class TagsVisibilityTask(
    private val owner: HomeDataAdapter,
    private val binding: ChipsBinding,
    private val adapter: SelectableShowAdapter,
    private val holder: BaseViewHolder,
    private val clickType: Int
) : Runnable {
    override fun run() {
        when (clickType) {
            0 -> owner.logVisibleItems(
                binding.rcvTags,
                adapter,
                holder.absoluteAdapterPosition,
                false
            )
            1 -> {
                owner.logVisibleItems(binding.rcvTags, adapter, holder.absoluteAdapterPosition, true)
                with(binding) {
                    chipsTitle.visibility = View.VISIBLE
                    chipsDivider.visibility = View.VISIBLE

                    // Adjust the container's top margin
                    val margin = owner.context.resources.getDimensionPixelSize(
                        R.dimen.dimen_4
                    )

                    // The cast needs the container to sit in a ConstraintLayout. Assigning the
                    // params back requests a relayout so the new margin takes effect.
                    val params = binding.chipsContainer.layoutParams as ConstraintLayout.LayoutParams
                    params.setMargins(0, margin, 0, 0)

                    binding.chipsContainer.layoutParams = params
                }
            }
            else -> {
                owner.logVisibleItems(binding.rcvTags, adapter, holder.absoluteAdapterPosition, false)
                with(binding) {
                    // GONE, unlike INVISIBLE, removes the title and divider from layout, so they
                    // take up no space.
                    chipsTitle.visibility = View.GONE
                    chipsDivider.visibility = View.GONE

                    // Adjust the container's top margin
                    val margin = owner.context.resources.getDimensionPixelSize(
                        R.dimen.dimen_0
                    )

                    val params = binding.chipsContainer.layoutParams as ConstraintLayout.LayoutParams
                    params.setMargins(0, margin, 0, 0)

                    binding.chipsContainer.layoutParams = params

                }
            }
        }
    }
}
