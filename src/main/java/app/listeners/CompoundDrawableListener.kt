/*
 * Glide request listener that runs once a bitmap arrives. It makes the watch-now text visible,
 * with that bitmap as its left compound drawable and the play icon on its right, using the
 * adapter's context for resources.
 */
package app.listeners

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.databinding.SeriesActionsBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elsator.android.R
import com.elsator.android.views.commonAdapter.HomeItemAdapter2

class CompoundDrawableListener(val binding: SeriesActionsBinding, val adapter: HomeItemAdapter2): RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ) : Boolean {
        // Returning true tells Glide the failure is handled, so the target's own failure handling
        // is skipped and the watch-now text keeps its current visibility.
        return true
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ) : Boolean {
        binding.tvWatchNow.isVisible = true
        val drawable: Drawable = BitmapDrawable(adapter.context.resources, resource)
        val d: Drawable? = ContextCompat.getDrawable(adapter.context, R.drawable.ic_play)
        binding.tvWatchNow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, d,  null)
        // Returning true stops Glide from also passing the bitmap to the target, since it has
        // already been placed on the text view above.
        return true
    }
}
