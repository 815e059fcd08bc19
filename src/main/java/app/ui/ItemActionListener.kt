/*
 * A contract for things that offer a primary and a secondary action.
 */
package app.ui

interface ItemActionListener {
    fun onPrimaryAction()
    fun onSecondaryAction()
}
