package app.tracking

import android.content.Context
import app.ui2.FunctionConsumer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RecordingCountDownTimer(context: Context, val url: String) {

    /** The page whose preview is loaded, under the name the preview tasks read it by. */
    val link: String get() = url

    /**
     * LinkPreviewTask does the work, and its result reaches listener through PreviewCacheWriter.
     */
    fun load(listener: Function1<Any?, Unit>): Disposable {
        return Observable.fromCallable(LinkPreviewTask(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer(16, PreviewCacheWriter(this, listener)))
    }

}
