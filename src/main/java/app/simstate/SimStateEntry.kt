/*
 * Pairs a SIM state string with the time of its transaction.
 */
package app.simstate

data class SimStateEntry(val state: String, val transactionTime: Long)
