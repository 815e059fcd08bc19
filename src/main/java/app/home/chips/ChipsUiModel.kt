/*
 * A chip's id, title and the home data item it stands for.
 */
package app.home.chips

import com.elsator.android.data.model.HomeDataItem

data class ChipsUiModel(
    val id: Long,
    val title: String,
    val homeDataItem: HomeDataItem
)
