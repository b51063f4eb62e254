// Stand-in for RxJava 2's internal observers that keep their downstream in a protected field and
// their upstream Disposable in themselves (io.reactivex.internal.observers). app.ui.Dispatcher's
// observer roles forward to [downstream] and attach the upstream with DisposableHelper.setOnce.
package app.streams

import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

open class Subscriber(@JvmField val downstream: Any?) : AtomicReference<Disposable>()
