package app.playback.session

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player

/**
 * A forwarding player that restricts certain playback commands.
 */
internal class RestrictedCommandsPlayer(player: Player) : ForwardingPlayer(player) {
    /**
     * Returns the available commands for the media session, excluding the previous and next seek commands.
     */
    override fun getAvailableCommands(): Player.Commands =
        super.getAvailableCommands().buildUpon()
            .remove(Player.COMMAND_SEEK_TO_PREVIOUS)
            .remove(Player.COMMAND_SEEK_TO_NEXT)
            .remove(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
            .remove(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
            .build()
}
