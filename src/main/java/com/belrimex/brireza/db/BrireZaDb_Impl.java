/*
 * Room database implementation: it builds the SQLite open helper around an open delegate and two
 * schema hashes, names the nine tables for change tracking and for clearing, supplies ten
 * auto-migrations, and hands out one data-access object per accessor. The nine volatile fields are
 * the shared state. Each starts null and is filled once by its accessor under the lock on this
 * instance, so every later call returns that same object for the life of the database.
 */
package com.belrimex.brireza.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import database.AddTagResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import migration.SchemaMigration;

import app.components2.ComponentHolder;
import app.components2.EnabledOfferDao;
import app.components2.LocalVehicleStatements;
import app.components2.LocationDao;
import app.components2.MapLayerDao;
import app.components2.OfferDao;
import app.components2.OfferStatements;
import app.components2.VehicleDao;
import app.components2.VehicleStatements;

public final class BrireZaDb_Impl extends BrireZaDb {
   /**
    * Volatile lets the unlocked first check in each accessor see a fully built object written by
    * another thread. Field names do not always follow the held type; for example, _qParkTicketDao
    * holds the OfferStatements returned by vehicleDao().
    */
   public volatile EnabledOfferDao _enabledOfferDao;
   public volatile LocationDao _locationDao;
   public volatile MapLayerDao _mapLayerDao;
   public volatile ComponentHolder _mapPinDao;
   public volatile OfferDao _offerDao;
   public volatile OfferStatements _qParkTicketDao;
   public volatile VehicleStatements _recentSearchDao;
   public volatile LocalVehicleStatements _ticketDao;
   public volatile VehicleDao _vehicleDao;

   @Override
   protected final InvalidationTracker createInvalidationTracker() {
      // Both maps are empty: no table is given shadow tables and no view is declared, so only the
      // nine named tables are tracked.
      HashMap tableMap = new HashMap(0);
      HashMap viewMap = new HashMap(0);
      // Room tracks changes only for the table names passed here, and observing a name missing
      // from this list fails.
      return new InvalidationTracker(this, tableMap, viewMap, "local_vehicles", "tickets", "map_layer", "offer", "enabled_offer", "map_pin", "location", "q_park_tickets", "recent_searches");
   }

