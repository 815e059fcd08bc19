/*
 * Lists UPI payment apps as rows of icon and name, and reports the tapped app to the listener
 * lambda. onCreateViewHolder inflates the item layout and builds the binding by hand, stopping
 * with an exception if a required child view is missing. onBindViewHolder prefers the icon of an
 * installed package and otherwise loads the detail's icon URL.
 */
package app.listeners

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.UpiAppItemBinding
import app.tracking.ImageLoader
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.views.payments.PaymentActivityV3

class UpiAppAdapter(
    private val context: PaymentActivityV3,
    private val upiApplicationDetails: ArrayList<UPIAppDetail>,
    val listener: (app: UPIAppDetail) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class UpiViewHolder(binding: UpiAppItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Typed as ViewBinding, so the bind step checks for UpiAppItemBinding before using its
         * views.
         */
        val binding: ViewBinding = binding
    }

    override fun getItemCount(): Int {
        return upiApplicationDetails.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val upiViewHolder = (holder as UpiViewHolder)
        val applicationDetail = upiApplicationDetails[upiViewHolder.absoluteAdapterPosition]
        when (val binding = upiViewHolder.binding) {
            is UpiAppItemBinding -> {
                binding.apply {
                    // localApp support
                    try {
                        // Throws NameNotFoundException when no package of that name is installed,
                        // which sends the row to the remote icon below.
                        val icon = context.packageManager.getApplicationIcon(applicationDetail.packageName)
                        binding.icon.setImageDrawable(icon)
                    } catch (e: PackageManager.NameNotFoundException) {
                        val iconUrl = applicationDetail.icon
                        // GIF URLs use the plain loader; every other URL, a null one included,
                        // goes through loadWithDrawable.
                        if (iconUrl != null && iconUrl.endsWith(".gif")) {
                            ImageLoader.loadPlain(
                                binding.icon,
                                iconUrl
                            )
                        } else {
                            ImageLoader.loadWithDrawable(binding.icon, iconUrl)
                        }
                    }

                    // A null or empty name shows the fixed text instead.
                    name.text = if (applicationDetail.name.orEmpty().isNotEmpty()) {
                        applicationDetail.name
                    } else {
                        "Not Found"
                    }

                    container.setOnClickListener {
                        // The lambda holds the detail read at bind time, so a tap reports the app
                        // this row was last bound to.
                        listener.invoke(applicationDetail)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflate the item layout and bind its required child views
        val view = LayoutInflater.from(context).inflate(R.layout.upi_app_item, parent, false)
        val layout = view as ConstraintLayout
        // missingId holds the ID being checked at each step, so the exception names the first view
        // not found: if the icon exists but the card does not, the message names card.
        var missingId = R.id.iv_icon
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
        if (icon != null) {
            missingId = R.id.card
            if (ViewBindings.findChildViewById<MaterialCardView>(view, missingId) != null) {
                missingId = R.id.title_view
                val name = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                if (name != null) {
                    // The root ConstraintLayout fills both of the last two constructor slots; the
                    // card is checked but not kept.
                    return UpiViewHolder(
                        UpiAppItemBinding(icon, name, layout, layout)
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
