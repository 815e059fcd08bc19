package ads.tasks

/**
 * One Runnable for several unrelated jobs chosen by key. Each case casts data, url, extra and
 * context to its own types, so the stored order must match the case.
 */
class MultiTask(
    val key: Int,
    val data: Any?,
    val url: Any?,
    val extra: Any?,
    val context: Any?
) : Runnable {

    override fun run() {
        // Every key this task had was a library's own internal lambda that no app code constructs;
        // those cases were taken out, so nothing is left to run.
    }
}
