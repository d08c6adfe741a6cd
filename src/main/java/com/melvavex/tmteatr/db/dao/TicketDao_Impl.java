/*
 * Stores Ticket objects in the SQLite table tickets through Room and reads them back as RxJava
 * Flowable streams. The constructor builds six statement helpers on the shared __db: adapters that
 * insert a Ticket, delete it by ticketId and update it by ticketId, plus two reusable statements
 * that delete by the id column and delete every row. Each write opens a transaction on __db, runs
 * one helper, marks the transaction successful and ends it in a finally block, so a write that
 * throws is rolled back. Each read binds its argument once, then hands RxRoom.createFlowable a
 * Callable that reruns the query against tickets and copies every column of a cursor row into a
 * new Ticket. Entity deletes and updates match on ticketId, while the lookups and the numeric
 * delete match on id or unique_code.
 */
package com.melvavex.tmteatr.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.melvavex.tmteatr.model.general.Ticket;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes Ticket rows in the tickets table. Each write method runs inside its own
 * transaction on __db. The read methods wrap their query in a callable handed to
 * RxRoom.createFlowable.
 */
public final class TicketDao_Impl implements TicketDao {
  /**
   * The database that every helper below is built on; all transactions, statements and queries in
   * this class run against it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and its binding for one Ticket; only insert() uses it.
   */
  private final EntityInsertionAdapter<Ticket> __insertionAdapterOfTicket;

  /**
   * Deletes by ticketId alone; none of the other fields of the passed Ticket are read.
   */
  private final EntityDeletionOrUpdateAdapter<Ticket> __deletionAdapterOfTicket;

  /**
   * Rewrites all 17 columns of the row whose ticketId equals the Ticket's ticketId; only
   * updateItem(Ticket) uses it.
   */
  private final EntityDeletionOrUpdateAdapter<Ticket> __updateAdapterOfTicket;

