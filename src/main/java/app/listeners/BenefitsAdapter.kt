/*
 * Shows premium benefits in a RecyclerView, one inflated text row per entry, and sets only each
 * row's title. onCreateViewHolder wraps a ConstraintTextBinding in a BenefitViewHolder, and
 * onBindViewHolder reads the benefit at the bound position back through that binding.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.ConstraintTextBinding
import com.elsator.android.data.model.PremiumBenefits

class BenefitsAdapter(
    ct: Context,
    val benefits: List<PremiumBenefits>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class BenefitViewHolder(binding: ConstraintTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: ViewBinding = binding
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ConstraintTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BenefitViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder creates only BenefitViewHolder instances.
        val benefitHolder = holder as BenefitViewHolder
        // The when branch smart-casts the stored ViewBinding back to ConstraintTextBinding so that
        // titleText can be reached.
        when (benefitHolder.binding) {
            is ConstraintTextBinding -> {
                val dataItem = benefits[position]
                benefitHolder.binding.titleText.text = dataItem.title
            }
        }
    }

    override fun getItemCount(): Int = benefits.size
}
