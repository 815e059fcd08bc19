/*
 * Declares an AppSettings subclass holding an empty ChoiceListener marker interface.
 */
package app.dialogs

import app.billing.AppSettings

class ChoiceSheet : AppSettings() {
    interface ChoiceListener
}
