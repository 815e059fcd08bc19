package S4

/** io.reactivex.disposables.Disposable under its short name. */
typealias c = io.reactivex.disposables.Disposable
