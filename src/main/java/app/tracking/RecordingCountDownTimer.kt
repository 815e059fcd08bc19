package app.tracking

import android.content.Context
import app.callbacks.ConsumerDispatcher

class RecordingCountDownTimer(context: Context, val url: String) {

    /**
     * LoadCallable does the work, and its result reaches listener through LoadResultHandler.
     */
    fun load(listener: Function1<Any?, Unit>): S4.c {
        return Q4.n_2.fromCallable(LoadCallable(this, 0))
            .subscribeOn(l5.a_2.c)
            .observeOn(R4.a_2.b())
            .subscribe(ConsumerDispatcher(16, LoadResultHandler(this, listener)))
    }

}
