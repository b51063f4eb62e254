package disposables

/** RxJava's disposable, under the name the holders use for it. */
typealias Subscription = io.reactivex.disposables.Disposable
