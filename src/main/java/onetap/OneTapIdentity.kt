/*
 * An immutable one-tap identity: identity and uiId are required, and name and logo are optional.
 */
package onetap

data class OneTapIdentity(
    val name: String?,
    val identity: String,
    val uiId: String,
    val logo: String?,
)
