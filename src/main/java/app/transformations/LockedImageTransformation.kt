/*
 * Glide gets the veil drawn on a mutable ARGB_8888 copy of the bitmap. The cache key and equality
 * both rest on level, so images at different levels are cached apart.
 */
package app.transformations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Dims a locked series' image: a dark veil whose strength grows with level (0 to 10). */
class LockedImageTransformation(private val level: Int) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val out = toTransform.copy(Bitmap.Config.ARGB_8888, true)
        // Alpha is level times 20 after clamping: level 3 gives alpha 60 of 255, level 10 gives
        // 200, and negative levels act as 0.
        Canvas(out).drawColor(Color.argb((level.coerceIn(0, 10) * 20), 0, 0, 0))
        return out
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("LockedImageTransformation$level".toByteArray())
    }

    override fun equals(other: Any?) = other is LockedImageTransformation && other.level == level

    override fun hashCode() = 31 * level + 7
}
