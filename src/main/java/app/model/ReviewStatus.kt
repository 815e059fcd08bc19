/*
 * Lists review states, each pairing a lowercase slug that matches its name with an action label.
 */
package app.model

enum class ReviewStatus(val slug: String, val label: String) {
    PENDING("pending","Move to Pending"),
    APPROVED("approved","Approve"),
    REJECTED("rejected","Reject");
    companion object {
    }
}
