package app.session

import java.util.UUID

/** The id of this app session, the same for every event logged while the process lives. */
object SessionTracker {
    private val sessionId: UUID = UUID.randomUUID()

    @JvmStatic
    fun getCurrentSessionId(): UUID = sessionId

    @JvmStatic
    fun currentSessionId(): UUID = sessionId
}
