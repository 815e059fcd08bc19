/*
 * Lists video quality choices, each with a display title, a one-line description, and a lowercase
 * slug that matches the constant's name. The companion object has no members.
 */
package app.model

enum class VideoQuality(val title: String, val description: String, val slug: String) {
    AUTO("Auto(Recommended)",
        "Adjusts to give you the best experience for your conditions",
        "auto"),
    HIGHEST_PICTURE_QUALITY("Highest Picture Quality",
        "Uses more data",
        "highest_picture_quality"),
    DATA_SAVER("Data Saver",
        "Lower picture quality",
        "data_saver"),
    ADVANCED("Advanced",
        "Select a specific resolution",
        "advanced");

    companion object {
    }
}
