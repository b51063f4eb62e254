/*
 * Runs a prepared Room query on the database owned by an OfferDao and maps each result row to an
 * Offer, on whichever thread calls call(). The kind given at construction picks the result and the
 * query's lifetime. Kind 0 returns a list and releases the query. Kind 1 returns a list but keeps
 * the query bound, so the same callable can run again. Any other value returns the first row or
 * null and releases the query. Every branch closes its cursor in a finally block, and finalize
 * releases the kept query for kind 1 once the object is collected.
 */
package app.components2;

import android.database.Cursor;

import com.belrimex.brireza.db.BrireZaDb_Impl;
import com.belrimex.brireza.models.Offer;

import converters.ListConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


/**
 * Declared as Callable<Object> because the result is either a List of Offer or a single Offer,
 * depending on kind.
 */
public final class OfferQueryCallable implements Callable<Object> {
    /**
     * Selects the branch in both call() and finalize(). Only 0 and 1 are named; every other value,
     * negatives included, takes the single-row path.
     */
    public final int kind;
    /**
     * Only its database is used, and it is read fresh on each call rather than cached here.
     */
    public final OfferDao offerDao;
    /**
     * Arrives already bound. Kind 0 and the default path release it after one run, which returns
     * it to Room's shared query pool, so those callables should be called only once.
     */
    public final androidx.room.RoomSQLiteQuery query;

    public OfferQueryCallable(OfferDao offerDao, androidx.room.RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.offerDao = offerDao;
        this.query = query;
    }

