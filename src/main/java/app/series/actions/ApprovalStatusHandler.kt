package app.series.actions

import app.model.ReviewStatus

class ApprovalStatusHandler(
    private val fragment: SeriesDetailFragment
) : (Any, Int) -> Unit
{
    // Compares the item against each status label and sends that status's slug. Unmatched items
    // and position are ignored.
    override fun invoke(item: Any, position: Int) {
        when (item) {
            ReviewStatus.APPROVED.label -> {
                fragment.sendLikeDislike(ReviewStatus.APPROVED.slug)
            }

            ReviewStatus.REJECTED.label -> {
                fragment.sendLikeDislike(ReviewStatus.REJECTED.slug)
            }

            ReviewStatus.PENDING.label -> {
                fragment.sendLikeDislike(ReviewStatus.PENDING.slug)
            }
        }
    }
}
