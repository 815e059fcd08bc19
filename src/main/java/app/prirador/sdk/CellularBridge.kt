/*
 * Declares CellularBridge as a public AppSettings subclass with no members of its own.
 */
package app.prirador.sdk

import app.billing.AppSettings

class CellularBridge : AppSettings()
