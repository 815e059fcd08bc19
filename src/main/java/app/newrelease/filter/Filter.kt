/*
 * Holds one filter row's display data: a title, either an icon string or a drawable resource id,
 * its selection state and an index.
 */
package app.newrelease.filter

data class Filter(
    val title: String,
    val icon: String?,
    val iconDrawable: Int?,
    val isSelected: Boolean,
    val originalIndex: Int
)
