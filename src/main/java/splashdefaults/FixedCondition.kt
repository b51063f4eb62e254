package splashdefaults

import splash.KeepCondition

/** The default condition: kind 1 lets the splash screen go at once; any other kind keeps it. */
class FixedCondition(private val kind: Int) : KeepCondition {
    override fun shouldKeepOnScreen(): Boolean = kind != 1
}
