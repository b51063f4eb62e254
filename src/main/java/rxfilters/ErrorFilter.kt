package rxfilters

/** RxJava's predicate on an error (which errors turn into completion), under the holders' name. */
typealias ErrorFilter = io.reactivex.functions.Predicate<in Throwable>
