/*
 * Holds a chip's title text and whether it is currently selected.
 */
package app.home.model

data class Chip(
    val title: String,
    val isSelected: Boolean
)
