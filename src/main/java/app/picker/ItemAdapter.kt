/*
 * Binds each identity to an item_account row, hides the title when the name is blank, and picks an
 * icon from the identity text.
 */
package app.picker

import com.elsator.android.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import onetap.OneTapIdentity

class ItemAdapter(
    private val context: Context,
    private val items: List<OneTapIdentity>
) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses the recycled row when the ListView passes one, so every field below must be set
        // on each call.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_account, parent, false)
        val title = view.findViewById<TextView>(R.id.title)
        val subtitle = view.findViewById<TextView>(R.id.subtitle)
        val icon: ImageView = view.findViewById(R.id.iconAccount)

        val item = items[position]
        title.visibility = if(item.name.isNullOrBlank()){
            View.GONE
        }else View.VISIBLE

        title.text = item.name
        subtitle.text = item.identity
        if (Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\$").matches(item.identity)) {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_mail))
        } else if (item.identity.lowercase() == "use another account") {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_add_account))
        } else {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_phone))
        }
        return view
    }
}
