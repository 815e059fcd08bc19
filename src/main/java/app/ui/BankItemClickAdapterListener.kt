/*
 * Declares no members of its own; it only keeps the dialog it serves.
 */
package app.ui

import app.listeners.SeriesListAdapter

class BankItemClickAdapterListener(val dialog: BankSelectionDialog) :
    SeriesListAdapter.ItemActionListener {

}
