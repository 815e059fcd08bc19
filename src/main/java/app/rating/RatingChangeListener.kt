package app.rating

import android.widget.RatingBar

/**
 * Keeps the sheet in step with the stars: a change from the user re-opens the sheet's choice
 * between the store review (four stars or more) and the feedback reasons.
 */
class RatingChangeListener(
    private val fragment: RatingDialogFragment,
    private val initialRating: String?
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        if (fromUser && fragment.isAdded) {
            fragment.onRatingChanged(rating)
        }
    }
}
