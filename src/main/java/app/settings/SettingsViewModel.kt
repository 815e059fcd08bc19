/*
 * Owns a settings request as its listener and forwards both callbacks to the hosting fragment,
 * which must implement the listener interface, or construction fails on the cast.
 */
package app.settings

import app.billing.BaseViewModel
import app.billing.ContentFragment

class SettingsViewModel(fragment: ContentFragment) : BaseViewModel(), SettingsRequest.RequestListener {

    val listener: SettingsRequest.RequestListener = fragment as SettingsRequest.RequestListener
    val request = SettingsRequest(this)

    override fun showError(code: Int, message: String) {
        listener.showError(code, message)
    }

    override fun onLanguageChanged() {
        listener.onLanguageChanged()
    }

}
