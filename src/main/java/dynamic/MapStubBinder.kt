package dynamic

import android.os.IBinder
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper

/**
 * An object wrapped as a binder, as the Maps SDK hands objects across its interface; [unwrap]
 * gives the object back.
 */
class MapStubBinder private constructor(private val wrapper: IObjectWrapper) : IObjectWrapper by wrapper {

    constructor(value: Any?) : this(ObjectWrapper.wrap<Any>(requireNotNull(value)))

    companion object {
        @JvmStatic
        fun asInterface(binder: IBinder?): IObjectWrapper = IObjectWrapper.Stub.asInterface(requireNotNull(binder))

        @JvmStatic
        fun unwrap(wrapper: IObjectWrapper): Any? =
            ObjectWrapper.unwrap(if (wrapper is MapStubBinder) wrapper.wrapper else wrapper)
    }
}
