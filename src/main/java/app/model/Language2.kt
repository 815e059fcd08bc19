/*
 * Describes each content language by a two-letter ISO 639-1 code, a title in the language's own
 * script, a lowercase slug, a numeric id and a language-region tag such as "hi-IN". Code that
 * looks a language up has to pick which of these fields to match on.
 */
package app.model

enum class Language2(
    val code: String,
    val title: String,
    val slug: String,
    val id: Int,
    val languageCode: String,
) {
    HINDI(
        code = "hi",
        title = "हिंदी",
        slug = "hindi",
        id = 1,
        languageCode = "hi-IN"
    ),
    ENGLISH(
        code = "en",
        title = "English",
        slug = "english",
        id = 2,
        languageCode = "en-US"
    ),
    TELUGU(
        code = "te",
        title = "తెలుగు",
        slug = "telugu",
        id = 3,
        languageCode = "te-IN"
    ),
    MARATHI(
        code = "mr",
        title = "मराठी",
        slug = "marathi",
        id = 4,
        languageCode = "mr-IN"
    ),
    GUJARATI(
        code = "gu",
        title = "ગુજરાતી",
        slug = "gujarati",
        id = 5,
        languageCode = "gu-IN"
    ),
    /**
     * The slug is "bengali" while the constant is BANGLA, so a slug lookup has to compare against
     * the slug field, not the constant name.
     */
    BANGLA(
        code = "bn",
        title = "বাংলা",
        slug = "bengali",
        id = 6,
        languageCode = "bn-IN"
    ),
    TAMIL(
        code = "ta",
        title = "தமிழ்",
        slug = "tamil",
        id = 6,
        languageCode = "ta-IN"
    )
    ;
    companion object
}
