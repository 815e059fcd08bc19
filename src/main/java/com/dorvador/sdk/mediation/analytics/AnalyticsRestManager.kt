package com.dorvador.sdk.mediation.analytics

/**
 * Sends analytics events: logEvent in the background, logEventSynchronously waiting for the answer.
 */
interface AnalyticsRestManager {
    fun logEvent(vararg event: Event)

    suspend fun logEventSynchronously(events: List<Event>): EventUploadResult

    fun recordTrackers(url: String)
}

sealed class EventUploadResult

object Success : EventUploadResult()

data class Failure(val code: Int, val message: String) : EventUploadResult()
