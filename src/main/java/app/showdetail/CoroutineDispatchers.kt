/*
 * Exposes the standard coroutine dispatchers from one object; io and main are getters that return
 * the same instances as ioDispatcher and mainDispatcher.
 */
package app.showdetail

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object CoroutineDispatchers {
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    val io: CoroutineDispatcher get() = ioDispatcher
    val main: MainCoroutineDispatcher get() = mainDispatcher
}