   @Override
   protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // On open, Room compares the first hash with the one stored in the database to detect a
      // schema change that no migration covers; the second is the legacy hash it falls back to.
      // AddTagResult receives this database for its create, open and validation callbacks.
      RoomOpenHelper callback = new RoomOpenHelper(configuration, new AddTagResult(this), "b54fc89419dc7eefe0162c4fdcce9f83", "f30fe4541a79300e1dcd93974b910817");
      Context context = configuration.context;
      // The two false flags leave the no-backup directory and data-loss recovery off.
      SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, callback, false, false);
      // The factory chosen in the builder turns the configuration into the helper; the database
      // file is only opened on first access, not here.
      return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
   }

   /**
    * Called by the open delegate (AddTagResult.onOpen) on every open: sets up the invalidation
    * tracker's bookkeeping table, which the observed queries (Room flows) write to.
    */
   public final void initInvalidationTracker(androidx.sqlite.db.SupportSQLiteDatabase db) {
      internalInitInvalidationTracker(db);
   }

   /**
    * Builds a fresh list of ten SchemaMigration objects on each call and never reads specs.
    */
   @Override
   public final List getAutoMigrations(Map specs) {
      ArrayList migrations = new ArrayList();
      migrations.add(new SchemaMigration(1, 2, 1));
      migrations.add(new SchemaMigration(2, 3, 2));
      migrations.add(new SchemaMigration(3, 4, 3));
      migrations.add(new SchemaMigration(4, 5, 4));
      migrations.add(new SchemaMigration(5, 6, 5));
      migrations.add(new SchemaMigration(6, 7, 6));
      migrations.add(new SchemaMigration());
      migrations.add(new SchemaMigration(8, 9, 8));
      migrations.add(new SchemaMigration(9, 10, 9));
      migrations.add(new SchemaMigration(10, 11, 0));
      return migrations;
   }

   /**
    * Empties the nine tables that createInvalidationTracker lists, in the same order, without
    * foreign key checks (the schema has none).
    */
   @Override
   public final void clearAllTables() {
      performClear(false, "local_vehicles", "tickets", "map_layer", "offer", "enabled_offer", "map_pin", "location", "q_park_tickets", "recent_searches");
   }

   /**
    * An empty set means Room requires no auto-migration spec objects to be registered on the
    * builder.
    */
   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   /**
    * Maps each of the nine data-access classes to an empty list, telling Room that none of them
    * needs a type converter instance supplied through the builder.
    */
   @Override
   protected final Map getRequiredTypeConverters() {
      HashMap typeConverters = new HashMap();
      typeConverters.put(VehicleDao.class, Collections.emptyList());
      typeConverters.put(LocalVehicleStatements.class, Collections.emptyList());
      typeConverters.put(MapLayerDao.class, Collections.emptyList());
      typeConverters.put(OfferDao.class, Collections.emptyList());
      typeConverters.put(EnabledOfferDao.class, Collections.emptyList());
      typeConverters.put(ComponentHolder.class, Collections.emptyList());
      typeConverters.put(LocationDao.class, Collections.emptyList());
      typeConverters.put(OfferStatements.class, Collections.emptyList());
      typeConverters.put(VehicleStatements.class, Collections.emptyList());
      return typeConverters;
   }

   /**
    * Double-checked lazy creation: the unlocked read returns the cached object on the common path,
    * and only the first callers take the lock. The other eight accessors follow the same steps.
    */
   @Override
   public final EnabledOfferDao tagDao() {
      if(this._enabledOfferDao != null) {
         return this._enabledOfferDao;
      } else {
         EnabledOfferDao dao;
         // All accessors lock on this same instance, so building one object briefly blocks the
         // creation of any other.
         synchronized(this) {
            // Checked again under the lock because another thread may have created the object
            // between the first read and entering the block; without this check two instances
            // could be built and one lost.
            if(this._enabledOfferDao == null) {
               this._enabledOfferDao = new EnabledOfferDao(this);
            }

            // The value is read into a local inside the lock, so the method returns exactly what
            // this block saw.
            dao = this._enabledOfferDao;
         }

         return dao;
      }
   }

   @Override
   public final LocationDao locationDao() {
      if(this._locationDao != null) {
         return this._locationDao;
      } else {
         LocationDao dao;
         synchronized(this) {
            if(this._locationDao == null) {
               this._locationDao = new LocationDao(this);
            }

            dao = this._locationDao;
         }

         return dao;
      }
   }

   @Override
   public final MapLayerDao mapLayerDao() {
      if(this._mapLayerDao != null) {
         return this._mapLayerDao;
      } else {
         MapLayerDao dao;
         synchronized(this) {
            if(this._mapLayerDao == null) {
               this._mapLayerDao = new MapLayerDao(this);
            }

            dao = this._mapLayerDao;
         }

         return dao;
      }
   }

   /**
    * Returns the ComponentHolder cached in _mapPinDao.
    */
   @Override
   public final ComponentHolder mapPinDao() {
      if(this._mapPinDao != null) {
         return this._mapPinDao;
      } else {
         ComponentHolder dao;
         synchronized(this) {
            if(this._mapPinDao == null) {
               this._mapPinDao = new ComponentHolder(this);
            }

            dao = this._mapPinDao;
         }

         return dao;
      }
   }

   @Override
   public final OfferDao offerDao() {
      if(this._offerDao != null) {
         return this._offerDao;
      } else {
         OfferDao dao;
         synchronized(this) {
            if(this._offerDao == null) {
               this._offerDao = new OfferDao(this);
            }

            dao = this._offerDao;
         }

         return dao;
      }
   }

   /**
    * Returns the OfferStatements cached in _qParkTicketDao, created with this database on the
    * first call.
    */
   @Override
   public final OfferStatements vehicleDao() {
      if(this._qParkTicketDao != null) {
         return this._qParkTicketDao;
      } else {
         OfferStatements dao;
         synchronized(this) {
            if(this._qParkTicketDao == null) {
               this._qParkTicketDao = new OfferStatements(this);
            }

            dao = this._qParkTicketDao;
         }

         return dao;
      }
   }

   /**
    * Returns the VehicleStatements cached in _recentSearchDao.
    */
   @Override
   public final VehicleStatements sensorDao() {
      if(this._recentSearchDao != null) {
         return this._recentSearchDao;
      } else {
         VehicleStatements dao;
         synchronized(this) {
            if(this._recentSearchDao == null) {
               this._recentSearchDao = new VehicleStatements(this);
            }

            dao = this._recentSearchDao;
         }

         return dao;
      }
   }

   /**
    * Returns the LocalVehicleStatements cached in _ticketDao.
    */
   @Override
   public final LocalVehicleStatements appDao() {
      if(this._ticketDao != null) {
         return this._ticketDao;
      } else {
         LocalVehicleStatements dao;
         synchronized(this) {
            if(this._ticketDao == null) {
               this._ticketDao = new LocalVehicleStatements(this);
            }

            dao = this._ticketDao;
         }

         return dao;
      }
   }

   /**
    * Returns the VehicleDao cached in _vehicleDao.
    */
   @Override
   public final VehicleDao cacheDao() {
      if(this._vehicleDao != null) {
         return this._vehicleDao;
      } else {
         VehicleDao dao;
         synchronized(this) {
            if(this._vehicleDao == null) {
               this._vehicleDao = new VehicleDao(this);
            }

            dao = this._vehicleDao;
         }

         return dao;
      }
   }
}
