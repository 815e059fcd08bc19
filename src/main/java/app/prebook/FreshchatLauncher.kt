/*
 * Callable taking a path string: it prepares Freshchat through the fragment, logs a
 * premium_tab_clicked freshchat_event with the configured bot tag, then shows Freshchat
 * conversations using options the fragment builds from that same tag.
 */
package app.prebook

import app.tracking.AnalyticsLogger
import com.freshchat.consumer.sdk.Freshchat

internal class FreshchatLauncher(
    val fragment: PremiumFragment2,
) : (String) -> Unit {
    override fun invoke(path: String) {
        fragment.prepareFreshchat()

        AnalyticsLogger.newEvent("freshchat_event")
            .putParam("status", "premium_tab_clicked")
            .putParam("bot_type", fragment.config?.freshchatBotTag)
            .log()

        Freshchat.showConversations(
            fragment.requireContext(),
            fragment.getConversationOptions(fragment.config?.freshchatBotTag),
        )
    }
}
