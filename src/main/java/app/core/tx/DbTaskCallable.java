/*
 * Runs one of many small jobs chosen by an integer index, given two untyped arguments that each
 * case casts to the types it expects. Most cases drive a Room database held by a DAO or statement
 * holder. Some insert an entity inside a transaction, some run a shared update or delete statement
 * bound to one string, and some run a prepared query and map each cursor row into a model object.
 * The remaining cases run barcode detection inside a start/close session and look up measurement
 * data or an app instance id, the last one gated on consent. Callers must pair the index with
 * matching argument types, or the casts in call() throw ClassCastException.
 */
package app.core.tx;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.common.internal.Preconditions;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import app.bridge.UpdateStatement;

import app.components2.ComponentHolder;
import app.components2.EnabledOfferDao;
import app.components2.LocalVehicleStatements;
import app.components2.LocationDao;
import app.components2.MapLayerDao;
import app.components2.OfferDao;
import app.components2.OfferStatements;
import app.components2.ParkingEntityInsertAdapter;
import app.components2.VehicleDao;
import app.components2.VehicleStatements;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.util.compat.BarcodeDetector;
import app.util.compat.DetectionCallable;

import app.vehicle.sync.IdleSession;
import app.vehicle.sync.SessionConfig;
import app.vehicle.sync.SessionRegistry;
import app.vehicle.sync.SessionState;

import app.measurement.ConnectivityOwner;
import app.measurement.ConsentSettings;
import standin.measurement.Measurement;
import app.measurement.MapEventSink;
import app.measurement.MapStateParser;
import app.measurement.MeasurementService;
import app.measurement.StorageConsent;

import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzn;
import com.google.mlkit.common.MlKitException;
import com.belrimex.brireza.db.BrireZaDb_Impl;
import com.belrimex.brireza.models.EnabledOffer;
import com.belrimex.brireza.models.Location;
import com.belrimex.brireza.models.MapLayer;
import com.belrimex.brireza.models.MapPin;
import com.belrimex.brireza.models.Offer;
import com.belrimex.brireza.models.QParkTicketEntity;
import com.belrimex.brireza.models.Ticket;
import com.belrimex.brireza.models.Vehicle;
import com.belrimex.brireza.models.VehicleSource;

import converters.ListConverters;

import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import search.RecentSearchesEntity;

/**
 * Implements Callable so each job can be handed to an executor or task API and run off the calling
 * thread; the result type is Object because cases return lists, a single entity, a row id, Unit or
 * a string.
 */
public final class DbTaskCallable implements Callable {
    /**
     * Selects the switch branch in call(); 0 to 20 pick a specific job and any other value,
     * negatives included, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Primary argument, usually the DAO or statement holder whose database the case uses; in case
     * 0 it is the input image.
     */
    public final Object first;
    /**
     * Secondary argument: the entity, list, query or key string the case works on; in case 0 it is
     * the barcode detector.
     */
    public final Object second;

