/*
 * Carries the listener that receives error and language-change results for a settings call.
 */
package app.settings

import app.billing.AppSettings

class SettingsRequest(val listener: RequestListener) : AppSettings() {

    interface RequestListener {
        fun showError(code: Int, message: String)
        fun onLanguageChanged()
    }

}
