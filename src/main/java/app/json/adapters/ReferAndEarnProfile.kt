/*
 * Holds one referral profile entry, with every field optional and null by default.
 */
package app.json.adapters

data class ReferAndEarnProfile(
    val image: String? = null,
    val text: String? = null,
    val rank: Int? = null,
    val name: String? = null,
    val date: String? = null,
    val status: String? = null,
    val amount: String? = null
)
