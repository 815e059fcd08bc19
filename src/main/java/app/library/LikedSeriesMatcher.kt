/*
 * Predicate matching a series by id, used to remove liked entries.
 */
package app.library

import com.elsator.android.data.model.Series

class LikedSeriesMatcher(val series: Series) : (Series) -> Boolean {
    override fun invoke(item: Series): Boolean {
        return item.id == series.id
    }
}
