package O

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Glide's CenterCrop.
 */
fun g(): CenterCrop = CenterCrop()

/**
 * Glide's RoundedCorners with the given radius in pixels.
 */
fun w_2(roundingRadius: Int): RoundedCorners = RoundedCorners(roundingRadius)
