/*
 * A dialog row's label and a selected flag that defaults to null.
 */
package app.ui

data class FloatingBottomDialogItem(val text: String, val selected: Boolean? = null)
