/*
 * Performs one of two unrelated database jobs when called, chosen by tag. Tag 0 binds two vehicle
 * sources as strings into the owner's statement3 and runs it in a transaction, acquiring and
 * releasing the shared statement around the work. Any other tag works on the trigger_uris table
 * for the app id taken from first. When config.I passes for Sessions.Flags.D0, it may first delete
 * rows paired from the Bundle's uriSources and uriTimestamps arrays, then reads the app's
 * remaining rows into zzmy values. Fields are set once in the constructor and read only by call.
 */
package app.components2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzmy;
import com.google.android.gms.measurement.internal.zzn;
import com.belrimex.brireza.db.BrireZaDb_Impl;
import com.belrimex.brireza.models.VehicleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import standin.measurement.Measurement;
import standin.measurement.Sessions;
import app.measurement.ConnectivityOwner;
import app.measurement.MeasurementService;

/**
 * Tag 0 takes a VehicleDao as owner and two VehicleSource values. Other tags take a MeasurementService owner, a
 * zzn as first and a Bundle or null as second.
 */
public final class TriggerUriTask implements Callable {
    // Tag 0 runs the vehicle statement bound to two sources; any other tag prunes and then reads the stored trigger URIs
    public final int tag;
    public final Object owner;
    public final Object first;
    public final Object second;

    /**
     * The tag is the last argument; the first three fill owner, first and second in that order.
     */
    public TriggerUriTask(Object obj, Object obj2, Object obj3, int i) {
        this.tag = i;
        this.owner = obj;
        this.first = obj2;
        this.second = obj3;
    }

    @Override
    public final Object call() {
        switch (this.tag) {
            case 0:
                return deleteBySource();
            default:
                return queryTriggerUris();
        }
    }

    /**
     * Binds first to parameter 1 and second to parameter 2 of statement3, each converted by
     * sourceToString. A null or unlisted VehicleSource throws before the try is entered.
     */
    private Unit deleteBySource() {
        VehicleDao vehicleDao = (VehicleDao) this.owner;
        androidx.room.SharedSQLiteStatement deleteBySourceStatement = vehicleDao.statement3;
        BrireZaDb_Impl brireZaDb_Impl = vehicleDao.database;
        androidx.sqlite.db.SupportSQLiteStatement sqLiteStatement = deleteBySourceStatement.acquire();
        String source = VehicleDao.sourceToString((VehicleSource) first);
        sqLiteStatement.bindString(1, source);
        String source2 = VehicleDao.sourceToString((VehicleSource) second);
        sqLiteStatement.bindString(2, source2);
        try {
            brireZaDb_Impl.beginTransaction();
            try {
                sqLiteStatement.executeUpdateDelete();
                brireZaDb_Impl.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                brireZaDb_Impl.endTransaction();
            }
        } finally {
            deleteBySourceStatement.release(sqLiteStatement);
        }
    }

    /**
     * Returns a fresh empty ArrayList when the check or a null app id stops it, and the empty list
     * from Collections when the read fails.
     */
    private List queryTriggerUris() {
        MeasurementService outer = (MeasurementService) this.owner;
        outer.d.X();
        Measurement.Service host = outer.d;
        host.zzl().x();
        Sessions.Config config = host.O();
        zzn appInfo = (zzn) first;
        if (config.I(appInfo.X, Sessions.Flags.D0)) {
            String str = appInfo.X;
            if (str != null) {
                Bundle bundle = (Bundle) second;
                // A null Bundle, or one without uriSources, skips pruning but still runs the read
                // below.
                if (bundle != null) {
                    int[] intArray = bundle.getIntArray("uriSources");
                    long[] longArray = bundle.getLongArray("uriTimestamps");
                    if (intArray != null) {
                        // Sources and timestamps pair by index, so a missing timestamps array or a
                        // length mismatch logs and skips all pruning; for example sources [1, 2]
                        // with timestamps [100] deletes nothing.
                        if (longArray == null || longArray.length != intArray.length) {
                            host.zzj().i0.d("Uri sources and timestamps do not match");
                        } else {
                            // Each pair runs its own delete: source 2 with timestamp 500 removes
                            // this app's rows whose source is 2 and whose timestamp_millis is 500
                            // or less.
                            for (int i = 0; i < intArray.length; i++) {
                                int i2 = intArray[i];
                                long j = longArray[i];
                                ConnectivityOwner store = host.Z;
                                Measurement.Service.w(store);
                                // An empty app id makes checkNotEmpty throw
                                // IllegalArgumentException outside the try, so the SQLiteException
                                // handler does not catch it.
                                Preconditions.checkNotEmpty(str);
                                store.x();
                                store.B();
                                try {
                                    SQLiteDatabase database = store.E();
                                    String[] strArr = new String[3];
                                    strArr[0] = str;
                                    strArr[1] = String.valueOf(i2);
                                    strArr[2] = String.valueOf(j);
                                    int delete = database.delete("trigger_uris", "app_id=? and source=? and timestamp_millis<=?", strArr);
                                    store.zzj().q0.e("Pruned "+ delete + " trigger URIs. appId, source, timestamp", str, i2, j);
                                } catch (SQLiteException e) {
                                    Measurement.Logger log = store.zzj();
                                    Measurement.AppIdTag appIdTag = Measurement.Logger.D(str);
                                    log.i0.c(appIdTag, "Error pruning trigger URIs. appId", e);
                                }
                            }
                        }
                    }
                }
                // Reached whether or not any pruning ran, so the read sees the rows left after the
                // deletes above.
                ConnectivityOwner queryStore = host.Z;
                Measurement.Service.w(queryStore);
                Preconditions.checkNotEmpty(str);
                queryStore.x();
                queryStore.B();
                ArrayList arrayList = new ArrayList();
                // result starts as the list being filled and is replaced by an empty list only
                // when the read throws SQLiteException.
                List result = arrayList;
                final String[] selectionArgs = new String[] { str };
                Cursor cursor = null;
                try {
                    try {
                        String selection = "app_id=?";
                        String orderBy = "rowid";
                        // The projection order fixes the indexes used below: 0 is trigger_uri, 1
                        // is timestamp_millis and 2 is source. Rows come back ordered by rowid.
                        cursor = queryStore.E().query("trigger_uris", new String[] { "trigger_uri", "timestamp_millis", "source" }, selection, selectionArgs, null, null, orderBy, null);
                        if (cursor.moveToFirst()) {
                            do {
                                String string = cursor.getString(0);
                                // A null trigger_uri is turned into an empty string before zzmy is
                                // built.
                                if (string == null) string = "";
                                long j2 = cursor.getLong(1);
                                int i5 = cursor.getInt(2);
                                arrayList.add(new zzmy(i5, j2, string));
                            } while (cursor.moveToNext());
                        }
                    } catch (SQLiteException e2) {
                        // An error partway through discards rows already added, because result no
                        // longer points at arrayList.
                        queryStore.zzj().i0.c(Measurement.Logger.D(str), "Error querying trigger uris. appId", e2);
                        result = Collections.emptyList();
                    }
                    if (cursor != null)
                        cursor.close();
                    return result;
                } catch (Throwable th) {
                    if (cursor != null)
                        cursor.close();
                    throw th;
                }
            }
        }
        return new ArrayList();
    }
}
