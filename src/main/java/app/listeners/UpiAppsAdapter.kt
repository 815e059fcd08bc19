/*
 * Lists UPI apps for the user to pick, with one special entry, whose package name is "any", drawn
 * as a single button. Other rows show the installed app's own icon when the package manager knows
 * the package, and otherwise an icon loaded from the item's URL. They also show the app's name,
 * plus a check mark when the name matches filter. Every click hands the row's detail to listener
 * through UpiAppClickListener. UpiAppSpacingDecoration adds vertical spacing around each row.
 */
package app.listeners

import app.databinding.UpiAppItemBinding
import app.tracking.ImageLoader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elsator.android.R
import com.elsator.android.data.model.UPIAppDetail
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class UpiAppsAdapter(
    val context: Context,
    upiApplicationDetails: ArrayList<UPIAppDetail>,
    val filter: String?,
    val listener: (UPIAppDetail) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val upiApps: List<UPIAppDetail> = upiApplicationDetails

    override fun getItemCount(): Int {
        return upiApps.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Inflates with the adapter's context instead of the parent's, then binds the inflated
        // view.
        val view = LayoutInflater.from(context).inflate(R.layout.upi_app_item, parent, false)

        val binding = UpiAppItemBinding.bind(view)

        return UpiAppViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as UpiAppViewHolder
        val upiApp = upiApps[viewHolder.absoluteAdapterPosition]
        if (viewHolder.binding is UpiAppItemBinding) {
            val binding: UpiAppItemBinding = viewHolder.binding as UpiAppItemBinding
            // The "any" row and the app rows share one layout. Each branch sets both visibilities
            // because holders are reused.
            if (upiApp.packageName == "any") {
                binding.anyButton.visibility = View.VISIBLE
                binding.appLayout.visibility = View.GONE
                binding.anyButton.setOnClickListener(UpiAppClickListener(this, upiApp, 0))
            } else {
                binding.anyButton.visibility = View.GONE
                binding.appLayout.visibility = View.VISIBLE

                try {
                    val icon: Drawable = context.packageManager.getApplicationIcon(upiApp.packageName.toString())
                    binding.imgBankLogo.setImageDrawable(icon)
                } catch (e: PackageManager.NameNotFoundException) {
                    val imageUrl = upiApp.icon
                    if (imageUrl != null && imageUrl.endsWith(".gif")) {
                        ImageLoader.loadPlain(binding.imgBankLogo, imageUrl)
                    } else {
                        ImageLoader.loadWithDrawable(binding.imgBankLogo, imageUrl)
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)

                }
                // A null or empty name shows "Not Found".
                binding.nameText.text = if ((upiApp.name?.length ?: 0) > 0) {
                    upiApp.name
                } else {
                    "Not Found"
                }

                // The check is a case-insensitive substring test, so a filter of "bank" marks a
                // row named "My Bank App".
                if (filter != null && upiApp.name?.contains(filter!!, true) == true) {
                    binding.selectedCheck.visibility = View.VISIBLE
                } else {
                    binding.selectedCheck.visibility = View.GONE
                }

                binding.container.setOnClickListener(UpiAppClickListener(this, upiApp, 1))
            }
        }

    }

    class UpiAppViewHolder(binding: UpiAppItemBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        val binding: ViewBinding = binding
    }
    class UpiAppSpacingDecoration(val resources: Resources) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Children that no longer have an adapter position, such as ones being removed, get no
            // spacing. All others get the same top and bottom gap.
            if (parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {
                outRect.top = resources.getDimensionPixelSize(R.dimen.default_person_item_spacing)
                outRect.bottom = resources.getDimensionPixelSize(R.dimen.default_person_item_spacing)
            }
        }
    }

}
