/*
 * Shows the title of each premium benefit as one row of a list. Each row is built by hand into a
 * TitleTextBinding and bound by position from items. Items is the caller's list held directly, so
 * edits to it appear only after the caller notifies the adapter.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.TitleTextBinding
import com.elsator.android.R
import com.elsator.android.data.model.PremiumBenefits

class PremiumBenefitsAdapter2(
    context: Context,
    val items: MutableList<PremiumBenefits>
) : RecyclerView.Adapter<PremiumBenefitsAdapter2.PremiumBenefitViewHolder>() {


  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): PremiumBenefitViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(2131558861, parent, false)
    // Look up the layout's views by id and fail on the first one that is missing
    var missingId = R.id.iv_icon
    // The icon must exist for the layout to be accepted, though only the root and the title go
    // into the binding. The root must also be a ConstraintLayout, or the cast throws.
    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_icon) != null) {
      val layout = view as ConstraintLayout
      val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
      if (titleText != null) {
        return PremiumBenefitViewHolder(
            TitleTextBinding(layout, titleText)
        )
      }
      missingId = R.id.title_view
    }
    // missingId names the first absent view: the icon if its lookup failed, otherwise the title.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onBindViewHolder(
      holder: PremiumBenefitViewHolder,
      position: Int
  ) {
    val binding = holder.binding
    // The holder exposes a plain ViewBinding, so this check smart-casts it; any other binding
    // leaves the row unbound.
    if (binding !is TitleTextBinding) return
    val benefit = items[position]
    binding.titleText.text = benefit.title
  }

  override fun getItemCount() = items.size

  class PremiumBenefitViewHolder(binding: TitleTextBinding) : RecyclerView.ViewHolder(binding.root) {
    val binding: ViewBinding = binding
  }
}
