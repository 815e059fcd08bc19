/*
 * Shows CommonDataItem rows in a RecyclerView, styling each row by its position.
 * onCreateViewHolder finds every required child view and builds a CommonItemBinding, failing fast
 * if any is absent. onBindViewHolder renders the text from HTML and sets the indicators and card
 * tint. The holder keeps the card's original tint, so a reused holder can be restored before any
 * position-specific styling is applied.
 */
package app.listeners

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.CommonItemBinding
import com.elsator.android.R
import com.elsator.android.data.model.CommonDataItem

/**
 * items is untyped; every element must be a CommonDataItem, or binding throws a
 * ClassCastException.
 */
class CommonItemAdapter(val context: Context, val items: List<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class CommonItemViewHolder(binding: CommonItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: ViewBinding = binding
        /**
         * Captured once, when the holder is created, before any bind has changed the tint.
         */
        val defaultCardTint: ColorStateList? = binding.card.backgroundTintList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.common_item, parent, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.second_indicator
        // Each check sets missingId before its lookup, so on failure the message names the first
        // absent view; if title is missing, missingId is still R.id.title and the throw below
        // reports that resource name.
        val secondIndicator = ViewBindings.findChildViewById<LinearLayout>(view, R.id.second_indicator)
        if (secondIndicator != null) {
            missingId = R.id.card_2
            val card = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.card_2)
            if (card != null) {
                // A root that is not a ConstraintLayout throws ClassCastException here rather than
                // the missing-view error.
                val layout = view as ConstraintLayout
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
                if (title != null) {
                    missingId = R.id.description
                    val description = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.description)
                    if (description != null) {
                        missingId = R.id.title_view
                        val subTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
                        if (subTitle != null) {
                            missingId = R.id.first_indicator
                            val firstIndicator = ViewBindings.findChildViewById<View>(view, R.id.first_indicator)
                            if (firstIndicator != null) {
                                val binding = CommonItemBinding(
                                    layout, secondIndicator, card, title,
                                    description, subTitle, firstIndicator
                                )
                                return CommonItemViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderItem = holder as CommonItemViewHolder
        val item = items[holderItem.absoluteAdapterPosition] as CommonDataItem
        val binding = holderItem.binding
        if (binding is CommonItemBinding) {
            // Title, subtitle and description are all parsed as HTML in compact mode, so markup in
            // the item text is rendered rather than shown literally.
            binding.title.text = Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT)

            val content = Html.fromHtml(item.subTitle, Html.FROM_HTML_MODE_COMPACT)
            binding.subTitle.text = content

            // A null description hides the view instead of leaving an empty gap; both branches set
            // visibility, so a reused holder never keeps the previous row's state.
            if (item.description != null) {
                binding.description.visibility = View.VISIBLE
                binding.description.text =
                    Html.fromHtml(item.description, Html.FROM_HTML_MODE_COMPACT)
            } else {
                binding.description.visibility = View.GONE
            }

            val indicator1 = binding.firstIndicator
            val indicator2 = binding.secondIndicator
            // Row 0 shows only firstIndicator and row 1 shows only secondIndicator. From row 2 on,
            // both are hidden and the card gets a grey tint. Other rows keep the card's original tint.
            binding.card.backgroundTintList = holderItem.defaultCardTint
            // The reset above is needed because rows from 2 on overwrite the tint and holders are
            // reused; without it, a holder that last showed row 5 and is rebound to row 0 would
            // keep the tint set below.
            when (position) {
                0 -> {
                    indicator2.visibility = View.GONE
                    indicator1.visibility = View.VISIBLE
                }
                1 -> {
                    indicator2.visibility = View.VISIBLE
                    indicator1.visibility = View.GONE
                }
                else -> {
                    indicator2.visibility = View.GONE
                    indicator1.visibility = View.GONE
                    // The color is parsed and a new ColorStateList is built on every bind of such
                    // a row.
                    val tintColor = Color.parseColor("#A3A3A3")
                    val tintColorStateList = ColorStateList.valueOf(tintColor)
                    binding.card.backgroundTintList = tintColorStateList
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
