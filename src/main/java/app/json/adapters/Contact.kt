/*
 * Plain data holder of four optional strings, each defaulting to null.
 */
package app.json.adapters

data class Contact(
    val displayName: String? = null,
    val id: String? = null,
    val contactNumber: String? = null,
    val image: String? = null
)