    /**
     * Stores the arguments unchanged; nothing is checked until call() casts them.
     */
    public DbTaskCallable(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Returns the case's result or rethrows its failure, so an executor sees a database or
     * detection error as a failed task.
     */
    @Override
    public final Object call() throws MlKitException {
        Object obj = this.first;
        Object obj2 = this.second;
        // Each case returns or throws, so no branch falls through into the next.
        switch (caseIndex) {
            // Runs barcode detection on the image while a session is open, and closes the session
            // on both the success and the error path.
            case 0:
                InputImage inputImage = (InputImage) obj;
                BarcodeDetector barcodeDetector = (BarcodeDetector) obj2;
                HashMap sessions = SessionState.sessions;
                SessionRegistry.ensureInitialized();
                int mode = SessionConfig.mode;
                SessionRegistry.ensureInitialized();
                SessionState session;
                if (!Boolean.parseBoolean("")) {
                    session = IdleSession.instance;
                } else {
                    HashMap sessionMap = SessionState.sessions;
                    if (sessionMap.get("detectorTaskWithResource#run") == null) {
                        sessionMap.put("detectorTaskWithResource#run", new SessionState("detectorTaskWithResource#run"));
                    }
                    session = (SessionState) sessionMap.get("detectorTaskWithResource#run");
                }
                // The session is started before detection so that the close calls below always
                // match a start.
                session.start();
                List results;
                try {
                    // Runs the detection synchronously on this thread; the cast expects the
                    // detector to produce a list of results.
                    results = (List) new DetectionCallable(barcodeDetector, inputImage).call();
                } catch (Throwable th) {
                    try {
                        session.close();
                    } catch (Throwable closeError) {
                        // Attach the close failure to the original error where the runtime supports it.
                        Object[] suppressedArgs = {closeError};
                        try {
                            Class[] parameterTypes = {Throwable.class};
                            Throwable.class.getDeclaredMethod("addSuppressed", parameterTypes).invoke(th, suppressedArgs);
                        } catch (Exception ignored) {
                        }
                    }
                    // Rethrows the detection error, not the close error, so callers see the real
                    // cause.
                    throw th;
                }
                // On success the session is closed before the results are returned.
                session.close();
                return results;
            // Inserts one enabled offer through the DAO's insertion adapter inside a transaction.
            case 1:
                EnabledOfferDao enabledOfferDao = (EnabledOfferDao) obj;
                RoomDatabase enabledOfferDb = (BrireZaDb_Impl) enabledOfferDao.database;
                enabledOfferDb.beginTransaction();
                try {
                    ((EntityInsertionAdapter) enabledOfferDao.insertAdapter).insert((EnabledOffer) obj2);
                    // Marking success before endTransaction is what commits; if insert throws,
                    // this line is skipped and the finally rolls the insert back.
                    enabledOfferDb.setTransactionSuccessful();
                    // Unit is returned so callers written against a Kotlin no-result type still
                    // get a non-null value.
                    return Unit.INSTANCE;
                } finally {
                    enabledOfferDb.endTransaction();
                }
            // Runs the enabled-offer query and builds one EnabledOffer per row from its id column;
            // an empty result gives an empty list, never null.
            case 2:
                BrireZaDb_Impl enabledOfferQueryDb = (BrireZaDb_Impl) ((EnabledOfferDao) obj).database;
                RoomSQLiteQuery enabledOfferQuery = (RoomSQLiteQuery) obj2;
                // Runs the prepared query directly with no cancellation signal, so the query
                // cannot be cancelled from outside once it starts.
                Cursor enabledOfferCursor = DBUtil.query(enabledOfferQueryDb, enabledOfferQuery, false, null);
                try {
                    // Resolves the column position once before the loop; if the query does not
                    // return an id column this throws before any row is read.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(enabledOfferCursor, "id");
                    // Sizes the list to the row count, so three rows fill it without any growth.
                    ArrayList enabledOffers = new ArrayList(enabledOfferCursor.getCount());
                    while (enabledOfferCursor.moveToNext()) {
                        int id = enabledOfferCursor.getInt(idColumn);
                        enabledOffers.add(new EnabledOffer(id));
                    }
                    // The cursor is closed and the query released on the success path here and in
                    // the catch below, so neither leaks on either path.
                    enabledOfferCursor.close();
                    enabledOfferQuery.release();
                    return enabledOffers;
                } catch (Throwable th) {
                    enabledOfferCursor.close();
                    enabledOfferQuery.release();
                    throw th;
                }
            // Inserts one location through its adapter in a transaction, committed only if the
            // insert completes.
            case 3:
                LocationDao locationDao = (LocationDao) obj;
                RoomDatabase locationDb = (BrireZaDb_Impl) locationDao.database;
                locationDb.beginTransaction();
                try {
                    ((ParkingEntityInsertAdapter) locationDao.insertAdapter).insert((Location) obj2);
                    locationDb.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    locationDb.endTransaction();
                }
            // Reads at most one location: only the first row is mapped and any further rows are
            // ignored.
            case 4:
                Location location;
                BrireZaDb_Impl locationQueryDb = (BrireZaDb_Impl) ((LocationDao) obj).database;
                RoomSQLiteQuery locationQuery = (RoomSQLiteQuery) obj2;
                Cursor locationCursor = DBUtil.query(locationQueryDb, locationQuery, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(locationCursor, "id");
                    int latitudeColumn = CursorUtil.getColumnIndexOrThrow(locationCursor, "latitude");
                    int longitudeColumn = CursorUtil.getColumnIndexOrThrow(locationCursor, "longitude");
                    int addressColumn = CursorUtil.getColumnIndexOrThrow(locationCursor, "address");
                    int offerIdsColumn = CursorUtil.getColumnIndexOrThrow(locationCursor, "offerIds");
                    // An empty result makes location null, so callers must handle a missing
                    // location.
                    if (locationCursor.moveToFirst()) {
                        int id = locationCursor.getInt(idColumn);
                        double latitude = locationCursor.getDouble(latitudeColumn);
                        double longitude = locationCursor.getDouble(longitudeColumn);
                        String address = locationCursor.getString(addressColumn);
                        // The offer ids are kept in a single text column and turned back into a
                        // list here.
                        List offerIds = ListConverters.toList(locationCursor.getString(offerIdsColumn));
                        location = new Location(id, latitude, longitude, address, offerIds);
                    } else {
                        location = null;
                    }
                    locationCursor.close();
                    locationQuery.release();
                    return location;
                } catch (Throwable th) {
                    locationCursor.close();
                    locationQuery.release();
                    throw th;
                }
            // Inserts one map layer in a transaction, following the same commit-or-rollback
            // pattern as the other inserts.
            case 5:
                MapLayerDao mapLayerDao = (MapLayerDao) obj;
                RoomDatabase mapLayerDb = (BrireZaDb_Impl) mapLayerDao.database;
                mapLayerDb.beginTransaction();
                try {
                    ((EntityInsertionAdapter) mapLayerDao.insertAdapter).insert((MapLayer) obj2);
                    mapLayerDb.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    mapLayerDb.endTransaction();
                }
            // Runs the map layer DAO's shared update/delete statement with the given string as its
            // only parameter, inside a transaction.
            case 6:
                MapLayerDao mapLayerKeyDao = (MapLayerDao) obj;
                SharedSQLiteStatement layerStatement = (UpdateStatement) mapLayerKeyDao.keyStatement;
                RoomDatabase mapLayerKeyDb = (BrireZaDb_Impl) mapLayerKeyDao.database;
                // The shared statement is acquired and bound before the transaction opens. The
                // outer finally returns it to the holder for reuse even when the update throws.
                SupportSQLiteStatement layerSupportStatement = layerStatement.acquire();
                layerSupportStatement.bindString(1, (String) obj2);
                try {
                    mapLayerKeyDb.beginTransaction();
                    try {
                        // The affected row count is discarded; the case only signals completion.
                        layerSupportStatement.executeUpdateDelete();
                        mapLayerKeyDb.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        mapLayerKeyDb.endTransaction();
                    }
                } finally {
                    layerStatement.release(layerSupportStatement);
                }
            // Inserts a map pin; here the holder's primary field carries the database and its
            // secondary field carries the insertion adapter.
            case 7:
                ComponentHolder componentHolder = (ComponentHolder) obj;
                RoomDatabase mapPinDb = (BrireZaDb_Impl) componentHolder.primary;
                mapPinDb.beginTransaction();
                try {
                    ((EntityInsertionAdapter) componentHolder.secondary).insert((MapPin) obj2);
                    mapPinDb.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    mapPinDb.endTransaction();
                }
            // Maps every row of the pin query into a MapPin, reading twelve columns by name.
            case 8:
                BrireZaDb_Impl mapPinQueryDb = (BrireZaDb_Impl) ((ComponentHolder) obj).primary;
                RoomSQLiteQuery mapPinQuery = (RoomSQLiteQuery) obj2;
                Cursor mapPinCursor = DBUtil.query(mapPinQueryDb, mapPinQuery, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(mapPinCursor, "id");
                    int layerColumn = CursorUtil.getColumnIndexOrThrow(mapPinCursor, "associated_layer");
                    int associatedIdColumn = CursorUtil.getColumnIndexOrThrow(mapPinCursor, "associated_id");
                    int longitudeColumn = CursorUtil.getColumnIndexOrThrow(mapPinCursor, "longitude");
                    int latitudeColumn = CursorUtil.getColumnIndexOrThrow(mapPinCursor, "latitude");
                    int pinUrlColumn = CursorUtil.getColumnIndexOrThrow(mapPinCursor, "pin_url");
                    int logoUrlColumn = CursorUtil.getColumnIndexOrThrow(mapPinCursor, "logo_url");
                    int iconUrlColumn = CursorUtil.getColumnIndexOrThrow(mapPinCursor, "icon_url");
                    int locationIdColumn = CursorUtil.getColumnIndexOrThrow(mapPinCursor, "location_id");
                    int lastModifiedColumn = CursorUtil.getColumnIndexOrThrow(mapPinCursor, "last_modified_time");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(mapPinCursor, "title");
                    int snippetColumn = CursorUtil.getColumnIndexOrThrow(mapPinCursor, "snippet");
                    ArrayList mapPins = new ArrayList(mapPinCursor.getCount());
                    while (mapPinCursor.moveToNext()) {
                        // The id, layer, associated id and coordinates are read without a null
                        // check, while every column after them goes through isNull first.
                        String id = mapPinCursor.getString(idColumn);
                        String layer = mapPinCursor.getString(layerColumn);
                        String associatedId = mapPinCursor.getString(associatedIdColumn);
                        double longitude = mapPinCursor.getDouble(longitudeColumn);
                        double latitude = mapPinCursor.getDouble(latitudeColumn);
                        String pinUrl = mapPinCursor.isNull(pinUrlColumn) ? null : mapPinCursor.getString(pinUrlColumn);
                        String logoUrl = mapPinCursor.isNull(logoUrlColumn) ? null : mapPinCursor.getString(logoUrlColumn);
                        String iconUrl = mapPinCursor.isNull(iconUrlColumn) ? null : mapPinCursor.getString(iconUrlColumn);
                        // Nullable numeric columns are boxed only when present, so a NULL
                        // location_id or last_modified_time stays null instead of being read as a
                        // number.
                        Integer locationId = mapPinCursor.isNull(locationIdColumn) ? null : Integer.valueOf(mapPinCursor.getInt(locationIdColumn));
                        Long lastModified = mapPinCursor.isNull(lastModifiedColumn) ? null : Long.valueOf(mapPinCursor.getLong(lastModifiedColumn));
                        String title = mapPinCursor.isNull(titleColumn) ? null : mapPinCursor.getString(titleColumn);
                        // The snippet is read inline as the last constructor argument, in the same
                        // order as the column lookups above.
                        mapPins.add(new MapPin(id, layer, associatedId, longitude, latitude, pinUrl, logoUrl, iconUrl, locationId, lastModified, title, mapPinCursor.isNull(snippetColumn) ? null : mapPinCursor.getString(snippetColumn)));
                    }
                    mapPinCursor.close();
                    mapPinQuery.release();
                    return mapPins;
                } catch (Throwable th) {
                    mapPinCursor.close();
                    mapPinQuery.release();
                    throw th;
                }
            // Inserts one offer in a transaction through its adapter.
            case 9:
                OfferDao offerDao = (OfferDao) obj;
                RoomDatabase offerDb = (BrireZaDb_Impl) offerDao.database;
                offerDb.beginTransaction();
                try {
                    ((ParkingEntityInsertAdapter) offerDao.insertAdapter).insert((Offer) obj2);
                    offerDb.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    offerDb.endTransaction();
                }
            // Inserts a whole list of ticket entities in one transaction: either every element
            // commits or, if any insert throws, none do.
            case 10:
                OfferStatements offerStatements = (OfferStatements) obj;
                RoomDatabase qparkDb = offerStatements.database;
                qparkDb.beginTransaction();
                try {
                    offerStatements.queryStatement.insert((ArrayList) obj2);
                    qparkDb.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    qparkDb.endTransaction();
                }
            // Maps each ticket row into a ticket entity; the qr_code column may be NULL and is
            // then passed on as null.
            case 11:
                BrireZaDb_Impl qparkQueryDb = ((OfferStatements) obj).database;
                RoomSQLiteQuery qparkQuery = (RoomSQLiteQuery) obj2;
                Cursor qparkCursor = DBUtil.query(qparkQueryDb, qparkQuery, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(qparkCursor, "id");
                    int parkingStartColumn = CursorUtil.getColumnIndexOrThrow(qparkCursor, "parking_start");
                    int qrCodeColumn = CursorUtil.getColumnIndexOrThrow(qparkCursor, "qr_code");
                    int locationNameColumn = CursorUtil.getColumnIndexOrThrow(qparkCursor, "location_name");
                    ArrayList qparkTickets = new ArrayList(qparkCursor.getCount());
                    while (qparkCursor.moveToNext()) {
                        int id = qparkCursor.getInt(idColumn);
                        String parkingStart = qparkCursor.getString(parkingStartColumn);
                        String qrCode = qparkCursor.isNull(qrCodeColumn) ? null : qparkCursor.getString(qrCodeColumn);
                        // The location name is read inline without a null check, unlike the qr
                        // code.
                        qparkTickets.add(new QParkTicketEntity(id, parkingStart, qrCode, qparkCursor.getString(locationNameColumn)));
                    }
                    qparkCursor.close();
                    qparkQuery.release();
                    return qparkTickets;
                } catch (Throwable th) {
                    qparkCursor.close();
                    qparkQuery.release();
                    throw th;
                }
            // Inserts one recent-search entry through the holder's insert statement inside a
            // transaction.
            case 12:
                VehicleStatements vehicleStatements = (VehicleStatements) obj;
                RoomDatabase recentSearchDb = vehicleStatements.database;
                recentSearchDb.beginTransaction();
                try {
                    vehicleStatements.queryStatement.insert((RecentSearchesEntity) obj2);
                    recentSearchDb.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    recentSearchDb.endTransaction();
                }
            // Inserts a single Ticket; case 14 does the same for a list in one transaction.
            case 13:
                LocalVehicleStatements localVehicleStatements = (LocalVehicleStatements) obj;
                RoomDatabase ticketDb = localVehicleStatements.database;
                ticketDb.beginTransaction();
                try {
                    localVehicleStatements.queryStatement.insert((Ticket) obj2);
                    ticketDb.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ticketDb.endTransaction();
                }
            // Takes the same holder type as case 13, but the argument is a list, so a batch is
            // committed or rolled back as one.
            case 14:
                LocalVehicleStatements ticketStatements = (LocalVehicleStatements) obj;
                RoomDatabase ticketListDb = ticketStatements.database;
                ticketListDb.beginTransaction();
                try {
                    ticketStatements.queryStatement.insert((ArrayList) obj2);
                    ticketListDb.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ticketListDb.endTransaction();
                }
            // Maps each row into a Ticket. The sixteen column positions are looked up once, and
            // the values are passed to the constructor in that same order.
            case 15:
                BrireZaDb_Impl ticketQueryDb = ((LocalVehicleStatements) obj).database;
                RoomSQLiteQuery ticketQuery = (RoomSQLiteQuery) obj2;
                Cursor ticketCursor = DBUtil.query(ticketQueryDb, ticketQuery, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(ticketCursor, "id");
                    int timeStampColumn = CursorUtil.getColumnIndexOrThrow(ticketCursor, "timeStamp");
                    int startTimeColumn = CursorUtil.getColumnIndexOrThrow(ticketCursor, "startTime");
                    int endTimeColumn = CursorUtil.getColumnIndexOrThrow(ticketCursor, "endTime");
                    int durationColumn = CursorUtil.getColumnIndexOrThrow(ticketCursor, "duration");
                    int durationTypeColumn = CursorUtil.getColumnIndexOrThrow(ticketCursor, "durationType");
                    int vehicleIdColumn = CursorUtil.getColumnIndexOrThrow(ticketCursor, "vehicleId");
                    int vehicleLabelColumn = CursorUtil.getColumnIndexOrThrow(ticketCursor, "vehicleLabel");
                    int vehiclePlateColumn = CursorUtil.getColumnIndexOrThrow(ticketCursor, "vehiclePlate");
                    int priceColumn = CursorUtil.getColumnIndexOrThrow(ticketCursor, "price");
                    int zoneNameColumn = CursorUtil.getColumnIndexOrThrow(ticketCursor, "zoneName");
                    int clientNameColumn = CursorUtil.getColumnIndexOrThrow(ticketCursor, "clientName");
                    int ticketTypeColumn = CursorUtil.getColumnIndexOrThrow(ticketCursor, "ticketType");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(ticketCursor, "type");
                    int tripAssetNameColumn = CursorUtil.getColumnIndexOrThrow(ticketCursor, "tripAssetName");
                    int descriptionColumn = CursorUtil.getColumnIndexOrThrow(ticketCursor, "description");
                    ArrayList tickets = new ArrayList(ticketCursor.getCount());
                    while (ticketCursor.moveToNext()) {
                        // Only the last four fields are checked for NULL; the first twelve are
                        // read directly as int, string or double.
                        tickets.add(new Ticket(ticketCursor.getInt(idColumn), ticketCursor.getString(timeStampColumn), ticketCursor.getString(startTimeColumn), ticketCursor.getString(endTimeColumn), ticketCursor.getInt(durationColumn), ticketCursor.getString(durationTypeColumn), ticketCursor.getInt(vehicleIdColumn), ticketCursor.getString(vehicleLabelColumn), ticketCursor.getString(vehiclePlateColumn), ticketCursor.getDouble(priceColumn), ticketCursor.getString(zoneNameColumn), ticketCursor.getString(clientNameColumn), ticketCursor.isNull(ticketTypeColumn) ? null : ticketCursor.getString(ticketTypeColumn), ticketCursor.isNull(typeColumn) ? null : ticketCursor.getString(typeColumn), ticketCursor.isNull(tripAssetNameColumn) ? null : ticketCursor.getString(tripAssetNameColumn), ticketCursor.isNull(descriptionColumn) ? null : ticketCursor.getString(descriptionColumn)));
                    }
                    ticketCursor.close();
                    ticketQuery.release();
                    return tickets;
                } catch (Throwable th) {
                    ticketCursor.close();
                    ticketQuery.release();
                    throw th;
                }
            // Inserts one vehicle and returns the new row id, binding the statement by hand so
            // that the id from executeInsert can be kept.
            case 16:
                VehicleDao vehicleDao = (VehicleDao) obj;
                RoomDatabase vehicleDb = vehicleDao.database;
                vehicleDb.beginTransaction();
                Long vehicleRowId;
                try {
                    ParkingEntityInsertAdapter vehicleAdapter = vehicleDao.insertAdapter;
                    Vehicle vehicle = (Vehicle) obj2;
                    SupportSQLiteStatement vehicleStatement = vehicleAdapter.acquire();
                    long rowId;
                    try {
                        // The adapter binds the vehicle's fields to the acquired statement before
                        // it runs.
                        vehicleAdapter.bind(vehicleStatement, vehicle);
                        // executeInsert reports the row id of the inserted row, or -1 if the
                        // insert did not take place.
                        rowId = vehicleStatement.executeInsert();
                    } finally {
                        // The statement goes back to the adapter in the inner finally, before the
                        // transaction ends, whether the insert succeeded or not.
                        vehicleAdapter.release(vehicleStatement);
                    }
                    vehicleRowId = rowId;
                    vehicleDb.setTransactionSuccessful();
                } finally {
                    vehicleDb.endTransaction();
                }
                // The id is returned only after endTransaction, so the caller sees it once the
                // insert is committed.
                return vehicleRowId;
            // Converts the vehicle source to its stored string, binds it as the statement's only
            // parameter, then runs the update/delete inside a transaction.
            case 17:
                VehicleDao sourceDao = (VehicleDao) obj;
                SharedSQLiteStatement sourceStatement = sourceDao.statement6;
                RoomDatabase sourceDb = sourceDao.database;
                SupportSQLiteStatement sourceSupportStatement = sourceStatement.acquire();
                String sourceToString;
                // The enum-like source is turned into the same text the table stores, so the
                // statement's comparison matches stored rows.
                sourceToString = VehicleDao.sourceToString((VehicleSource) obj2);
                sourceSupportStatement.bindString(1, sourceToString);
                try {
                    sourceDb.beginTransaction();
                    try {
                        sourceSupportStatement.executeUpdateDelete();
                        sourceDb.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        sourceDb.endTransaction();
                    }
                } finally {
                    sourceStatement.release(sourceSupportStatement);
                }
            // Runs a different shared vehicle statement with the given string bound as parameter
            // 1, following the same acquire, transaction and release order as case 17.
            case 18:
                VehicleDao keyDao = (VehicleDao) obj;
                SharedSQLiteStatement keyStatement = keyDao.statement8;
                RoomDatabase keyDb = keyDao.database;
                SupportSQLiteStatement keySupportStatement = keyStatement.acquire();
                keySupportStatement.bindString(1, (String) obj2);
                try {
                    keyDb.beginTransaction();
                    try {
                        keySupportStatement.executeUpdateDelete();
                        keyDb.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        keyDb.endTransaction();
                    }
                } finally {
                    keyStatement.release(keySupportStatement);
                }
            // Looks up data for the app id carried in the second argument and wraps the result in
            // a new object.
            case 19:
                MeasurementService measurementService = (MeasurementService) obj;
                // The engine must pass its ready check (X) before lookup is used.
                measurementService.d.X();
                return new zzal(measurementService.d.lookup(((zzn) obj2).X));
            // Queries the connectivity owner for the given app id string after the same ready
            // check used in case 19.
            case 20:
                MeasurementService storageService = (MeasurementService) obj;
                storageService.d.X();
                ConnectivityOwner connectivityOwner = storageService.d.Z;
                Measurement.Service.w(connectivityOwner);
                return connectivityOwner.queryForApp((String) obj2);
            // Returns the app instance id only when analytics storage consent is granted twice: in
            // the stored consent for the app and in the consent parsed from the app metadata.
            default:
                zzn appMetadata = (zzn) obj2;
                String appId = appMetadata.X;
                // An empty or null app id fails here with an exception before any consent lookup.
                Preconditions.checkNotEmpty(appId);
                Measurement.Service mapEventSink = (Measurement.Service) obj;
                ConsentSettings consentState = mapEventSink.getConsentState(appId);
                StorageConsent analyticsStorage = StorageConsent.ANALYTICS_STORAGE;
                String instanceId;
                // Both checks must pass, so a grant in only one of the two sources still returns
                // null.
                if (consentState.isGranted(analyticsStorage) && ConsentSettings.parse(100, appMetadata.x0).isGranted(analyticsStorage)) {
                    instanceId = mapEventSink.resolveAppInstance(appMetadata).getInstanceId();
                } else {
                    // A denial is logged and turned into a null result rather than an exception,
                    // so callers must accept null.
                    mapEventSink.zzj().l0.d("Analytics storage consent denied. Returning null app instance id");
                    instanceId = null;
                }
                return instanceId;
        }
    }
    /**
     * Fixes the index to the detection case and places the image in first and the detector in
     * second, matching the casts in case 0 despite the reversed parameter order.
     */
    public DbTaskCallable(BarcodeDetector barcodeDetector, InputImage inputImage) {
        this.caseIndex = 0;
        this.second = barcodeDetector;
        this.first = inputImage;
    }
}
