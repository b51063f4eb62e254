// Stand-in for Firebase Crashlytics: ...crashlytics.internal.send.DataTransportCrashlyticsReportSender,
// whose transformer turns a report into the JSON bytes the transport sends (here with Gson).
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.gson.Gson;
import java.nio.charset.StandardCharsets;

public final class DataTransportCrashlyticsReportSender {
    private static final Gson TRANSFORM = new Gson();

    private DataTransportCrashlyticsReportSender() {
    }

    public static byte[] reportToJson(CrashlyticsReport report) {
        return TRANSFORM.toJson(report).getBytes(StandardCharsets.UTF_8);
    }
}
