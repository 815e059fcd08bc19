/*
 * Request body carrying an optional "story_id" number, null by default, for Gson.
 */
package app.json.adapters

import com.google.gson.annotations.SerializedName

data class PostWatchedStoryRequestBody(
    @SerializedName("story_id")
    val storyId: Int? = null
)
