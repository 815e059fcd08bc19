/*
 * Shows a list of benefit rows. Each row has an HTML-formatted title and subtitle, a loaded icon,
 * an optional tag tinted from the item's color, and a divider between rows. The adapter only
 * creates PremiumBenefitsViewHolder, so the cast in onBindViewHolder holds for every row it binds.
 */
package app.listeners

import app.databinding.PremiumBenefitsBinding
import app.tracking.ImageLoader
import com.elsator.android.data.model.PremiumBenefits
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class PremiumBenefitsAdapter(ct: Context, mData: List<PremiumBenefits>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: List<PremiumBenefits> = mData

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PremiumBenefitsViewHolder
        val item = items[position]
        if (viewHolder.binding is PremiumBenefitsBinding) {
            val binding = viewHolder.binding

            // Newlines become <br> before HTML parsing, because HTML treats a bare newline as
            // plain whitespace.
            binding.title.text =
                Html.fromHtml(item.title?.replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT)
            binding.subTitle.text =
                Html.fromHtml(item.subTitle?.replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT)
            ImageLoader.loadWithDrawable(binding.ivImage, item.icon)
            // Hiding the last row's divider leaves dividers only between rows.
            if (position == items.size - 1) {
                binding.divider.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
            }

            if (item.tag != null) {
                binding.tag.text = item.tag
                binding.tag.visibility = View.VISIBLE
            } else {
                binding.tag.visibility = View.GONE
            }

            if (item.color != null) {
                binding.tag.setTextColor(Color.parseColor(item.color))
                // Prefixing alpha 1A turns a six-digit color into a faint version for the
                // background. For example, "#FF0000" becomes "#1AFF0000", about 10% opacity, while
                // the text keeps the full color.
                binding.tag.backgroundTintList = ColorStateList
                    .valueOf(Color.parseColor(item.color?.replace("#", "#1A")))
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val viewBinding =
            PremiumBenefitsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PremiumBenefitsViewHolder(viewBinding)
    }

    class PremiumBenefitsViewHolder(binding: PremiumBenefitsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Typed as ViewBinding, so onBindViewHolder checks it and smart-casts it to
         * PremiumBenefitsBinding.
         */
        val binding: ViewBinding = binding
    }


}
