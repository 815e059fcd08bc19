/*
 * Shows CharSequence labels as toggle rows with an icon and a check mark. Selection is read from
 * the keys of selectedPositions, keyed by bind position. It decides whether the check mark is
 * visible and whether the label and both icons use the selected or the unselected color. A tap
 * reports the row's bind-time position to listener.
 */
package app.listeners

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.ToggleStringBinding
import com.elsator.android.R
import kotlin.jvm.internal.Ref

class ToggleStringAdapter(ct: Context, mData: List<CharSequence>, val listener: (Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mData
    /**
     * Keyed by position; only containsKey is used, so the stored string value has no effect on the
     * row.
     */
    val selectedPositions = HashMap<Int, String>()

    class ToggleItemViewHolder(binding: ToggleStringBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: ViewBinding = binding
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderItem = holder as ToggleItemViewHolder
        val binding = holderItem.binding
        if (binding is ToggleStringBinding) {
            val title = Ref.ObjectRef<CharSequence>()
            title.element = items[position]
            binding.label.text = title.element
            // The reported index is the position given to this bind call; it is not read again
            // when the row is tapped.
            binding.container.setOnClickListener {
                listener(position)
            }
            // Both branches set visibility, text color and the tint of both icons, so a recycled
            // holder never keeps another row's selected look; the check icon is tinted even while
            // hidden.
            if (selectedPositions.containsKey(position)) {
                binding.checkIcon.visibility = View.VISIBLE
                binding.label.setTextColor(Color.parseColor("#ffffff"))
                ImageViewCompat.setImageTintList(
                    binding.checkIcon,
                    ColorStateList.valueOf(Color.parseColor("#ffffff"))
                )
                ImageViewCompat.setImageTintList(
                    binding.icon,
                    ColorStateList.valueOf(Color.parseColor("#ffffff"))
                )
            } else {
                binding.checkIcon.visibility = View.GONE
                binding.label.setTextColor(Color.parseColor("#7A757F"))
                ImageViewCompat.setImageTintList(
                    binding.checkIcon,
                    ColorStateList.valueOf(Color.parseColor("#7A757F"))
                )
                ImageViewCompat.setImageTintList(
                    binding.icon,
                    ColorStateList.valueOf(Color.parseColor("#7A757F"))
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.toggle_string, parent, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.check_icon_2
        // missingId is set before each lookup, so the error names the first missing child; the
        // check icon comes from R.id.check_icon_2 and the label from R.id.title_view.
        val checkIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.check_icon_2)
        if (checkIcon != null) {
            missingId = R.id.icon
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon)
            if (icon != null) {
                // The root is cast to LinearLayout and passed as both the binding's root and its
                // container, so the click listener covers the whole row.
                val layout = view as LinearLayout
                missingId = R.id.title_view
                val label = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
                if (label != null) {
                    val binding = ToggleStringBinding(layout, checkIcon, icon, layout, label)
                    return ToggleItemViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
