package app.settings

/**
 * Called with the kind of feedback the form chose; the settings screen sends it.
 */
class FeedbackFormListener(val fragment: SettingsFragment) : (String) -> Unit {
    override fun invoke(type: String) = fragment.sendFeedback(type)
}
