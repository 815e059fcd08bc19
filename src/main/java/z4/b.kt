package z4

import com.squareup.moshi.internal.Util

/** Stands for Moshi's internal Util under its shrunk name. */
object b {
    /** Util.NO_ANNOTATIONS. */
    @JvmField
    val a: Set<Annotation> = Util.NO_ANNOTATIONS
}
