/*
 * Wraps a list of player events under the events key for Gson.
 */
package player.events

import com.google.gson.annotations.SerializedName

data class PlayerEventsEntityWrapper(
        @SerializedName("events") val events: List<PlayerEventsEntityForRequest>?
)
