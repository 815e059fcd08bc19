/*
 * Supported languages, each pairing English communication with a content language code.
 */
package app.util

enum class AppLanguage private constructor(
    val communicationLanguage: String,
    val contentLanguage: String
) {
    HINDI("en", "hi"),
    TAMIL("en", "ta"),
    TELUGU("en", "te"),
}
