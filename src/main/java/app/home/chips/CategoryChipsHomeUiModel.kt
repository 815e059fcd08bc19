/*
 * Holds a section title, its list of categories and the home data item the section was built from.
 */
package app.home.chips

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.HomeDataItem

data class CategoryChipsHomeUiModel(
    val title: String,
    val categories: List<Category>,
    val homeDataItem: HomeDataItem
)
