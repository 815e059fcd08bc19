package app.model

import com.elsator.android.data.model.Series

/**
 * One row of the library screen: a server row (saved, liked, ...) with its series and its place
 * (index) in the server's order.
 */
data class LibraryRowItem(
    val type: String,
    val title: String,
    val showCta: Boolean,
    val cta: String,
    val series: List<Series>,
    val emptyMessage: String,
    val index: Int,
)
