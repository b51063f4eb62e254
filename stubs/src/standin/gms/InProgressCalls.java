// Stand-in for Google Play services base: the tracker of calls still in progress (an obfuscated class
// in the real library). Each call's completion source is kept until its task completes.
package standin.gms;

import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class InProgressCalls {
    /** The sources of the calls not yet completed. */
    public final Map<TaskCompletionSource<?>, Boolean> pendingTasks = Collections.synchronizedMap(new WeakHashMap<>());
}
