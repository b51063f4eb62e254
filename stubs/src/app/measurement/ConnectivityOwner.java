// Stand-in for play-services-measurement's local store (an obfuscated SQLite helper of the
// library), under the name the app's R8 copies give it: the measurement database with the apps
// it knows (app id, app instance id, consent settings) and the stored attribution trigger URIs.
// x() checks that a call runs on the measurement worker, B() that the store was initialized, E()
// opens the database, zzj() is the log. The service (standin.measurement.Measurement.Service)
// makes and initializes it.
package app.measurement;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.UUID;
import standin.measurement.Measurement;

public class ConnectivityOwner {

    private final Helper helper;
    private final Measurement.Logger log;
    private final Measurement.Worker worker;
    private volatile boolean initialized;

    /** A null context keeps the database in memory. */
    public ConnectivityOwner(Context context, Measurement.Logger log, Measurement.Worker worker) {
        this.helper = new Helper(context);
        this.log = log;
        this.worker = worker;
    }

    /** Marks the store ready for use. */
    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Throws unless called on the measurement worker. */
    public void x() {
        worker.x();
    }

    /** Throws unless the store was initialized. */
    public void B() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /** The writable database. */
    public SQLiteDatabase E() {
        return helper.getWritableDatabase();
    }

    public Measurement.Logger zzj() {
        return log;
    }

    /** The record of the app, or null when the store does not know it. */
    public AppRecord queryForApp(String appId) {
        x();
        B();
        Cursor cursor = E().query("apps", new String[] { "app_instance_id", "consent_settings" },
                "app_id=?", new String[] { appId }, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new AppRecord(appId, cursor.getString(0), cursor.getString(1));
        } finally {
            cursor.close();
        }
    }

    /**
     * The record of the app, stored with a new random app instance id when the store does not
     * know the app yet; the consent settings given replace the stored ones.
     */
    public AppRecord getOrCreateApp(String appId, String consentSettings) {
        AppRecord stored = queryForApp(appId);
        String instanceId = stored != null && stored.getInstanceId() != null
                ? stored.getInstanceId() : UUID.randomUUID().toString().replace("-", "");
        String consent = consentSettings != null ? consentSettings : stored == null ? null : stored.consentSettings;
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("app_instance_id", instanceId);
        values.put("consent_settings", consent);
        E().insertWithOnConflict("apps", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return new AppRecord(appId, instanceId, consent);
    }

    /** One app the store knows. */
    public static final class AppRecord {
        public final String appId;
        private final String instanceId;
        public final String consentSettings;

        AppRecord(String appId, String instanceId, String consentSettings) {
            this.appId = appId;
            this.instanceId = instanceId;
            this.consentSettings = consentSettings;
        }

        /** The app instance id. */
        public String getInstanceId() {
            return instanceId;
        }
    }

    private static final class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, context == null ? null : "measurement_local.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE apps (app_id TEXT PRIMARY KEY, app_instance_id TEXT, consent_settings TEXT)");
            db.execSQL("CREATE TABLE trigger_uris (app_id TEXT NOT NULL, trigger_uri TEXT NOT NULL,"
                    + " timestamp_millis INTEGER NOT NULL, source INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Version 1 is the only schema, so there is nothing to migrate.
        }
    }
}
