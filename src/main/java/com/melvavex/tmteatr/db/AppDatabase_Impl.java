/*
 * Concrete database behind AppDatabase, tied to the tickets and showes tables. createOpenHelper
 * wires a RoomOpenHelper delegate that creates the tables at schema version 4, drops them for
 * destructive fallback, and checks the on-disk shape after a migration. The invalidation tracker
 * watches both tables, so the Flowable queries of the DAOs re-run after writes. Each DAO is built
 * once per database instance on first request and shared by all later callers. clearAllTables
 * empties both tables in one transaction, then checkpoints and vacuums the file.
 */
package com.melvavex.tmteatr.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.melvavex.tmteatr.db.dao.ShowDao;
import com.melvavex.tmteatr.db.dao.ShowDao_Impl;
import com.melvavex.tmteatr.db.dao.TicketDao;
import com.melvavex.tmteatr.db.dao.TicketDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that the unlocked fast-path read in ticketDao sees a DAO fully published by
  // another thread.
  private volatile TicketDao _ticketDao;

  private volatile ShowDao _showDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 4 is the schema version the file is created at and compared against. The first
    // string after the delegate equals the identity_hash written at creation, which lets Room tell
    // whether an existing file matches this schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ticketId is the autoincrement primary key, separate from the plain id column. Only
        // ticketId, id, event_id, location_id and status are NOT NULL; every TEXT column accepts
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tickets` (`ticketId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `event_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `firstname` TEXT, `lastname` TEXT, `email` TEXT, `phone` TEXT, `unique_code` TEXT, `status` INTEGER NOT NULL, `total_price` TEXT, `total_discount` TEXT, `event_date` TEXT, `event_time` TEXT, `location_name` TEXT, `title` TEXT, `selected_seats` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `showes` (`showId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `content_item_id` INTEGER NOT NULL, `location_item_id` INTEGER NOT NULL, `duration_min` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `thumbUrl` TEXT, `locationName` TEXT)");
        // INSERT OR REPLACE keeps room_master_table at a single row even if table creation runs
        // again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"819f827c4ab6d95b52861360cf5280ae\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table is left for Room to manage.
        _db.execSQL("DROP TABLE IF EXISTS `tickets`");
        _db.execSQL("DROP TABLE IF EXISTS `showes`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added on the builder, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker is initialized before user callbacks run,
        // so those callbacks already see an open, tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The expected shape is built column by column. Each Column gives name, type affinity, NOT
        // NULL flag and primary-key position (1 for ticketId, 0 otherwise). The capacity of 17
        // matches the column count.
        final HashMap<String, TableInfo.Column> _columnsTickets = new HashMap<String, TableInfo.Column>(17);
        _columnsTickets.put("ticketId", new TableInfo.Column("ticketId", "INTEGER", true, 1));
        _columnsTickets.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsTickets.put("event_id", new TableInfo.Column("event_id", "INTEGER", true, 0));
        _columnsTickets.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0));
        _columnsTickets.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0));
        _columnsTickets.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0));
        _columnsTickets.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsTickets.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsTickets.put("unique_code", new TableInfo.Column("unique_code", "TEXT", false, 0));
        _columnsTickets.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsTickets.put("total_price", new TableInfo.Column("total_price", "TEXT", false, 0));
        _columnsTickets.put("total_discount", new TableInfo.Column("total_discount", "TEXT", false, 0));
        _columnsTickets.put("event_date", new TableInfo.Column("event_date", "TEXT", false, 0));
        _columnsTickets.put("event_time", new TableInfo.Column("event_time", "TEXT", false, 0));
        _columnsTickets.put("location_name", new TableInfo.Column("location_name", "TEXT", false, 0));
        _columnsTickets.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsTickets.put("selected_seats", new TableInfo.Column("selected_seats", "TEXT", false, 0));
        // No foreign keys or indices are expected, so the file must have none for the comparison
        // to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTickets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTickets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTickets = new TableInfo("tickets", _columnsTickets, _foreignKeysTickets, _indicesTickets);
        // TableInfo.read inspects the real table in the opened file.
        final TableInfo _existingTickets = TableInfo.read(_db, "tickets");
        // Any difference, such as a missing column or changed nullability, throws with both shapes
        // printed, so the database fails to open instead of running on a mismatched table.
        if (! _infoTickets.equals(_existingTickets)) {
          throw new IllegalStateException("Migration didn't properly handle tickets(com.melvavex.tmteatr.model.general.Ticket).\n"
                  + " Expected:\n" + _infoTickets + "\n"
                  + " Found:\n" + _existingTickets);
        }
        // The same check for showes: 9 columns, showId as the only primary-key column.
        final HashMap<String, TableInfo.Column> _columnsShowes = new HashMap<String, TableInfo.Column>(9);
        _columnsShowes.put("showId", new TableInfo.Column("showId", "INTEGER", true, 1));
        _columnsShowes.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsShowes.put("content_item_id", new TableInfo.Column("content_item_id", "INTEGER", true, 0));
        _columnsShowes.put("location_item_id", new TableInfo.Column("location_item_id", "INTEGER", true, 0));
        _columnsShowes.put("duration_min", new TableInfo.Column("duration_min", "INTEGER", true, 0));
        _columnsShowes.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsShowes.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsShowes.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0));
        _columnsShowes.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShowes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowes = new TableInfo("showes", _columnsShowes, _foreignKeysShowes, _indicesShowes);
        final TableInfo _existingShowes = TableInfo.read(_db, "showes");
        if (! _infoShowes.equals(_existingShowes)) {
          throw new IllegalStateException("Migration didn't properly handle showes(com.melvavex.tmteatr.model.general.Show).\n"
                  + " Expected:\n" + _infoShowes + "\n"
                  + " Found:\n" + _existingShowes);
        }
      }
    }, "819f827c4ab6d95b52861360cf5280ae", "7c52053326cf332e2c141c06821225ed");
    // The open helper gets the file name and the RoomOpenHelper callback; the factory from the
    // configuration does the actual SQLite opening.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Every entity table must be listed here; DAO Flowables subscribed to a table re-query only
    // when a listed table changes.
    return new InvalidationTracker(this, "tickets","showes");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tickets`");
      _db.execSQL("DELETE FROM `showes`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended in finally, and cleanup runs even if a DELETE threw.
      super.endTransaction();
      // The checkpoint copies the write-ahead log into the main file so VACUUM can reclaim the
      // freed pages. The cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while an outer transaction is still open, since SQLite cannot vacuum
      // inside a transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TicketDao ticketDao() {
    // Lock-free fast path; the second null check inside the lock makes two racing threads get the
    // same instance.
    if (_ticketDao != null) {
      return _ticketDao;
    } else {
      synchronized(this) {
        if(_ticketDao == null) {
          _ticketDao = new TicketDao_Impl(this);
        }
        return _ticketDao;
      }
    }
  }

  @Override
  public ShowDao showDao() {
    // Same double-checked creation as ticketDao, sharing the same lock on this.
    if (_showDao != null) {
      return _showDao;
    } else {
      synchronized(this) {
        if(_showDao == null) {
          _showDao = new ShowDao_Impl(this);
        }
        return _showDao;
      }
    }
  }
}
