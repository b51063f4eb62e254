/*
 * Carries the suspended state of ElmeLinActivity.fetchLastTopUpStatus; the activity given at
 * construction is passed back on every resume, after result is stored and the top bit of label is
 * set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.elmelin

import com.belrimex.brireza.ui.profile.elmelin.ElmeLinActivity
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ElmeLinActivity.fetchLastTopUpStatus.
class ElmeLinLoadContinuation(
    @JvmField val activity: ElmeLinActivity,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var currentActivity: ElmeLinActivity? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj.value
        this.label = this.label or Integer.MIN_VALUE
        return ElmeLinActivity.fetchLastTopUpStatus(activity, 0, this)
    }
}
