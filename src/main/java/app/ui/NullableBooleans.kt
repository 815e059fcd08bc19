package app.ui

/**
 * Treats null as false, e.g. null.orFalse() returns false.
 */
fun Boolean?.orFalse(): Boolean = this ?: false

/** The same rule for callers that name the holder: NullableBooleans.orFalse(x). */
object NullableBooleans {
    fun orFalse(value: Boolean?): Boolean = value ?: false
}
