/*
 * Runs the quote table's SQL against a RoomDatabase and maps rows into Quote objects. The two
 * UPDATE statements are compiled once per DAO as SharedSQLiteStatements and executed inside a
 * transaction. Each one-shot read acquires a pooled RoomSQLiteQuery, runs it with DBUtil.query,
 * and releases the query and cursor in a finally block. The paged factories capture one bound
 * query and hand it to LimitOffsetDataSource instances that read a page at a time and watch the
 * Quote table for changes.
 */
package net.fenrania.missyou.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import quotes.viewmodel.Quote;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuoteDaoImpl implements QuoteDao {
  // Shared by every query and statement here; it supplies the transactions for the updates and the
  // invalidation tracker the paged sources listen to.
  private final RoomDatabase __db;

  // acquire() hands out the compiled UPDATE and release() returns it, so each acquire in
  // updateFavored is paired with a release in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavored;

  private final SharedSQLiteStatement __preparedStmtOfSetAllFavored;

  public QuoteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateFavored = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Quote SET is_favored = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAllFavored = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: this statement touches every row of the table.
        final String _query = "UPDATE Quote SET is_favored = ?";
        return _query;
      }
    };
  }

  @Override
  public int count() {
    // COUNT always yields one row, so the moveToFirst fallback to 0 only covers a cursor without
    // rows.
    final String _sql = "SELECT COUNT(id) FROM Quote";
    // The second argument is the number of bind parameters; the query object is pooled and goes
    // back through release() after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public androidx.paging.DataSource.Factory<Integer, Quote> getFavoriteQuotesFactory(
      final int isFav) {
    // A bound 1 lists favourites and 0 the rest; ORDER BY id keeps page boundaries stable between
    // loads.
    final String _sql = "SELECT * FROM Quote WHERE is_favored = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once when the factory is built, so every data source it creates reruns the same
    // statement with this value.
    _statement.bindLong(_argIndex, isFav);
    return new androidx.paging.DataSource.Factory<Integer, Quote>() {
      @Override
      public androidx.room.paging.LimitOffsetDataSource<Quote> create() {
        // LimitOffsetDataSource loads pages by adding LIMIT and OFFSET to the query and observes
        // the Quote table, so an update through updateFavored or setAllFavored invalidates the
        // source and the paged list reloads.
        return new androidx.room.paging.LimitOffsetDataSource<Quote>(__db, _statement, false, "Quote") {
          @Override
          protected List<Quote> convertRows(Cursor cursor) {
            // Column positions are resolved by name once per page; getColumnIndexOrThrow throws if
            // the result set lacks one of the three columns.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfBody = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "body");
            final int _cursorIndexOfIsFavored = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_favored");
            // Presized to the page's row count.
            final List<Quote> _result = new ArrayList<Quote>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Quote _item;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final String _tmpBody;
              _tmpBody = cursor.getString(_cursorIndexOfBody);
              final boolean _tmpIsFavored;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsFavored);
              // Any non-zero stored value reads as favoured: 1 gives true, 0 gives false.
              _tmpIsFavored = _tmp != 0;
              _item = new Quote(_tmpId,_tmpBody,_tmpIsFavored);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public androidx.paging.DataSource.Factory<Integer, Quote> getSearchQuotesFactory(
      final String searchTxt) {
    // The term is wrapped in % inside SQL, so searching "rain" matches any body containing it,
    // with ASCII letters compared without regard to case; a % or _ in the term acts as a wildcard.
    final String _sql = "SELECT * FROM Quote WHERE body LIKE '%' || ? || '%' ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null term binds NULL, which makes the whole LIKE pattern NULL, so no row matches and the
    // list is empty.
    if (searchTxt == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTxt);
    }
    return new androidx.paging.DataSource.Factory<Integer, Quote>() {
      @Override
      public androidx.room.paging.LimitOffsetDataSource<Quote> create() {
        return new androidx.room.paging.LimitOffsetDataSource<Quote>(__db, _statement, false, "Quote") {
          @Override
          protected List<Quote> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfBody = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "body");
            final int _cursorIndexOfIsFavored = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_favored");
            // Same row mapping as the other paged factories; only the query and its bound term
            // differ.
            final List<Quote> _result = new ArrayList<Quote>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Quote _item;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final String _tmpBody;
              _tmpBody = cursor.getString(_cursorIndexOfBody);
              final boolean _tmpIsFavored;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsFavored);
              _tmpIsFavored = _tmp != 0;
              _item = new Quote(_tmpId,_tmpBody,_tmpIsFavored);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public void updateFavored(int isFavored, int quoteId) {
    __db.assertNotSuspendingTransaction();
    // Parameter 1 is the new flag and parameter 2 the quote id, in the order of the ? marks in the
    // UPDATE.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavored.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isFavored);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, quoteId);
    // The update runs between beginTransaction() and endTransaction(), and
    // setTransactionSuccessful() is reached only after executeUpdateDelete() succeeds. The finally
    // block always calls endTransaction() and hands the statement back for reuse.
    __db.beginTransaction();
    try {
      // An id with no matching row changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFavored.release(_stmt);
    }
  }

  @Override
  public androidx.paging.DataSource.Factory<Integer, Quote> getAllQuotesFactory() {
    final String _sql = "SELECT * FROM Quote ORDER BY id";
    // No parameters: the factory pages through the whole table in id order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new androidx.paging.DataSource.Factory<Integer, Quote>() {
      @Override
      public androidx.room.paging.LimitOffsetDataSource<Quote> create() {
        return new androidx.room.paging.LimitOffsetDataSource<Quote>(__db, _statement, false, "Quote") {
          @Override
          protected List<Quote> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfBody = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "body");
            final int _cursorIndexOfIsFavored = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_favored");
            final List<Quote> _result = new ArrayList<Quote>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Quote _item;
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final String _tmpBody;
              _tmpBody = cursor.getString(_cursorIndexOfBody);
              final boolean _tmpIsFavored;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsFavored);
              _tmpIsFavored = _tmp != 0;
              _item = new Quote(_tmpId,_tmpBody,_tmpIsFavored);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public void setAllFavored(int isFavored) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfSetAllFavored.acquire();
    int _argIndex = 1;
    // The one parameter is the flag written to every row, so 0 clears all favourites at once.
    _stmt.bindLong(_argIndex, isFavored);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetAllFavored.release(_stmt);
    }
  }

  @Override
  public Quote getQuote(int quoteId) {
    // Lookup by primary key, so at most one row comes back.
    final String _sql = "SELECT * FROM Quote WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, quoteId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBody = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfIsFavored = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_favored");
      final Quote _result;
      // Returns null when no row has this id; callers must handle a missing quote.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        final boolean _tmpIsFavored;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavored);
        _tmpIsFavored = _tmp != 0;
        _result = new Quote(_tmpId,_tmpBody,_tmpIsFavored);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even when a column lookup or mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Quote> getAllQuotes() {
    // Reads the whole table into memory in one query, where getAllQuotesFactory reads it a page at
    // a time.
    final String _sql = "SELECT * FROM Quote ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBody = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfIsFavored = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_favored");
      // Presized to the full row count of the result.
      final List<Quote> _result = new ArrayList<Quote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Quote _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        final boolean _tmpIsFavored;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavored);
        _tmpIsFavored = _tmp != 0;
        _item = new Quote(_tmpId,_tmpBody,_tmpIsFavored);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Quote> getFavoriteQuotes(int isFav) {
    // Same filter as getFavoriteQuotesFactory, read in a single pass instead of pages.
    final String _sql = "SELECT * FROM Quote WHERE is_favored = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isFav);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBody = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfIsFavored = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_favored");
      final List<Quote> _result = new ArrayList<Quote>(_cursor.getCount());
      // Rows arrive in cursor order, which is id order from the query.
      while(_cursor.moveToNext()) {
        final Quote _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        final boolean _tmpIsFavored;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavored);
        _tmpIsFavored = _tmp != 0;
        _item = new Quote(_tmpId,_tmpBody,_tmpIsFavored);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
