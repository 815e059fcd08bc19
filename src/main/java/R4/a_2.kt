package R4

import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** io.reactivex.android.schedulers.AndroidSchedulers under its short names. */
object a_2 {
    /** Runs work on the given looper's thread. */
    @JvmStatic
    fun a(looper: Looper?): Scheduler = AndroidSchedulers.from(looper!!)

    /** Runs work on the main thread. */
    @JvmStatic
    fun b(): Scheduler = AndroidSchedulers.mainThread()
}
