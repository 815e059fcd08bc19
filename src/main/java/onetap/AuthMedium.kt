/*
 * The ways a user can authenticate; toJson chooses payload fields by this.
 */
package onetap

enum class AuthMedium {
    PHONE,
    EMAIL,
    OAUTH,
    WEB_AUTHN
}
