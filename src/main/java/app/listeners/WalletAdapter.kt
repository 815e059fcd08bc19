/*
 * Lists wallet names as rows with each wallet's logo and reports the tapped name to a callback.
 * Logo URLs are asked from the Razorpay instance on every bind, and labels uppercase the first
 * character, so "abc" shows as "Abc".
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.ImageTextBinding
import app.tracking.ImageLoader
import com.razorpay.Razorpay

class WalletAdapter(
    val context: Context,
    val razorPay: Razorpay,
    val wallets: ArrayList<String>,
    val listener: Function1<String?, Unit>

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount():Int = wallets.size

    override fun onBindViewHolder(holder:RecyclerView.ViewHolder,position:Int){
        holder as WalletViewHolder
        // The item is looked up by the holder's absolute adapter position rather than the position
        // argument.
        val item = wallets[holder.absoluteAdapterPosition]
        val binding = holder.binding
        if (binding is ImageTextBinding) {
            var url = razorPay.getWalletLogoUrl(item)
            binding.textView.text = item.replaceFirstChar { it.uppercase() }
            // Without a logo URL from Razorpay the row shows no logo. URLs containing ".gif" use
            // loadPlain, and all others use loadWithDrawable.
            if (url == null) {
                binding.imageView.setImageDrawable(null)
            } else if(url.contains(".gif")) {
                ImageLoader.loadPlain(binding.imageView, url)
            }else{
                ImageLoader.loadWithDrawable(binding.imageView, url) }
                // The click listener is set after the logo choice, for every row, and passes the
                // stored name rather than the capitalised label.
                binding.contentLayout.setOnClickListener { listener.invoke(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ImageTextBinding =
            ImageTextBinding.inflate(LayoutInflater.from(context), parent)
        return WalletViewHolder(binding)
    }

    /**
     * The binding is kept as a plain ViewBinding, so onBindViewHolder checks for ImageTextBinding
     * before using it.
     */
    class WalletViewHolder(binding: ImageTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: ViewBinding = binding
    }

}
