/*
 * Turns one page of series rows into the new-release list state, adding it after earlier pages and
 * inserting section headings. Rows become NewRelease entries, and the combined list is walked in
 * order, comparing each entry with the one before it to decide whether a heading goes above it. A
 * trailing placeholder signals more pages. A null or empty page leaves the UI state unchanged.
 */
package com.elsator.android.views.mivaVik

import android.text.format.DateUtils
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.views.mivaVik.ui.NewReleaseListItem
import app.util.DateRangeUtils
import app.util.DateUtils2

internal val buildNewReleaseItems: suspend MivaVikViewModel.(CategorySeriesApiResponse) -> Unit = { model ->
    model.items?.takeIf { it.isNotEmpty() }?.let { rows ->
        val current = mutableUiState.value as? MivaVikUiState.NewReleases

        // Page 1 starts fresh. Later pages reuse only the NewRelease entries from the current
        // state, so old headings and the placeholder are dropped and rebuilt below.
        val previous = if (currentPage == 1) {
            emptyList()
        } else {
            current?.newReleases?.filterIsInstance<NewReleaseListItem.NewRelease>() ?: emptyList()
        }

        val all = buildList<NewReleaseListItem> {
            addAll(previous)

            addAll(
                rows.map {
                    NewReleaseListItem.NewRelease(
                        id = it.id!!,
                        isLocked = it.isLocked,
                        image = it.image,
                        releasedToday = DateUtils.isToday(DateUtils2.parseDate(it.releaseDate).time),
                        series = it
                    )
                }
            )
        }

        val result = buildList<NewReleaseListItem> {
            var isLastWeek = false

            all.forEachIndexed { index, item ->
                val current = item as NewReleaseListItem.NewRelease
                // prev is null for the first entry, so the previous-group flags default to false
                // and any heading rule can fire for it.
                val prev = all.getOrNull(index - 1) as? NewReleaseListItem.NewRelease

                ElsatorApplication.getInstance()
                val currentDate = DateUtils2.parseDate(current.series.releaseDate)

                val prevDate = prev?.let {
                    ElsatorApplication.getInstance()
                    DateUtils2.parseDate(it.series.releaseDate)
                }

                ElsatorApplication.getInstance()
                val isUpcomingGroup = DateUtils2.isUpcoming(current.series.releaseDate.orEmpty())

                ElsatorApplication.getInstance()
                // Subtracting one day before checking isToday means the release date is tomorrow.
                val isSeriesToday = DateUtils.isToday(
                    DateUtils2.parseDate(current.series.releaseDate).time - DateUtils.DAY_IN_MILLIS
                )

                // If the comparison throws, the entry counts as being in a different week, which
                // can add the last-week heading.
                val isFinalSeries = try {
                    DateRangeUtils.isSameWeek(currentDate, prevDate)
                } catch (e: Exception) {
                    false
                }

                val isPrevUpcomingGroup = prev?.let {
                    ElsatorApplication.getInstance()
                    DateUtils2.isUpcoming(it.series.releaseDate.orEmpty())
                } ?: false

                val isPrevSeriesToday = prev?.let {
                    ElsatorApplication.getInstance()
                    DateUtils.isToday(
                        DateUtils2.parseDate(it.series.releaseDate).time - DateUtils.DAY_IN_MILLIS
                    )
                } ?: false

                /* Date banners (avoid repeating within same group) */
                if (isUpcomingGroup && !isPrevUpcomingGroup) {
                    // Each entry gets at most one heading, tried in this order: upcoming, then
                    // tomorrow, then last week. The first two appear only where the group changes,
                    // so three upcoming entries in a row get one heading above the first.
                    add(NewReleaseListItem.NewReleaseTitle(R.string.label_upcoming))
                } else if (isSeriesToday && !isPrevSeriesToday) {
                    add(NewReleaseListItem.NewReleaseTitle(R.string.label_new_releases_tomorrow))
                } else if (!isFinalSeries && !isLastWeek) {
                    // This flag is never reset during the walk, so the last-week heading appears
                    // at most once per rebuilt list.
                    isLastWeek = true
                    add(NewReleaseListItem.NewReleaseTitle(R.string.last_week))
                }

                add(current)
            }

            if (model.hasMore) {
                // Added after all entries while the response reports more pages.
                add(NewReleaseListItem.NewReleasePlaceholder)
            }
        }

        mutableUiState.value = MivaVikUiState.NewReleases(
            newReleases = result,
            hasMore = model.hasMore
        )
    }
}
