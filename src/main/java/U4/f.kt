package U4

/** io.reactivex.functions.Consumer under its short name. */
typealias f<T> = io.reactivex.functions.Consumer<T>
