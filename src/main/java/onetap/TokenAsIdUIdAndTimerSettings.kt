/*
 * Groups an optional token, asId, uid and TimerSettings into one internal value.
 */
package onetap

import com.prirador.v2.android.sdk.network.model.TimerSettings

internal data class TokenAsIdUIdAndTimerSettings(
    val token: String?,
    val asId: String?,
    val uid: String?,
    val timerSettings: TimerSettings?,
)
