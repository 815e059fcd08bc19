package app.session

import java.util.UUID

/**
 * The id of the current app session, passed along with each app event. One id lives as long as
 * the process.
 */
object SessionTracker {
    private val sessionId: UUID = UUID.randomUUID()

    @JvmStatic
    fun getCurrentSessionId(): UUID = sessionId

    @JvmStatic
    fun currentSessionId(): UUID = sessionId
}
