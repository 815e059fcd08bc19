package app.ui

/**
 * Treats null as false, e.g. null.orFalse() returns false.
 */
fun Boolean?.orFalse(): Boolean = this ?: false
