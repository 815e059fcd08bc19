/*
 * Holds what one home-feed video tile shows: trailer, preview, title, call to action, lock flag
 * and source item.
 */
package app.home.chips

import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.Trailer

data class HomeFeedVideoUiModel(
    val slug: String,
    val trailer: Trailer,
    val previewImageUrl: String,
    val seekPosition: Long,
    val title: String,
    val description: String,
    val cta: String,
    val isLocked: Boolean,
    val dataItem: HomeDataItem
)
