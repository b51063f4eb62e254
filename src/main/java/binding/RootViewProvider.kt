package binding

import options.RequestOptionsBuilder

/** Told when a request's options are reset or changed. */
interface RootViewProvider {
    fun onReset()

    fun onChanged(event: RequestOptionsBuilder)
}
