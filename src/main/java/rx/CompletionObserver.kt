package rx

/** RxJava's completable observer, under the name the holders use for it. */
typealias CompletionObserver = io.reactivex.CompletableObserver
