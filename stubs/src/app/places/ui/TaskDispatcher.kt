// Stand-in for the lambda of Coil 2's BitmapFactoryDecoder.decode() (coil.decode, private to the
// library), which calls the decoder's private decode(BitmapFactory.Options), as
// app.coroutine.SemaphoreRunner (the app's copy of BitmapFactoryDecoder) runs it inside
// runInterruptible: decodes the image source's data with BitmapFactory into a BitmapDrawable.
// [kind] is the id the merged lambda class was built with.
package app.places.ui

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import app.coroutine.SemaphoreRunner
import coil.decode.DecodeResult

class TaskDispatcher(@JvmField val runner: SemaphoreRunner, @JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        val bitmapOptions = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeStream(runner.guardedPermit.getSource().inputStream(), null, bitmapOptions)
        checkNotNull(bitmap) { "BitmapFactory returned a null bitmap" }
        return DecodeResult(
            BitmapDrawable(runner.timeoutPolicy.context.resources, bitmap),
            bitmapOptions.inSampleSize > 1
        )
    }
}
