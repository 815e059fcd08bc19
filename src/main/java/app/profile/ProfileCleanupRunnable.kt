/*
 * Reloads the owner's videos fragment if there is one, then clears the owner's series.
 */
package app.profile

class ProfileCleanupRunnable(private val owner: ProfileFragment) : Runnable {
    override fun run() {
        owner.videosFragment?.refreshVideos()
        owner.series = null
    }
}
