package F

import android.graphics.Bitmap
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation

/**
 * Glide's MultiTransformation: the given transformations applied in order.
 */
fun f(vararg transformations: Transformation<Bitmap>): MultiTransformation<Bitmap> =
    MultiTransformation(*transformations)
