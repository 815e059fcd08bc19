/*
 * Declares an enum with exactly the two constants SAVED and LIKED.
 */
package app.wellano

enum class SavedLikedType { SAVED, LIKED }
