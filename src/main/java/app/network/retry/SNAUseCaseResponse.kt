/*
 * Holds the result of a silent-authentication status check: optional token, id and timer settings,
 * plus an optional array of responses.
 */
package app.network.retry

import onetap.PriradorResponse
import onetap.TokenAsIdUIdAndTimerSettings

internal data class SNAUseCaseResponse(
    val tokenAsIdUIdAndTimerSettings: TokenAsIdUIdAndTimerSettings?,
    val priradorResponse: Array<PriradorResponse>?
) {

    /**
     * Overridden so the array is compared by content, since a data class compares arrays by
     * reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SNAUseCaseResponse

        if (tokenAsIdUIdAndTimerSettings != other.tokenAsIdUIdAndTimerSettings) return false
        // Two null arrays count as equal, and contentHashCode returns 0 for null, so equals and
        // hashCode agree.
        if (!priradorResponse.contentEquals(other.priradorResponse)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tokenAsIdUIdAndTimerSettings?.hashCode() ?: 0
        result = 31 * result + priradorResponse.contentHashCode()
        return result
    }
}
