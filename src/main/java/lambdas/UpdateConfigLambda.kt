package lambdas

import kotlin.jvm.internal.Lambda

class UpdateConfigLambda(
    val holder: E0.c_2,
    val state: E0.p_2,
    val mode:
    E0.m_2,
    val name: String,
    val value: Any?,
    val values: Array<Any?>
) : Lambda<Any>(0), kotlin.jvm.functions.Function0<Any> {

    override fun invoke(): Any {
        var doNotify = false
        // Y is compared by identity and Z by equality. Only a change to one of these can trigger
        // the h0 reset. X, f0 and g0 are always overwritten.
        if (holder.Y !== mode) {
            doNotify = true
            holder.Y = mode
        }
        if (holder.Z != name) {
            doNotify = true
            holder.Z = name
        }
        holder.X = state
        holder.f0 = value
        holder.g0 = values
        // h0 is nulled after B() and before c(), so c() runs with h0 already cleared.
        if (holder.h0 != null && doNotify) {
            (holder.h0 as t8.d_2).B()
            holder.h0 = null
            holder.c()
        }
        return Unit
    }

}