    /**
     * Runs the query synchronously. If the result lacks a named column, getColumnIndexOrThrow
     * throws IllegalArgumentException before any row is read, and the finally blocks still close
     * the cursor.
     */
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    BrireZaDb_Impl database = (BrireZaDb_Impl) this.offerDao.database;
                    androidx.room.RoomSQLiteQuery query = this.query;
                    // Passing false and null asks DBUtil for a cursor that is not copied into
                    // memory and has no cancellation signal.
                    Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                    ArrayList offers;
                    try {
                        // Column positions are resolved once, by name, before the loop. The row
                        // reads below therefore work whatever column order the SELECT produces.
                        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int settingsTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "settingsTitle");
                        int settingsIconUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "settingsIconUrl");
                        int subtitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                        int mapTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mapTitle");
                        int mapPinIconUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mapPinIconUrl");
                        int revealInstructionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "revealInstruction");
                        int redeemInstructionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "redeemInstruction");
                        int revealImageUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "revealImageUrl");
                        int partnerLogoUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "partnerLogoUrl");
                        int termsAndConditionsUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "termsAndConditionsUrl");
                        int associatedMapLayerIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "associatedMapLayer");
                        int locationIdsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locationIds");
                        int isNewIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
                        // getCount sizes the list up front; a query with no rows yields an empty
                        // list, never null.
                        offers = new ArrayList<>(cursor.getCount());
                        // Each row becomes one Offer, added in the order the cursor returns the
                        // rows.
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idIndex);
                            String settingsTitle = cursor.getString(settingsTitleIndex);
                            String settingsIconUrl = cursor.getString(settingsIconUrlIndex);
                            String subtitle = cursor.getString(subtitleIndex);
                            String mapTitle = cursor.getString(mapTitleIndex);
                            String mapPinIconUrl = cursor.getString(mapPinIconUrlIndex);
                            String revealInstruction = cursor.getString(revealInstructionIndex);
                            String redeemInstruction = cursor.getString(redeemInstructionIndex);
                            String revealImageUrl = cursor.getString(revealImageUrlIndex);
                            String partnerLogoUrl = cursor.getString(partnerLogoUrlIndex);
                            String termsAndConditionsUrl = cursor.getString(termsAndConditionsUrlIndex);
                            String associatedMapLayer = cursor.getString(associatedMapLayerIndex);
                            // locationIds is stored as one string column, and
                            // ListConverters.toList turns it back into a List for the Offer.
                            List locationIds = ListConverters.toList(cursor.getString(locationIdsIndex));
                            // SQLite has no boolean type, so isNew is read as an integer: 0
                            // becomes false and any other value, such as 1, becomes true.
                            boolean isNew = cursor.getInt(isNewIndex) != 0;
                            offers.add(new Offer(id, settingsTitle, settingsIconUrl, subtitle, mapTitle, mapPinIconUrl,
                                    revealInstruction, redeemInstruction, revealImageUrl, partnerLogoUrl,
                                    termsAndConditionsUrl, associatedMapLayer, locationIds, isNew));
                        }
                    } finally {
                        // Closing the cursor and releasing the query run even when a read throws,
                        // so neither leaks on a bad row.
                        cursor.close();
                        query.release();
                    }
                    return offers;
                }
            // Maps rows exactly as kind 0 does, but the query stays bound after the run, so
            // repeated calls re-execute it and each returns a fresh list.
            case 1:
                {
                    // The query is released in finalize(), not here
                    Cursor cursor = androidx.room.util.DBUtil.query((BrireZaDb_Impl) this.offerDao.database, this.query, false, null);
                    ArrayList offers;
                    try {
                        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int settingsTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "settingsTitle");
                        int settingsIconUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "settingsIconUrl");
                        int subtitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                        int mapTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mapTitle");
                        int mapPinIconUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mapPinIconUrl");
                        int revealInstructionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "revealInstruction");
                        int redeemInstructionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "redeemInstruction");
                        int revealImageUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "revealImageUrl");
                        int partnerLogoUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "partnerLogoUrl");
                        int termsAndConditionsUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "termsAndConditionsUrl");
                        int associatedMapLayerIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "associatedMapLayer");
                        int locationIdsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locationIds");
                        int isNewIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
                        offers = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idIndex);
                            String settingsTitle = cursor.getString(settingsTitleIndex);
                            String settingsIconUrl = cursor.getString(settingsIconUrlIndex);
                            String subtitle = cursor.getString(subtitleIndex);
                            String mapTitle = cursor.getString(mapTitleIndex);
                            String mapPinIconUrl = cursor.getString(mapPinIconUrlIndex);
                            String revealInstruction = cursor.getString(revealInstructionIndex);
                            String redeemInstruction = cursor.getString(redeemInstructionIndex);
                            String revealImageUrl = cursor.getString(revealImageUrlIndex);
                            String partnerLogoUrl = cursor.getString(partnerLogoUrlIndex);
                            String termsAndConditionsUrl = cursor.getString(termsAndConditionsUrlIndex);
                            String associatedMapLayer = cursor.getString(associatedMapLayerIndex);
                            List locationIds = ListConverters.toList(cursor.getString(locationIdsIndex));
                            boolean isNew = cursor.getInt(isNewIndex) != 0;
                            offers.add(new Offer(id, settingsTitle, settingsIconUrl, subtitle, mapTitle, mapPinIconUrl,
                                    revealInstruction, redeemInstruction, revealImageUrl, partnerLogoUrl,
                                    termsAndConditionsUrl, associatedMapLayer, locationIds, isNew));
                        }
                    } finally {
                        // Only the cursor is closed here; the query's bindings survive for the
                        // next call.
                        cursor.close();
                    }
                    return offers;
                }
            // Any kind other than 0 or 1 reads at most one Offer.
            default:
                {
                    BrireZaDb_Impl database = (BrireZaDb_Impl) this.offerDao.database;
                    androidx.room.RoomSQLiteQuery query = this.query;
                    Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                    Offer offer;
                    try {
                        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int settingsTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "settingsTitle");
                        int settingsIconUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "settingsIconUrl");
                        int subtitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
                        int mapTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mapTitle");
                        int mapPinIconUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mapPinIconUrl");
                        int revealInstructionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "revealInstruction");
                        int redeemInstructionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "redeemInstruction");
                        int revealImageUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "revealImageUrl");
                        int partnerLogoUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "partnerLogoUrl");
                        int termsAndConditionsUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "termsAndConditionsUrl");
                        int associatedMapLayerIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "associatedMapLayer");
                        int locationIdsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locationIds");
                        int isNewIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
                        // moveToFirst is false on an empty result, so zero rows yield null. When
                        // several rows match, only the first is mapped and the rest are ignored.
                        if (cursor.moveToFirst()) {
                            int id = cursor.getInt(idIndex);
                            String settingsTitle = cursor.getString(settingsTitleIndex);
                            String settingsIconUrl = cursor.getString(settingsIconUrlIndex);
                            String subtitle = cursor.getString(subtitleIndex);
                            String mapTitle = cursor.getString(mapTitleIndex);
                            String mapPinIconUrl = cursor.getString(mapPinIconUrlIndex);
                            String revealInstruction = cursor.getString(revealInstructionIndex);
                            String redeemInstruction = cursor.getString(redeemInstructionIndex);
                            String revealImageUrl = cursor.getString(revealImageUrlIndex);
                            String partnerLogoUrl = cursor.getString(partnerLogoUrlIndex);
                            String termsAndConditionsUrl = cursor.getString(termsAndConditionsUrlIndex);
                            String associatedMapLayer = cursor.getString(associatedMapLayerIndex);
                            List locationIds = ListConverters.toList(cursor.getString(locationIdsIndex));
                            boolean isNew = cursor.getInt(isNewIndex) != 0;
                            offer = new Offer(id, settingsTitle, settingsIconUrl, subtitle, mapTitle, mapPinIconUrl,
                                    revealInstruction, redeemInstruction, revealImageUrl, partnerLogoUrl,
                                    termsAndConditionsUrl, associatedMapLayer, locationIds, isNew);
                        } else {
                            offer = null;
                        }
                    } finally {
                        cursor.close();
                        // The query is released here as well, so this path is single-use, like
                        // kind 0.
                        query.release();
                    }
                    // Callers must handle a null return when no offer matched.
                    return offer;
                }
        }
    }

    /**
     * Kind 1 never releases its query in call(), so the release happens here, when the garbage
     * collector finalizes the callable, at a time the JVM does not guarantee. Other kinds already
     * released their query and only run Object.finalize, which does nothing.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 1:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
