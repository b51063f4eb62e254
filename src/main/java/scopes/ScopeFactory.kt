package scopes

/** Makes the scope in which a function runs, with its argument bound. */
interface ScopeFactory {
    fun createScope(o_2: Any?): Scope
}
