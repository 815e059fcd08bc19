/*
 * Carries a video content unit with optional activity type and category lists, bound by Gson field
 * annotations to the JSON keys content_unit, activity_types and categories.
 */
package app.json.adapters

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitActivity
import com.google.gson.annotations.SerializedName

/**
 * video has no default, so every constructor call must supply it, while both lists default to
 * null.
 */
data class VideoCreateResponse(
        @field:SerializedName("content_unit")
        val video: VideoContentUnit?,
        @field:SerializedName("activity_types")
        val activityTypes: List<VideoContentUnitActivity>? = null,
        @field:SerializedName("categories")
        val categories: List<Category>? = null
)
