package app.listeners

import app.databinding.PremiumFeatureBinding
import com.elsator.android.R
import com.elsator.android.data.model.PremiumBenefits
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * One feature row per PremiumBenefits entry. The row's look depends on isSelected.
 */
class PremiumFeaturesAdapter(ct: Context, mData: List<PremiumBenefits>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = ct
    val items: List<PremiumBenefits> = mData

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PremiumFeaturesViewHolder
        val item = items[position]
        if (viewHolder.binding is PremiumFeatureBinding) {
            val binding = viewHolder.binding

            binding.title.text = item.title
            binding.subTitle.text = item.subTitle

            // Only the last row hides its divider.
            if (position == items.size - 1) {
                binding.divider.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
            }

            // The tag shows durationTitle and is hidden when that is null.
            if (item.durationTitle != null) {
                binding.tag.text = item.durationTitle
                binding.tag.visibility = View.VISIBLE
            } else {
                binding.tag.visibility = View.GONE
            }

            // A null isSelected counts as unselected. Rows are reused, so each branch also puts
            // back what the other one sets.
            if (item.isSelected == true) {
                // Selected rows show the layout's icon (none) and a full-opacity tag, tint the icon
                // and divider blue and set the tag to the default_textsize_100 size.
                binding.ivImage.setImageDrawable(null)
                binding.tag.alpha = 1F
                binding.ivImage.imageTintList = ColorStateList
                    .valueOf(Color.parseColor("#0075FF"))

                binding.divider.backgroundTintList = ColorStateList
                    .valueOf(Color.parseColor("#0075FF"))

                binding.tag.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.default_textsize_100)
                )
            } else {
                // Unselected rows dim the tag to half opacity and show the unchecked checkbox
                // icon, untinted, over an untinted divider, with the tag at the layout's 11sp.
                binding.tag.alpha = 0.5F
                binding.ivImage.setImageResource(R.drawable.icon_checkbox_unselected)
                binding.ivImage.imageTintList = null
                binding.divider.backgroundTintList = null
                binding.tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11F)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val viewBinding =
            PremiumFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PremiumFeaturesViewHolder(viewBinding)
    }

    class PremiumFeaturesViewHolder(binding: PremiumFeatureBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: ViewBinding = binding
    }


}
