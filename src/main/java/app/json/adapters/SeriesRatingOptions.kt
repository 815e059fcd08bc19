package app.json.adapters

/**
 * feedbacks has no default, so every construction must supply a list.
 */
data class SeriesRatingOptions(
    @J1.b("title") var title: String? = null,
    @J1.b("question") var question: String? = null,
    @J1.b("colour") var colour: String? = null,
    @J1.b("feedbacks") var feedbacks: List<String>,
)
