/*
 * Provides the concrete QuoteDatabase. createOpenHelper supplies a delegate that Room calls
 * through the database's lifecycle: createAllTables builds the quote table and the identity record
 * for a new file, and onValidateSchema compares the quote table found on disk with the expected
 * columns. onOpen keeps the open database and starts invalidation tracking. The create, open and
 * destructive-migration hooks also forward to every RoomDatabase.Callback in mCallbacks. The
 * invalidation tracker watches the quote table, clearAllTables empties it, and getQuoteDao creates
 * one QuoteDaoImpl on first use.
 */
package net.fenrania.missyou.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class QuoteDatabase_Impl extends QuoteDatabase {
  /**
   * volatile for the double-checked creation in getQuoteDao, which keeps it to one QuoteDaoImpl
   * per database.
   */
  private volatile QuoteDao quoteDao;

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback =
        new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
              @Override
              public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // These column definitions must match onValidateSchema, or a new file would fail
                // its own check.
                _db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `quote` (`id` INTEGER NOT NULL, `body` TEXT NOT NULL, `is_favored` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                _db.execSQL(
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in row 42. The same string is passed as the first hash
                // to RoomOpenHelper below.
                _db.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '53d3b55084f4f43bb3bc89e6fe523688')");
              }

              @Override
              public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Only the quote table is dropped; room_master_table is left in place before
                // callbacks hear of the destructive migration.
                _db.execSQL("DROP TABLE IF EXISTS `quote`");
                if (QuoteDatabase_Impl.this.mCallbacks != null) {
                  for (int _i = 0, _size = QuoteDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                    ((RoomDatabase.Callback) QuoteDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                  }
                }
              }

              @Override
              protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                if (QuoteDatabase_Impl.this.mCallbacks != null) {
                  for (int _i = 0, _size = QuoteDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                    ((RoomDatabase.Callback) QuoteDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                  }
                }
              }

              @Override
              public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Keeps the open database before internalInitInvalidationTracker(_db) and the
                // callbacks run, so they can reach it through this instance.
                QuoteDatabase_Impl.this.mDatabase = _db;
                QuoteDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (QuoteDatabase_Impl.this.mCallbacks != null) {
                  for (int _i = 0, _size = QuoteDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                    ((RoomDatabase.Callback) QuoteDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                  }
                }
              }

              @Override
              public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
              }

              @Override
              public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Removes any full-text-search sync triggers before migration steps run.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
              }

              @Override
              protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsQuote = new HashMap<String, TableInfo.Column>(3);
                // id is NOT NULL and primary key column 1; is_favored carries the default "0" as
                // in the CREATE TABLE, and body has none.
                _columnsQuote.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsQuote.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
                _columnsQuote.put("is_favored", new TableInfo.Column("is_favored", "INTEGER", true, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuote = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuote = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuote =
                    new TableInfo("quote", _columnsQuote, _foreignKeysQuote, _indicesQuote);
                // Reads the table as it exists in the file. Because QuoteDatabase may open a
                // copied asset, that file's quote table must have exactly this layout, or opening
                // fails with the expected and found layouts in the message.
                final TableInfo _existingQuote = TableInfo.read(_db, "quote");
                if (! _infoQuote.equals(_existingQuote)) {
                  return new RoomOpenHelper.ValidationResult(false, "quote(net.fenrania.missyou.models.Quote).\n"
                          + " Expected:\n" + _infoQuote + "\n"
                          + " Found:\n" + _existingQuote);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
              }
            },
            "53d3b55084f4f43bb3bc89e6fe523688","5338c5e5a9104b10a04634c4f4e7db2c");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The configured factory creates the helper, so the SQLite implementation behind it is chosen
    // by the builder's configuration.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so the tracker follows only the quote table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "quote");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete, checkpoint and vacuum block on disk work.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `quote`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction has ended; VACUUM is skipped while an
      // outer transaction is still open because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public QuoteDao getQuoteDao() {
    // Fast path without the lock once the DAO exists.
    if (quoteDao != null) {
      return quoteDao;
    } else {
      synchronized(this) {
        if(quoteDao == null) {
          quoteDao = new QuoteDaoImpl(this);
        }
        return quoteDao;
      }
    }
  }
}
