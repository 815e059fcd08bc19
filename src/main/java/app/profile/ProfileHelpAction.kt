/*
 * Closes the profile menu when help is chosen and ignores its string argument. It logs a
 * freshchat_event with status and bot_type, then opens Freshchat conversations using options built
 * from the same bot tag.
 */
package app.profile

import app.tracking.AnalyticsLogger
import com.freshchat.consumer.sdk.Freshchat

internal class ProfileHelpAction(
  private val profileFragment: ProfileFragment,
) : (String) -> Unit {
  override fun invoke(it: String) {
    profileFragment.dismissMenu()
    val event = AnalyticsLogger.newEvent("freshchat_event")
    event.putParam("status", "profile_help_clicked")
    // If config is null, bot_type is logged as null and the options are built from null.
    event.putParam("bot_type", profileFragment.config?.freshchatBotTag)
    event.log()
    Freshchat.showConversations(
      profileFragment.requireContext(),
      profileFragment.getConversationOptions(profileFragment.config?.freshchatBotTag)
    )
  }
}
