/*
 * Handles a tap on the chat help entry. It closes the settings screen, logs a freshchat_event
 * analytics event carrying the configured bot tag, then opens the Freshchat conversation list with
 * options built for that same tag.
 */
package app.settings

import app.tracking.AnalyticsLogger
import com.freshchat.consumer.sdk.Freshchat

internal class ChatHelpClickHandler(val fragment: SettingsFragment) :
    Function1<String, Unit> {
    override fun invoke(str: String) {
        fragment.closeSettingsScreen()
        val event = AnalyticsLogger.newEvent("freshchat_event")
        event.putParam("status", "settings_clicked")
        event.putParam("bot_type", fragment.config?.freshchatBotTag)
        event.log()
        Freshchat.showConversations(
            fragment.requireContext(),
            fragment.getConversationOptions(fragment.config?.freshchatBotTag)
        )
    }
}
