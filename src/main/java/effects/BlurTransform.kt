/*
 * A Glide transformation that blurs in two passes: a box average along every row, then down every
 * column of that result. Each output pixel averages alpha, red, green and blue separately over the
 * neighbours within radius on its line. Windows are clipped at the edges, so border pixels average
 * fewer samples. The output keeps the source size and ignores outWidth and outHeight. equals,
 * hashCode and the disk cache key depend only on radius.
 */
package effects

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs an image with a box blur of the given radius (in pixels of the image as loaded), for the
 * blurred backgrounds behind artwork.
 */
class BlurTransform(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val w = toTransform.width
        val h = toTransform.height
        val src = IntArray(w * h)
        toTransform.getPixels(src, 0, w, 0, 0, w, h)
        val tmp = boxPass(src, w, h, horizontal = true)
        val out = boxPass(tmp, w, h, horizontal = false)
        // setPixels below writes all w by h pixels, so leftover contents of a pooled bitmap are
        // overwritten.
        val result = pool.get(w, h, Bitmap.Config.ARGB_8888)
        result.setPixels(out, 0, w, 0, 0, w, h)
        return result
    }

    private fun boxPass(px: IntArray, w: Int, h: Int, horizontal: Boolean): IntArray {
        val out = IntArray(px.size)
        // Any radius below 1 blurs as radius 1. For radius 2, at i = 0 on a line of length 10, k
        // runs from 0 to 2, so n = 3.
        val r = radius.coerceAtLeast(1)
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        for (line in 0 until lines) {
            for (i in 0 until len) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                for (k in (i - r).coerceAtLeast(0)..(i + r).coerceAtMost(len - 1)) {
                    val c = if (horizontal) px[line * w + k] else px[k * w + line]
                    a += c ushr 24; red += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff; n++
                }
                val idx = if (horizontal) line * w + i else i * w + line
                // Integer division truncates each channel average. For example, red sums of 10, 11
                // and 11 give 32 / 3 = 10.
                out[idx] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
        return out
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("effects.BlurTransform($radius)".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is BlurTransform && other.radius == radius

    override fun hashCode(): Int = 31 * radius + 7
}
