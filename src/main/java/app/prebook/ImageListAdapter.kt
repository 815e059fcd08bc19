/*
 * Shows a list of image URLs in a RecyclerView, one ImageView row per URL inflated from
 * item_dialog_image; binding a row hands its URL to ImageLoader.loadWithDrawable.
 */
package app.prebook

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.tracking.ImageLoader
import com.elsator.android.R

class ImageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One URL per row; assigning a new list does not call notifyDataSetChanged, so the rows
     * refresh only when the adapter is told to.
     */
    var items: List<String> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_image, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ImageViewHolder.
        holder as ImageViewHolder
        ImageLoader.loadWithDrawable(holder.image,items[position])
    }

    override fun getItemCount(): Int  = items.size

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.img)
    }
}
