package app.playback.session

import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession
import app.model.EventType2
import app.model.PlayerControl
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.tracking.AnalyticsLogger
import com.google.common.collect.ImmutableList
import com.elsator.android.R
import com.elsator.android.services.mediaSessionPlayback.PlaybackService

@UnstableApi
internal class PlaybackNotificationProvider(private val service: PlaybackService) : MediaNotification.Provider {
    /**
     * Creates a media notification for the given media session.
     *
     * @param mediaSession The media session.
     * @param customLayout The custom layout commands.
     * @param actionFactory The factory for creating media actions.
     * @param onNotificationChangedCallback Callback for notification changes.
     * @return The media notification.
     */
    override fun createNotification(
        mediaSession: MediaSession,
        customLayout: ImmutableList<CommandButton>,
        actionFactory: MediaNotification.ActionFactory,
        onNotificationChangedCallback: MediaNotification.Provider.Callback
    ): MediaNotification {
        // Builds a new default provider on every call, so only the small icon differs from the
        // default notification.
        val defaultMediaNotificationProvider = DefaultMediaNotificationProvider(service)
        defaultMediaNotificationProvider.setSmallIcon(R.drawable.ic_play_no_bg)
        return defaultMediaNotificationProvider.createNotification(
            mediaSession,
            customLayout,
            actionFactory,
            onNotificationChangedCallback
        )
    }

    /**
     * Handles custom commands for the media session.
     *
     * @param session The media session.
     * @param action The custom command action.
     * @param extras The extras associated with the command.
     * @return Whether the command was handled.
     */
    override fun handleCustomCommand(session: MediaSession, action: String, extras: Bundle): Boolean {
        // Commands are acted on only for these manufacturers. Every other device skips the block
        // and posts no event.
        val manufacturer = listOf("oneplus", "realme", "oppo", "vivo")
        // isHandlingCommand is set here and cleared 1000 ms later, so further commands within that
        // second are ignored.
        if (Build.MANUFACTURER.lowercase() in manufacturer && !service.isHandlingCommand) {
            service.isHandlingCommand = true
            Handler().postDelayed(PlaybackResetTask(service, 1), 1000)
            AnalyticsLogger.log("handleCustomCommand $action")
            // Actions other than these three are logged but post no event.
            when (action) {
                PlayerControl.REWIND.commandName -> EventBus.post(EventWithArgs(EventType2.MEDIA_REWIND_5_SEC))
                PlayerControl.FORWARD.commandName -> EventBus.post(EventWithArgs(EventType2.MEDIA_FORWARD_5_SEC))
                PlayerControl.NEXT.commandName -> EventBus.post(EventWithArgs(EventType2.MEDIA_NEXT))
            }
        }
        // Always reports the command as handled, including when it was skipped.
        return true
    }
}