  /**
   * DELETE keyed on the id column, acquired and released around each deleteItem(int) call so one
   * compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  /**
   * DELETE with no WHERE clause, acquired and released around each deleteAll() call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * No SQL runs here. Each helper only holds its query text and binding code until one of the
   * methods below uses it.
   */
  public TicketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicket = new EntityInsertionAdapter<Ticket>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a ticketId of 0 into NULL, so a Ticket whose ticketId is 0 is written with
        // NULL in that column rather than 0, while a ticketId of 5 is written as 5. OR ABORT makes
        // a constraint conflict, such as a duplicate key, throw instead of silently replacing the
        // row.
        return "INSERT OR ABORT INTO `tickets`(`ticketId`,`id`,`event_id`,`location_id`,`firstname`,`lastname`,`email`,`phone`,`unique_code`,`status`,`total_price`,`total_discount`,`event_date`,`event_time`,`location_name`,`title`,`selected_seats`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ticket value) {
        // Placeholder positions follow the column list of the INSERT, so 1 is ticketId and 17 is
        // selected_seats. Reordering either the column list or these calls would write values into
        // the wrong columns.
        stmt.bindLong(1, value.getTicketId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getEvent_id());
        stmt.bindLong(4, value.getLocation_id());
        // Every String field uses the same branch: a null value is stored as SQL NULL through
        // bindNull and is never passed to bindString.
        if (value.getFirstname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstname());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastname());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        if (value.getUnique_code() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUnique_code());
        }
        // status is bound with bindLong and has no null branch, like the four id columns above,
        // unlike the text columns around it.
        stmt.bindLong(10, value.getStatus());
        if (value.getTotal_price() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTotal_price());
        }
        if (value.getTotal_discount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTotal_discount());
        }
        if (value.getEvent_date() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEvent_date());
        }
        if (value.getEvent_time() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEvent_time());
        }
        if (value.getLocation_name() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocation_name());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTitle());
        }
        if (value.getSelected_seats() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSelected_seats());
        }
      }
    };
    this.__deletionAdapterOfTicket = new EntityDeletionOrUpdateAdapter<Ticket>(__db) {
      @Override
      public String createQuery() {
        // A Ticket whose ticketId matches no row changes nothing and raises no error.
        return "DELETE FROM `tickets` WHERE `ticketId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ticket value) {
        // The one placeholder receives the ticketId, the only key this delete uses.
        stmt.bindLong(1, value.getTicketId());
      }
    };
    this.__updateAdapterOfTicket = new EntityDeletionOrUpdateAdapter<Ticket>(__db) {
      @Override
      public String createQuery() {
        // SET also writes ticketId, using the same value the WHERE clause matches, so the key of
        // the updated row stays the same. There is no nullif here, so a ticketId of 0 is written
        // and matched as 0.
        return "UPDATE OR ABORT `tickets` SET `ticketId` = ?,`id` = ?,`event_id` = ?,`location_id` = ?,`firstname` = ?,`lastname` = ?,`email` = ?,`phone` = ?,`unique_code` = ?,`status` = ?,`total_price` = ?,`total_discount` = ?,`event_date` = ?,`event_time` = ?,`location_name` = ?,`title` = ?,`selected_seats` = ? WHERE `ticketId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ticket value) {
        // Positions 1 to 17 mirror the INSERT binding and must stay in the order of the SET list.
        stmt.bindLong(1, value.getTicketId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getEvent_id());
        stmt.bindLong(4, value.getLocation_id());
        if (value.getFirstname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstname());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastname());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        if (value.getUnique_code() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUnique_code());
        }
        stmt.bindLong(10, value.getStatus());
        if (value.getTotal_price() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTotal_price());
        }
        if (value.getTotal_discount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTotal_discount());
        }
        if (value.getEvent_date() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEvent_date());
        }
        if (value.getEvent_time() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEvent_time());
        }
        if (value.getLocation_name() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocation_name());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTitle());
        }
        if (value.getSelected_seats() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSelected_seats());
        }
        // Position 18 feeds the WHERE clause. For example, a Ticket with ticketId 7 updates only
        // rows where ticketId = 7, and if no such row exists nothing changes.
        stmt.bindLong(18, value.getTicketId());
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the id column, not ticketId, so this removes every row that shares the given id.
        final String _query = "DELETE FROM tickets WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this clears the whole table in one statement.
        final String _query = "DELETE FROM tickets";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Ticket tickets) {
    // If the insert throws, for example on an ABORT conflict, setTransactionSuccessful is skipped.
    // endTransaction in the finally block then rolls the insert back and the exception reaches the
    // caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTicket.insert(tickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final Ticket tickets) {
    __db.beginTransaction();
    try {
      // handle binds the Ticket's ticketId into the DELETE and runs it; the transaction steps
      // around it follow the same pattern as insert().
      __deletionAdapterOfTicket.handle(tickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(final Ticket tickets) {
    __db.beginTransaction();
    try {
      // Runs the 18-parameter UPDATE for this Ticket. A failure skips setTransactionSuccessful, so
      // the finally block rolls back the change.
      __updateAdapterOfTicket.handle(tickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final int id) {
    // The shared statement is acquired before the transaction and released only after
    // endTransaction in the finally block, so it is returned whether the delete succeeds or
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // For example, deleteItem(12) binds 12 to the single placeholder and removes every row with
      // id 12. When no row has that id, nothing changes and no error is raised.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItem.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // There is nothing to bind. The statement is released in the finally block after the
      // transaction ends, as in deleteItem(int).
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Ticket>> getItems() {
    final String _sql = "SELECT * FROM tickets";
    // The query has no placeholders, so it is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name tells RxRoom which table to watch. call() runs again when tickets changes
    // through Room, so subscribers receive a fresh list after the inserts, updates and deletes in
    // this class.
    return RxRoom.createFlowable(__db, new String[]{"tickets"}, new Callable<List<Ticket>>() {
      @Override
      public List<Ticket> call() throws Exception {
        // The outer instance's __db is used because this code runs inside the anonymous Callable.
        final Cursor _cursor = TicketDao_Impl.this.__db.query(_statement);
        try {
          // Each column index is looked up by name once per query run, not once per row. If a
          // column is missing from the result, getColumnIndexOrThrow throws before any row is
          // read.
          final int _cursorIndexOfTicketId = _cursor.getColumnIndexOrThrow("ticketId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("event_id");
          final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
          final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstname");
          final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastname");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
          final int _cursorIndexOfUniqueCode = _cursor.getColumnIndexOrThrow("unique_code");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfTotalPrice = _cursor.getColumnIndexOrThrow("total_price");
          final int _cursorIndexOfTotalDiscount = _cursor.getColumnIndexOrThrow("total_discount");
          final int _cursorIndexOfEventDate = _cursor.getColumnIndexOrThrow("event_date");
          final int _cursorIndexOfEventTime = _cursor.getColumnIndexOrThrow("event_time");
          final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("location_name");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfSelectedSeats = _cursor.getColumnIndexOrThrow("selected_seats");
          // The list is sized from the row count, so an empty table yields an empty list rather
          // than null.
          final List<Ticket> _result = new ArrayList<Ticket>(_cursor.getCount());
          // Each row becomes a new Ticket whose 17 fields are copied one by one, with int columns
          // read by getInt and text columns read by getString.
          while(_cursor.moveToNext()) {
            final Ticket _item;
            _item = new Ticket();
            final int _tmpTicketId;
            _tmpTicketId = _cursor.getInt(_cursorIndexOfTicketId);
            _item.setTicketId(_tmpTicketId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpEvent_id;
            _tmpEvent_id = _cursor.getInt(_cursorIndexOfEventId);
            _item.setEvent_id(_tmpEvent_id);
            final int _tmpLocation_id;
            _tmpLocation_id = _cursor.getInt(_cursorIndexOfLocationId);
            _item.setLocation_id(_tmpLocation_id);
            final String _tmpFirstname;
            _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
            _item.setFirstname(_tmpFirstname);
            final String _tmpLastname;
            _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
            _item.setLastname(_tmpLastname);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            _item.setPhone(_tmpPhone);
            final String _tmpUnique_code;
            _tmpUnique_code = _cursor.getString(_cursorIndexOfUniqueCode);
            _item.setUnique_code(_tmpUnique_code);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpTotal_price;
            _tmpTotal_price = _cursor.getString(_cursorIndexOfTotalPrice);
            _item.setTotal_price(_tmpTotal_price);
            final String _tmpTotal_discount;
            _tmpTotal_discount = _cursor.getString(_cursorIndexOfTotalDiscount);
            _item.setTotal_discount(_tmpTotal_discount);
            final String _tmpEvent_date;
            _tmpEvent_date = _cursor.getString(_cursorIndexOfEventDate);
            _item.setEvent_date(_tmpEvent_date);
            final String _tmpEvent_time;
            _tmpEvent_time = _cursor.getString(_cursorIndexOfEventTime);
            _item.setEvent_time(_tmpEvent_time);
            final String _tmpLocation_name;
            _tmpLocation_name = _cursor.getString(_cursorIndexOfLocationName);
            _item.setLocation_name(_tmpLocation_name);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpSelected_seats;
            _tmpSelected_seats = _cursor.getString(_cursorIndexOfSelectedSeats);
            _item.setSelected_seats(_tmpSelected_seats);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws, so a failed run leaves no cursor
          // open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object stays acquired for as long as the Callable lives, because every rerun
        // of call() needs it. It is released back to Room only when the Callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Ticket> getItem(final int id) {
    // The lookup matches the id column, the same key that deleteItem(int) uses.
    final String _sql = "SELECT * FROM tickets WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when getItem is called. Every later rerun of call() queries the same
    // id.
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, new String[]{"tickets"}, new Callable<Ticket>() {
      @Override
      public Ticket call() throws Exception {
        final Cursor _cursor = TicketDao_Impl.this.__db.query(_statement);
        try {
          final int _cursorIndexOfTicketId = _cursor.getColumnIndexOrThrow("ticketId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("event_id");
          final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
          final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstname");
          final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastname");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
          final int _cursorIndexOfUniqueCode = _cursor.getColumnIndexOrThrow("unique_code");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfTotalPrice = _cursor.getColumnIndexOrThrow("total_price");
          final int _cursorIndexOfTotalDiscount = _cursor.getColumnIndexOrThrow("total_discount");
          final int _cursorIndexOfEventDate = _cursor.getColumnIndexOrThrow("event_date");
          final int _cursorIndexOfEventTime = _cursor.getColumnIndexOrThrow("event_time");
          final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("location_name");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfSelectedSeats = _cursor.getColumnIndexOrThrow("selected_seats");
          final Ticket _result;
          // Only the first row is mapped. If several rows share the id, the rest are ignored; if
          // none match, the result is null.
          if(_cursor.moveToFirst()) {
            _result = new Ticket();
            final int _tmpTicketId;
            _tmpTicketId = _cursor.getInt(_cursorIndexOfTicketId);
            _result.setTicketId(_tmpTicketId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpEvent_id;
            _tmpEvent_id = _cursor.getInt(_cursorIndexOfEventId);
            _result.setEvent_id(_tmpEvent_id);
            final int _tmpLocation_id;
            _tmpLocation_id = _cursor.getInt(_cursorIndexOfLocationId);
            _result.setLocation_id(_tmpLocation_id);
            final String _tmpFirstname;
            _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
            _result.setFirstname(_tmpFirstname);
            final String _tmpLastname;
            _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
            _result.setLastname(_tmpLastname);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _result.setEmail(_tmpEmail);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            _result.setPhone(_tmpPhone);
            final String _tmpUnique_code;
            _tmpUnique_code = _cursor.getString(_cursorIndexOfUniqueCode);
            _result.setUnique_code(_tmpUnique_code);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpTotal_price;
            _tmpTotal_price = _cursor.getString(_cursorIndexOfTotalPrice);
            _result.setTotal_price(_tmpTotal_price);
            final String _tmpTotal_discount;
            _tmpTotal_discount = _cursor.getString(_cursorIndexOfTotalDiscount);
            _result.setTotal_discount(_tmpTotal_discount);
            final String _tmpEvent_date;
            _tmpEvent_date = _cursor.getString(_cursorIndexOfEventDate);
            _result.setEvent_date(_tmpEvent_date);
            final String _tmpEvent_time;
            _tmpEvent_time = _cursor.getString(_cursorIndexOfEventTime);
            _result.setEvent_time(_tmpEvent_time);
            final String _tmpLocation_name;
            _tmpLocation_name = _cursor.getString(_cursorIndexOfLocationName);
            _result.setLocation_name(_tmpLocation_name);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpSelected_seats;
            _tmpSelected_seats = _cursor.getString(_cursorIndexOfSelectedSeats);
            _result.setSelected_seats(_tmpSelected_seats);
          } else {
            // A null return means no row has this id when this run of the query executes.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Ticket> getItem(final String code) {
    // The lookup matches the unique_code text column.
    final String _sql = "SELECT * FROM tickets WHERE unique_code=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the condition unique_code = NULL, which SQL never treats as true. A null
    // code therefore matches no row, not even rows whose unique_code is NULL, and call() returns
    // null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    return RxRoom.createFlowable(__db, new String[]{"tickets"}, new Callable<Ticket>() {
      @Override
      public Ticket call() throws Exception {
        // The query reuses the argument bound when getItem was called, so reruns look up the same
        // code.
        final Cursor _cursor = TicketDao_Impl.this.__db.query(_statement);
        try {
          final int _cursorIndexOfTicketId = _cursor.getColumnIndexOrThrow("ticketId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("event_id");
          final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
          final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstname");
          final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastname");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
          final int _cursorIndexOfUniqueCode = _cursor.getColumnIndexOrThrow("unique_code");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfTotalPrice = _cursor.getColumnIndexOrThrow("total_price");
          final int _cursorIndexOfTotalDiscount = _cursor.getColumnIndexOrThrow("total_discount");
          final int _cursorIndexOfEventDate = _cursor.getColumnIndexOrThrow("event_date");
          final int _cursorIndexOfEventTime = _cursor.getColumnIndexOrThrow("event_time");
          final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("location_name");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfSelectedSeats = _cursor.getColumnIndexOrThrow("selected_seats");
          final Ticket _result;
          // As in the id lookup, only the first matching row becomes the result, so duplicate
          // codes yield whichever row the query returns first.
          if(_cursor.moveToFirst()) {
            _result = new Ticket();
            final int _tmpTicketId;
            _tmpTicketId = _cursor.getInt(_cursorIndexOfTicketId);
            _result.setTicketId(_tmpTicketId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpEvent_id;
            _tmpEvent_id = _cursor.getInt(_cursorIndexOfEventId);
            _result.setEvent_id(_tmpEvent_id);
            final int _tmpLocation_id;
            _tmpLocation_id = _cursor.getInt(_cursorIndexOfLocationId);
            _result.setLocation_id(_tmpLocation_id);
            final String _tmpFirstname;
            _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
            _result.setFirstname(_tmpFirstname);
            final String _tmpLastname;
            _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
            _result.setLastname(_tmpLastname);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _result.setEmail(_tmpEmail);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            _result.setPhone(_tmpPhone);
            final String _tmpUnique_code;
            _tmpUnique_code = _cursor.getString(_cursorIndexOfUniqueCode);
            _result.setUnique_code(_tmpUnique_code);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpTotal_price;
            _tmpTotal_price = _cursor.getString(_cursorIndexOfTotalPrice);
            _result.setTotal_price(_tmpTotal_price);
            final String _tmpTotal_discount;
            _tmpTotal_discount = _cursor.getString(_cursorIndexOfTotalDiscount);
            _result.setTotal_discount(_tmpTotal_discount);
            final String _tmpEvent_date;
            _tmpEvent_date = _cursor.getString(_cursorIndexOfEventDate);
            _result.setEvent_date(_tmpEvent_date);
            final String _tmpEvent_time;
            _tmpEvent_time = _cursor.getString(_cursorIndexOfEventTime);
            _result.setEvent_time(_tmpEvent_time);
            final String _tmpLocation_name;
            _tmpLocation_name = _cursor.getString(_cursorIndexOfLocationName);
            _result.setLocation_name(_tmpLocation_name);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpSelected_seats;
            _tmpSelected_seats = _cursor.getString(_cursorIndexOfSelectedSeats);
            _result.setSelected_seats(_tmpSelected_seats);
          } else {
            // No matching code, including a null code, ends here with a null result.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the bound query once the Callable is finalized. Until then it stays acquired so
        // that every rerun of call() can use it.
        _statement.release();
      }
    });
  }
}
