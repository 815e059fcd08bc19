package app.common

import io.reactivex.functions.Consumer

/** A consumer of the values an Rx stream emits (RxJava's Consumer under the app's name). */
interface ValueConsumer<T> : Consumer<T> {
    override fun accept(t: T)
}
