/*
 * Declares an AppSettings subclass holding an empty ConfirmListener marker interface.
 */
package app.dialogs

import app.billing.AppSettings

class ConfirmSheet : AppSettings() {
    interface ConfirmListener
}
