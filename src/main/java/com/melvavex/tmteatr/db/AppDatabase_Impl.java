package com.melvavex.tmteatr.db;

import a.o.e_2;
import a.o.i;

import com.melvavex.tmteatr.db.dao.ShowDao;
import com.melvavex.tmteatr.db.dao.ShowDao_Impl;
import com.melvavex.tmteatr.db.dao.TicketDao;
import com.melvavex.tmteatr.db.dao.TicketDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema, expected table layout and identity hash in this class must all change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile TicketDao _ticketDao;

  private volatile ShowDao _showDao;

  @Override
  protected a.p.a.c_2 createOpenHelper(a.o.a_2 configuration) {
    final i _openCallback = new i(configuration, new i.a_2(4) {
      @Override
      public void createAllTables(a.p.a.b_2 _db) {
        // Columns here must match the expected maps in validateMigration exactly, or
        // validateMigration throws.
        _db.b("CREATE TABLE IF NOT EXISTS `tickets` (`ticketId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `event_id` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `firstname` TEXT, `lastname` TEXT, `email` TEXT, `phone` TEXT, `unique_code` TEXT, `status` INTEGER NOT NULL, `total_price` TEXT, `total_discount` TEXT, `event_date` TEXT, `event_time` TEXT, `location_name` TEXT, `title` TEXT, `selected_seats` TEXT)");
        _db.b("CREATE TABLE IF NOT EXISTS `showes` (`showId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `content_item_id` INTEGER NOT NULL, `location_item_id` INTEGER NOT NULL, `duration_min` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `thumbUrl` TEXT, `locationName` TEXT)");
        _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The same hash string is passed to the callback constructor below; change both together.
        _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"819f827c4ab6d95b52861360cf5280ae\")");
      }

      // Drops only the two entity tables; room_master_table is left in place.
      @Override
      public void dropAllTables(a.p.a.b_2 _db) {
        _db.b("DROP TABLE IF EXISTS `tickets`");
        _db.b("DROP TABLE IF EXISTS `showes`");
      }

      @Override
      protected void onCreate(a.p.a.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(a.p.a.b_2 _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      // Rebuilds the expected layout of each table and compares it with what _db actually holds.
      // Any mismatch throws IllegalStateException showing both the expected and the found layout.
      @Override
      protected void validateMigration(a.p.a.b_2 _db) {
        // Capacity 17 is the tickets column count; each entry mirrors one column of the CREATE
        // TABLE above.
        final HashMap<String, a.o.b.a_2.a_3> _columnsTickets = new HashMap<String, a.o.b.a_2.a_3>(17);
        _columnsTickets.put("ticketId", new a.o.b.a_2.a_3("ticketId", "INTEGER", true, 1));
        _columnsTickets.put("id", new a.o.b.a_2.a_3("id", "INTEGER", true, 0));
        _columnsTickets.put("event_id", new a.o.b.a_2.a_3("event_id", "INTEGER", true, 0));
        _columnsTickets.put("location_id", new a.o.b.a_2.a_3("location_id", "INTEGER", true, 0));
        _columnsTickets.put("firstname", new a.o.b.a_2.a_3("firstname", "TEXT", false, 0));
        _columnsTickets.put("lastname", new a.o.b.a_2.a_3("lastname", "TEXT", false, 0));
        _columnsTickets.put("email", new a.o.b.a_2.a_3("email", "TEXT", false, 0));
        _columnsTickets.put("phone", new a.o.b.a_2.a_3("phone", "TEXT", false, 0));
        _columnsTickets.put("unique_code", new a.o.b.a_2.a_3("unique_code", "TEXT", false, 0));
        _columnsTickets.put("status", new a.o.b.a_2.a_3("status", "INTEGER", true, 0));
        _columnsTickets.put("total_price", new a.o.b.a_2.a_3("total_price", "TEXT", false, 0));
        _columnsTickets.put("total_discount", new a.o.b.a_2.a_3("total_discount", "TEXT", false, 0));
        _columnsTickets.put("event_date", new a.o.b.a_2.a_3("event_date", "TEXT", false, 0));
        _columnsTickets.put("event_time", new a.o.b.a_2.a_3("event_time", "TEXT", false, 0));
        _columnsTickets.put("location_name", new a.o.b.a_2.a_3("location_name", "TEXT", false, 0));
        _columnsTickets.put("title", new a.o.b.a_2.a_3("title", "TEXT", false, 0));
        _columnsTickets.put("selected_seats", new a.o.b.a_2.a_3("selected_seats", "TEXT", false, 0));
        // tickets has no foreign keys or indices, so both sets stay empty.
        final HashSet<a.o.b.a_2.b_2> _foreignKeysTickets = new HashSet<a.o.b.a_2.b_2>(0);
        final HashSet<a.o.b.a_2.d_2> _indicesTickets = new HashSet<a.o.b.a_2.d_2>(0);
        final a.o.b.a_2 _infoTickets = new a.o.b.a_2("tickets", _columnsTickets, _foreignKeysTickets, _indicesTickets);
        final a.o.b.a_2 _existingTickets = a.o.b.a_2.a(_db, "tickets");
        if (! _infoTickets.equals(_existingTickets)) {
          throw new IllegalStateException("Migration didn't properly handle tickets(com.melvavex.tmteatr.model.general.Ticket).\n"
                  + " Expected:\n" + _infoTickets + "\n"
                  + " Found:\n" + _existingTickets);
        }
        // Capacity 9 is the showes column count, matching its CREATE TABLE.
        final HashMap<String, a.o.b.a_2.a_3> _columnsShowes = new HashMap<String, a.o.b.a_2.a_3>(9);
        _columnsShowes.put("showId", new a.o.b.a_2.a_3("showId", "INTEGER", true, 1));
        _columnsShowes.put("id", new a.o.b.a_2.a_3("id", "INTEGER", true, 0));
        _columnsShowes.put("content_item_id", new a.o.b.a_2.a_3("content_item_id", "INTEGER", true, 0));
        _columnsShowes.put("location_item_id", new a.o.b.a_2.a_3("location_item_id", "INTEGER", true, 0));
        _columnsShowes.put("duration_min", new a.o.b.a_2.a_3("duration_min", "INTEGER", true, 0));
        _columnsShowes.put("title", new a.o.b.a_2.a_3("title", "TEXT", false, 0));
        _columnsShowes.put("description", new a.o.b.a_2.a_3("description", "TEXT", false, 0));
        _columnsShowes.put("thumbUrl", new a.o.b.a_2.a_3("thumbUrl", "TEXT", false, 0));
        _columnsShowes.put("locationName", new a.o.b.a_2.a_3("locationName", "TEXT", false, 0));
        final HashSet<a.o.b.a_2.b_2> _foreignKeysShowes = new HashSet<a.o.b.a_2.b_2>(0);
        final HashSet<a.o.b.a_2.d_2> _indicesShowes = new HashSet<a.o.b.a_2.d_2>(0);
        final a.o.b.a_2 _infoShowes = new a.o.b.a_2("showes", _columnsShowes, _foreignKeysShowes, _indicesShowes);
        final a.o.b.a_2 _existingShowes = a.o.b.a_2.a(_db, "showes");
        if (! _infoShowes.equals(_existingShowes)) {
          throw new IllegalStateException("Migration didn't properly handle showes(com.melvavex.tmteatr.model.general.Show).\n"
                  + " Expected:\n" + _infoShowes + "\n"
                  + " Found:\n" + _existingShowes);
        }
      }
    }, "819f827c4ab6d95b52861360cf5280ae", "7c52053326cf332e2c141c06821225ed");
    final a.p.a.c_2.b_2.a_2 _sqliteConfigBuilder = a.p.a.c_2.b_2.a(configuration.b);
    _sqliteConfigBuilder.a(configuration.c);
    _sqliteConfigBuilder.a(_openCallback);
    final a.p.a.c_2 _helper = configuration.a.a(_sqliteConfigBuilder.a());
    return _helper;
  }

  @Override
  protected e_2 createInvalidationTracker() {
    // Names the same two tables created above; a new table has to be added here as well.
    return new e_2(this, "tickets","showes");
  }

  // Empties both tables but keeps the schema and room_master_table; must be called off the main
  // thread.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final a.p.a.b_2 _db = super.getOpenHelper().a();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.b("DELETE FROM `tickets`");
      _db.b("DELETE FROM `showes`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete threw. The WAL checkpoint's result is closed at once; only the
      // checkpoint itself is wanted.
      super.endTransaction();
      _db.d("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.v()) {
        // VACUUM rebuilds the database file so the space freed by the deletes is returned.
        _db.b("VACUUM");
      }
    }
  }

  // Double-checked creation on a volatile field gives one TicketDao per database instance. After
  // the first call, threads read it without taking the lock.
  @Override
  public TicketDao ticketDao() {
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

  // Same lazy single-instance pattern as ticketDao.
  @Override
  public ShowDao showDao() {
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
