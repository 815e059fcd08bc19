package Q4

/** io.reactivex.Observable under its short name. */
typealias n_2<T> = io.reactivex.Observable<T>
