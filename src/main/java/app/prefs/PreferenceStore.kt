/*
 * Wraps the app's Preferences DataStore: each public flow object is built on dataStore.data to
 * expose a stored value, and each write runs inside dataStore.edit, through an action object
 * invoked on the mutable preferences or inline. The two counters read their current value through
 * their own flow's first() inside the edit block, then write the new total under the matching key
 * and return it.
 */
package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.api.ApiClient
import app.newrelease.filter.NewReleaseFilter
import com.elsator.android.data.model.Category
import kotlinx.coroutines.flow.first

class PreferenceStore(context: Context) {

    /**
     * BoolPrefCollector and LongPrefCollector read their keys from this companion, so renaming a
     * key string leaves values saved under the old name unread.
     */
    companion object {
        val userKey = stringPreferencesKey("user")
        val configKey = stringPreferencesKey("config")

        val totalViewedSecondsKey = intPreferencesKey("total_video_viewed_seconds")
        /**
         * Holds the slug-to-count map as a JSON string, written by incrementCategoryOpenCount.
         */
        val categoryOpenCountKey = stringPreferencesKey("category_open_count_dict")
        val categoryCoachMarkKey = booleanPreferencesKey("show_category_fav_unfav_coach_mark")
        val timeSpentSentKey = booleanPreferencesKey("is_time_spent_event_sent")
        val userTimeKey = longPreferencesKey("p0_user_time")
        val videoQualityCoachKey = booleanPreferencesKey("video_quality_coach_mark_shown")
        val newReleaseFilterKey = stringPreferencesKey("selected_new_release_filter")
    }

    private val dataStore = context.dataStore

    val userFlow = StateFlowSource(dataStore.data)
    val releaseFilterFlow = FilterFlowHolder(dataStore.data)

    init {
        // Two more data flows are read here but not kept
        dataStore.data
        dataStore.data
    }

    val viewedSecondsFlow = ViewedSecondsFlow(dataStore.data)
    val categoryCountFlow = CategoryCountFlow(dataStore.data)
    val coachMarkFlow = CoachMarkFlow(dataStore.data)
    val boolPrefFlow = BoolPrefFlow(dataStore.data)
    val longPrefFlow = LongPrefFlow(dataStore.data)
    val videoQualityFlow = LimitFlows(dataStore.data)

    /** The saved new-release filters, under the name the new-release tab uses. */
    val selectedFiltersFlow get() = releaseFilterFlow

    suspend fun resetUserData() {
        dataStore.edit { ClearAllPrefsAction()(it) }
    }

    suspend fun clearCoachMarks() {
        dataStore.edit { SetFlagTrueAction()(it) }
    }

    /** The favourite coach mark was seen: the same flag clearCoachMarks sets. */
    suspend fun setFavoriteCoachMarkSeen() {
        clearCoachMarks()
    }

    suspend fun saveNewReleaseFilters(values: List<NewReleaseFilter>) {
        dataStore.edit { SaveListAction(values)(it) }
    }

    suspend fun resetAll() {
        dataStore.edit { SaveTimestampAction()(it) }
    }

    suspend fun markCoachShown() {
        dataStore.edit { SetOtherFlagTrueAction()(it) }
    }

    suspend fun markTimeSpentSent() {
        dataStore.edit { SetOtherFlagTrueAction()(it) }
    }

    suspend fun incrementCategoryOpenCount(category: Category): Int {
        // Starts at 1, so a slug not yet in the map is stored with count 1.
        var updated = 1
        dataStore.edit {
            val json = categoryCountFlow.first()
            // The !! throws for a category with a null slug; the exception leaves the edit block,
            // so nothing is written.
            val slug = category.slug!!

            if (json.containsKey(slug)) {
                // Example: a stored map {news=3} and slug news give updated 4, which replaces the
                // 3.
                updated = json[slug]?.plus(1)!!
                json[slug] = updated
            } else {
                json[slug] = updated
            }

            val gson = ApiClient.getGson()
            // Writes the whole map back as JSON, replacing the previous string; updated is
            // returned only after the edit completes.
            it[categoryOpenCountKey] = gson.toJson(json)
        }
        return updated
    }

    suspend fun incrementViewedSeconds(): Int {
        var total = 0
        dataStore.edit {
            val previous = viewedSecondsFlow.first()
            total = previous
            // Each call adds a fixed 5: a stored 40 becomes 45, which is written and returned.
            total += 5
            it[totalViewedSecondsKey] = total
        }
        return total
    }
}
