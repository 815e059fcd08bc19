/*
 * Shows premium benefits as rows with an icon and an HTML-formatted title and description.
 * onCreateViewHolder looks up the image, the description and the title in that order and packs
 * them into an ItemPremiumBenefitHtmlBinding. onBindViewHolder then fills those views from items
 * by position.
 */
package app.listeners

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.ItemPremiumBenefitHtmlBinding
import app.tracking.ImageLoader
import com.elsator.android.R
import com.elsator.android.data.model.PremiumBenefits

class PremiumBenefitsHtmlAdapter(
    context: Context,
    val items: MutableList<PremiumBenefits>
) : RecyclerView.Adapter<PremiumBenefitsHtmlAdapter.PremiumBenefitHtmlViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PremiumBenefitHtmlViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_premium_benefit_html, parent, false)
        // Look up the layout's views by id and fail on the first one that is missing
        var missingId = R.id.app_compat_image_view3
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.app_compat_image_view3)
        if (image != null) {
            // The root must be a ConstraintLayout, or this cast throws ClassCastException instead
            // of the missing-view error.
            val layout = view as ConstraintLayout
            // missingId is moved forward before each lookup, so a failure reports the view that
            // was being looked for.
            missingId = R.id.description
            val subtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.description)
            if (subtitle != null) {
                missingId = R.id.title_view
                val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
                if (title != null) {
                    // The description view becomes the binding's subtitle.
                    return PremiumBenefitHtmlViewHolder(
                        ItemPremiumBenefitHtmlBinding(layout, image, subtitle, title)
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(
        holder: PremiumBenefitHtmlViewHolder,
        position: Int
    ) {
        val benefit = items[position]
        val binding = holder.binding
        if (binding !is ItemPremiumBenefitHtmlBinding) return
        // HTML collapses plain newlines, so each one is turned into <br> first: "Ad free\nOffline"
        // renders on two lines. Compact mode separates block elements with single line breaks.
        binding.title.text = Html.fromHtml(benefit.title?.replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT)
        binding.subtitle.text = Html.fromHtml(benefit.subTitle?.replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT)
        // The image view is filled through ImageLoader with the benefit's icon value.
        ImageLoader.loadWithDrawable(binding.image, benefit.icon)
    }

    override fun getItemCount() = items.size

    class PremiumBenefitHtmlViewHolder(binding: ItemPremiumBenefitHtmlBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: ViewBinding = binding
    }
}
