/*
 * Decides, once a category screen has loaded, whether to show the favourite coach mark, using
 * counts kept in the application's preferences data store. load reads a stored flag, bumps this
 * category's open count and compares it with the threshold in the response. On a match it clears
 * stored coach marks and, on the main dispatcher, logs the event and then positions and shows the
 * overlay on the fragment's binding.
 */
package app.category.ui

import android.view.View
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.CategoryItemsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.showdetail.CoroutineDispatchers
import app.tracking.AnalyticsLogger

class CategoryLoadJob(private val fragment: CategoryFragment2, private val response:CategoryItemsResponse) {

    suspend fun load(scope: CoroutineScope) {

        // first() suspends until the flow emits once and then stops collecting; a true value skips
        // counting entirely.
        val isFirst= ElsatorApplication.instance.preferencesDataStore.boolPrefFlow.first()


        if (isFirst)
            return
        else{

            // Needs a non-null category; the returned value is the count including this open.
            val categoryFrequencyNumber = ElsatorApplication.instance.preferencesDataStore.incrementCategoryOpenCount(fragment.category!!)



            // A counter of zero or less turns the coach mark off; with a counter of 3 it shows
            // only when this is the third counted open.
            if (response.favoriteCoachMarkCounter>0 && categoryFrequencyNumber == response.favoriteCoachMarkCounter){

                ElsatorApplication.instance.preferencesDataStore.clearCoachMarks()

                // Show the favourite coach mark next to the favourite button
                scope.launch(CoroutineDispatchers.mainDispatcher) {
                    AnalyticsLogger.newEvent("coach_mark")
                        .putParam("status", fragment.category?.isUserFavorite)
                        .putParam("source_screen", "category_${fragment.category?.slug}")
                        .putParam("source_section", "category_title")
                        .putParam("slug", fragment.category?.slug)
                        .putParam(
                            "id",
                            fragment.category?.id
                        )
                        .putParam(
                            "type",
                            "blackout_and_pointer"
                        )
                        .putParam(
                            "base_feature",
                            "category_favourite"
                        )
                        .log()
                    // Places the bubble to the right of the favourite button: a button at x 40
                    // that is 96 wide, with an offset of 12, puts the bubble at 148.
                    fragment.binding.coachMarkBubble.x =
                        fragment.binding.favoriteButton.width + fragment.binding.favoriteButton.x + fragment.context?.resources?.getDimension(
                            R.dimen.coach_mark_offset
                        )!!
                    fragment.binding.coachMarkPointer.x = fragment.binding.coachMarkBubble.x
                    fragment.binding.coachMarkPointer.y = 0f

                    fragment.binding.coachMarkOverlay.visibility = View.VISIBLE



                }


            }

        }

    }

}
