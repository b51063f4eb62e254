// Stand-in for Firebase Crashlytics: com.google.firebase.crashlytics.internal.common
// .SessionReportingCoordinator, only its handler for a finished report send: a report handed to data
// transport has its file removed, a failed one is kept for the next try.
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.io.File;

public class SessionReportingCoordinator {

    /** The result of a send: the session's id and the report file written for it. */
    public static final class SentReport {
        public final String sessionId;
        public final File reportFile;

        public SentReport(String sessionId, File reportFile) {
            this.sessionId = sessionId;
            this.reportFile = reportFile;
        }
    }

    public boolean onReportSendComplete(Task<?> task) {
        if (!task.isSuccessful()) {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                    task.getException());
            return false;
        }
        SentReport report = (SentReport) task.getResult();
        Log.d("FirebaseCrashlytics", "Crashlytics report successfully enqueued to DataTransport: "
                + report.sessionId);
        File reportFile = report.reportFile;
        if (reportFile.delete()) {
            Log.d("FirebaseCrashlytics", "Deleted report file: " + reportFile.getPath());
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: " + reportFile.getPath());
        }
        return true;
    }
}
