package app.parking2

/**
 * The base of the use cases in this package. A caller sets [params] before it runs the use case
 * (loginUseCase.params = LoginParams(email, password); loginUseCase.login()), and the use case
 * reads them back typed, by params<T>(), getParams() or currentState(). kind and busy are the
 * two values every use case passes up (0, false): the use case's kind and whether a call is
 * running when it is made; each use case keeps its own running flag beside them.
 */
abstract class ParkingSuspendBase(val kind: Int = 0, busy: Boolean = false) {

    /** True while a call of this use case runs; starts as given. */
    var busy: Boolean = busy

    /** The params of the next call, set by the caller; null until set. */
    var params: Any? = null

    /** The params, cast to the type the use case reads; throws if none were set. */
    @Suppress("UNCHECKED_CAST")
    fun <T> params(): T = params as T

    @JvmName("typedParams")
    fun <T> getParams(): T = params()

    fun <T> getParameters(): T = params()

    /** The params as they stand now (the state the next call will run with). */
    fun currentState(): Any? = params
}

/** The same base, under the names some use cases extend it by. */
typealias ApiCallBase = ParkingSuspendBase

typealias SuspendBase = ParkingSuspendBase

typealias BaseUseCase = ParkingSuspendBase
