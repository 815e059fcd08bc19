/*
 * Maps a picked review-status label to its slug and asks the fragment to approve or disapprove the
 * series with that slug.
 */
package app.series.actions

import app.model.ReviewStatus

class ApprovalStatusHandler(
    private val fragment: SeriesDetailFragment
) : (Any, Any) -> Unit
{
    override fun invoke(item: Any, position: Any) {
        // The item is compared by equality with each label. An item matching no label does
        // nothing, and the position is never read.
        when (item) {
            ReviewStatus.APPROVED.label -> {
                fragment.approveDisapproveSeries(ReviewStatus.APPROVED.slug)
            }

            ReviewStatus.REJECTED.label -> {
                fragment.approveDisapproveSeries(ReviewStatus.REJECTED.slug)
            }

            ReviewStatus.PENDING.label -> {
                fragment.approveDisapproveSeries(ReviewStatus.PENDING.slug)
            }
        }
    }
}
