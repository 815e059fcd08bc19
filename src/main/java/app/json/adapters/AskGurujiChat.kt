/*
 * Immutable chat entry holding a message's text, type, timestamp and audio playback state; every
 * property has a default, so any subset can be supplied.
 */
package app.json.adapters

import java.util.Date

data class AskGurujiChat(
        val position: Int = -1,
        val message: String? = null,
        val type: String? = null,
        val time: Date? = null,
        val play: Boolean = false,
        val audio: String? = null,
        val messageId: String? = null,
        val loadingAudio: Boolean = false,
        val audioUrl : String? = null,
        val isTextOnly: Boolean = false,
        val transcriptionId: String? = null
)
