package app.json.adapters

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitActivity

/**
 * Only video has no default, so it must always be passed when constructing directly.
 */
data class VideoCreateResponse(
        @field:J1.b("content_unit")
        val video: VideoContentUnit?,
        @field:J1.b("activity_types")
        val activityTypes: List<VideoContentUnitActivity>? = null,
        @field:J1.b("categories")
        val categories: List<Category>? = null
)
