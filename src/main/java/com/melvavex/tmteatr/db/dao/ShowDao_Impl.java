/*
 * Implements ShowDao on a RoomDatabase. Writes go through reusable compiled statements inside a
 * transaction. Reads return RxRoom Flowables that re-run their query whenever the showes table
 * changes and map each cursor row into a new Show. Statement objects built in the constructor are
 * shared by every call on this DAO.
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

import com.melvavex.tmteatr.model.general.Show;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ShowDao_Impl implements ShowDao {
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT so that each insert only rebinds values.
   */
  private final EntityInsertionAdapter __insertionAdapterOfShow;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfShow;

  /**
   * Pooled statements: every acquire must be matched by a release, or later calls cannot reuse the
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ShowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShow = new EntityInsertionAdapter<Show>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a showId of 0 into NULL, so SQLite assigns the next autoincrement
        // key; for example, a new Show with showId 0 gets a fresh key. A nonzero showId is kept as
        // given, and if that key already exists, OR ABORT fails the insert with a constraint
        // error.
        return "INSERT OR ABORT INTO `showes`(`showId`,`id`,`content_item_id`,`location_item_id`,`duration_min`,`title`,`description`,`thumbUrl`,`locationName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Show value) {
        // Bind indices follow the column list of the INSERT: 1 is showId through 9 is
        // locationName.
        stmt.bindLong(1, value.getShowId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getContent_item_id());
        stmt.bindLong(4, value.getLocation_item_id());
        stmt.bindLong(5, value.getDuration_min());
        // Null strings are bound with bindNull because the Android bindString does not accept
        // null.
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThumbUrl());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocationName());
        }
      }
    };
    this.__deletionAdapterOfShow = new EntityDeletionOrUpdateAdapter<Show>(__db) {
      @Override
      public String createQuery() {
        // Matches on the primary key showId, not on id; a Show whose showId matches no row deletes
        // nothing.
        return "DELETE FROM `showes` WHERE `showId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Show value) {
        stmt.bindLong(1, value.getShowId());
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the non-unique id column, so it removes every row sharing that id.
        final String _query = "DELETE FROM showes WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM showes";
        return _query;
      }
    };
  }

  @Override
  public void insert(Show show) {
    // endTransaction in finally commits only when setTransactionSuccessful was reached; a failing
    // insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfShow.insert(show);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(Show show) {
    __db.beginTransaction();
    try {
      // handle binds the Show's showId into the DELETE and runs it.
      __deletionAdapterOfShow.handle(show);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(int id) {
    // The statement is taken before the transaction and released in finally, so it returns to the
    // pool even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Index 1 is the only placeholder in the DELETE.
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<Show> getItem(int id) {
    // Filters on id, not showId; if several rows share the id, only the first row SQLite returns
    // is mapped.
    final String _sql = "SELECT * FROM showes WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The Callable runs again each time showes is invalidated, so subscribers receive fresh
    // results after any write.
    return RxRoom.createFlowable(__db, new String[]{"showes"}, new Callable<Show>() {
      @Override
      public Show call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run, so the column order of SELECT *
          // does not matter; a missing column throws.
          final int _cursorIndexOfShowId = _cursor.getColumnIndexOrThrow("showId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfContentItemId = _cursor.getColumnIndexOrThrow("content_item_id");
          final int _cursorIndexOfLocationItemId = _cursor.getColumnIndexOrThrow("location_item_id");
          final int _cursorIndexOfDurationMin = _cursor.getColumnIndexOrThrow("duration_min");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfThumbUrl = _cursor.getColumnIndexOrThrow("thumbUrl");
          final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("locationName");
          final Show _result;
          // When no row matches, the callable returns null instead of a Show.
          if(_cursor.moveToFirst()) {
            _result = new Show();
            _result.setShowId(_cursor.getInt(_cursorIndexOfShowId));
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setContent_item_id(_cursor.getInt(_cursorIndexOfContentItemId));
            _result.setLocation_item_id(_cursor.getInt(_cursorIndexOfLocationItemId));
            _result.setDuration_min(_cursor.getInt(_cursorIndexOfDurationMin));
            _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _result.setThumbUrl(_cursor.getString(_cursorIndexOfThumbUrl));
            _result.setLocationName(_cursor.getString(_cursorIndexOfLocationName));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws.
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
  public Flowable<List<Show>> getItems() {
    final String _sql = "SELECT * FROM showes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"showes"}, new Callable<List<Show>>() {
      @Override
      public List<Show> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfShowId = _cursor.getColumnIndexOrThrow("showId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfContentItemId = _cursor.getColumnIndexOrThrow("content_item_id");
          final int _cursorIndexOfLocationItemId = _cursor.getColumnIndexOrThrow("location_item_id");
          final int _cursorIndexOfDurationMin = _cursor.getColumnIndexOrThrow("duration_min");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfThumbUrl = _cursor.getColumnIndexOrThrow("thumbUrl");
          final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("locationName");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<Show> _result = new ArrayList<Show>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once.
          while(_cursor.moveToNext()) {
            final Show _item;
            _item = new Show();
            _item.setShowId(_cursor.getInt(_cursorIndexOfShowId));
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setContent_item_id(_cursor.getInt(_cursorIndexOfContentItemId));
            _item.setLocation_item_id(_cursor.getInt(_cursorIndexOfLocationItemId));
            _item.setDuration_min(_cursor.getInt(_cursorIndexOfDurationMin));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setThumbUrl(_cursor.getString(_cursorIndexOfThumbUrl));
            _item.setLocationName(_cursor.getString(_cursorIndexOfLocationName));
            _result.add(_item);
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
}
