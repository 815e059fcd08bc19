/*
 * Creates every thread with one fixed name and the daemon flag passed at construction.
 */
package app.executor

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    @JvmField val threadName: String,
    @JvmField val daemon: Boolean
) : ThreadFactory {

    override fun newThread(runnable: Runnable?): Thread {
        return Thread(runnable, threadName).apply {
            isDaemon = daemon
        }
    }
}
