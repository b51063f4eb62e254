/*
 * Starts Firebase Sessions when constructed. It logs, registers activity lifecycle callbacks on
 * the application, then launches an initialization job in a coroutine scope built from the
 * supplied context, handing the job this initializer and the service binder. When the application
 * context is not an Application, neither step runs and only an error is logged.
 */
package app.sessions;

import android.content.Context;
import android.util.Log;

import com.google.firebase.sessions.settings.SessionsSettings;

import kotlin.coroutines.CoroutineContext;

import com.google.firebase.FirebaseApp;

public final class SessionInitializer {
    
    public final FirebaseApp firebaseApp;
    public final SessionsSettings sessionSettings;

    public SessionInitializer(FirebaseApp firebaseApp, SessionsSettings sessionSettings, CoroutineContext coroutineContext, SessionServiceBinder serviceBinder) {
        this.firebaseApp = firebaseApp;
        this.sessionSettings = sessionSettings;
        
        Log.d("FirebaseSessions", "Initializing Firebase Sessions SDK.");

        Context applicationContext = firebaseApp.getApplicationContext().getApplicationContext();
        // Registration needs an Application, because registerActivityLifecycleCallbacks is defined
        // only on that class.
        if (applicationContext instanceof android.app.Application) {
            ((android.app.Application) applicationContext).registerActivityLifecycleCallbacks(SessionLifecycleCallbacks.INSTANCE);
            // Starts session initialization in a scope built from the given coroutine context
            kotlinx.coroutines.BuildersKt.launch(
                kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(coroutineContext),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new app.sessions.InitializeSessionsJob(this, coroutineContext, serviceBinder, null)
            );
        } else {
            // Logs the context's runtime class so the log shows which type arrived instead of an
            // Application.
            Log.e("FirebaseSessions", "Failed to register lifecycle callbacks, unexpected context " + applicationContext.getClass() + ".");
        }
    }
}
