package U4

/** io.reactivex.functions.Consumer under a longer name. */
typealias ValueConsumer<T> = io.reactivex.functions.Consumer<T>
