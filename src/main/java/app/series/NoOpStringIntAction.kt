package app.series

/**
 * No-op callback.
 */
val NoOpStringIntAction: (String, Int) -> Unit = { _, _ -> }
