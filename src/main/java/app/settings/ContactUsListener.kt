package app.settings

import app.dialogs.ContactUsDialog
import app.tracking.AnalyticsLogger

/**
 * The contact-us choice: the first button writes an email, the second a WhatsApp message, each
 * through the settings screen's feedback channel.
 */
class ContactUsListener(val fragment: SettingsFragment) : ContactUsDialog.Listener {
    override fun onOptionSelected(dialog: ContactUsDialog, option: Int) {
        val type = if (option == 0) "email" else "whatsapp"
        AnalyticsLogger.newEvent("settings_contact_us_option_clicked").putParam("type", type).log()
        fragment.sendFeedback(type)
    }
}
