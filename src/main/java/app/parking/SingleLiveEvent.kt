package app.parking

/** The mobility screens' name for live data whose values reach observers once (SingleEventLiveData). */
typealias SingleLiveEvent<T> = SingleEventLiveData<T>
