/*
 * Produces a value on call(), chosen by kind. Kind 0 loads the raw resource numbered argument for
 * a LottieAnimationView target. Any other kind hands out the next job scheduler id from a
 * WorkDatabase wrapped in a MultiTypeHolder, with argument as the upper bound. The constructor
 * takes argument first, then kind and target.
 */
package app.core

import androidx.work.impl.WorkDatabase
import com.airbnb.lottie.LottieAnimationView
import app.util.compat.MultiTypeHolder
import androidx.work.impl.model.Preference
import java.util.concurrent.Callable

public class ResultCallable : Callable<Any> {
    public val kind: Int
    public val target: Any
    public val argument: Int

    public constructor(argument: Int, kind: Int, target: Any) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    @Throws(java.lang.Exception::class)
    public override fun call(): Any {
        val view: LottieAnimationView
        when (this.kind) {
            0 -> {
                view = this.target as LottieAnimationView
                // The key from AddTagError.rawResCacheKey is passed only when the view has
                // cacheComposition set; otherwise null goes in its place.
                return if (view.cacheComposition) AddTagError.loadRawRes(
                    argument,
                    view.context,
                    AddTagError.rawResCacheKey(view.context, argument)
                ) else AddTagError.loadRawRes(
                    argument,
                    view.context,
                    null
                )
            }

            else -> {
                // Returns the stored id and stores its successor; an id outside 0..argument restarts the sequence
                val database = (target as MultiTypeHolder).value as WorkDatabase
                val idProvider = database.preferenceDao().getLongValue("next_job_scheduler_id")
                // A missing preference counts as 0, so the first call on a fresh database returns
                // 0.
                val nextJobSchedulerId = if (idProvider != null) idProvider.toInt() else 0
                // At Integer.MAX_VALUE the successor wraps to 0 instead of overflowing to a
                // negative value.
                val followingId = if (nextJobSchedulerId == Integer.MAX_VALUE) 0 else nextJobSchedulerId + 1
                database.preferenceDao().insertPreference(
                    Preference(
                        "next_job_scheduler_id",
                        followingId.toLong()
                    )
                )
                // Example: stored 5 with argument 3 first writes 6, then this branch overwrites it
                // with 1 and returns 0, so the next call returns 1.
                if (nextJobSchedulerId < 0 || nextJobSchedulerId > argument) {
                    database.preferenceDao()
                        .insertPreference(Preference("next_job_scheduler_id", 1.toLong()))
                    return 0
                }
                return nextJobSchedulerId
            }
        }
    }
}
