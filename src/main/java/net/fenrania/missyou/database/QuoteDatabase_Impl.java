package net.fenrania.missyou.database;

import androidx.room.i;
import androidx.room.k;
import androidx.room.s.f;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room schema and open callbacks for QuoteDatabase. The quote table has id as its primary key, a
 * non-null body and an is_favored flag defaulting to 0.
 */
@SuppressWarnings("unchecked")
public final class QuoteDatabase_Impl extends QuoteDatabase {
  private volatile QuoteDao quoteDao;

  @Override
  protected a.o.a.c_2 a(androidx.room.a_2 config) {
    final k _openCallback =
        new k(config, new k.a_2(1) {
              @Override
              public void a(a.o.a.b_2 _db) {
                // IF NOT EXISTS keeps a copied-in table and its rows intact.
                _db.a(
                    "CREATE TABLE IF NOT EXISTS `quote` (`id` INTEGER NOT NULL, `body` TEXT NOT NULL, `is_favored` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                _db.a(
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in row 42. The same string is passed as the first hash
                // to k below.
                _db.a(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '53d3b55084f4f43bb3bc89e6fe523688')");
              }

              @Override
              public void b(a.o.a.b_2 _db) {
                // Drops the quote table and all its rows before the registered callbacks are told.
                _db.a("DROP TABLE IF EXISTS `quote`");
                if (QuoteDatabase_Impl.this.g_3 != null) {
                  for (int _i = 0, _size = QuoteDatabase_Impl.this.g_3.size(); _i < _size; _i++) {
                    ((i.b_2) QuoteDatabase_Impl.this.g_3.get(_i)).b(_db);
                  }
                }
              }

              @Override
              protected void c(a.o.a.b_2 _db) {
                if (QuoteDatabase_Impl.this.g_3 != null) {
                  for (int _i = 0, _size = QuoteDatabase_Impl.this.g_3.size(); _i < _size; _i++) {
                    ((i.b_2) QuoteDatabase_Impl.this.g_3.get(_i)).a(_db);
                  }
                }
              }

              @Override
              public void d(a.o.a.b_2 _db) {
                // Keeps the open database before a(_db) and the callbacks run, so they can reach
                // it through this instance.
                QuoteDatabase_Impl.this.a_5 = _db;
                QuoteDatabase_Impl.this.a(_db);
                if (QuoteDatabase_Impl.this.g_3 != null) {
                  for (int _i = 0, _size = QuoteDatabase_Impl.this.g_3.size(); _i < _size; _i++) {
                    ((i.b_2) QuoteDatabase_Impl.this.g_3.get(_i)).c(_db);
                  }
                }
              }

              @Override
              public void e(a.o.a.b_2 _db) {
              }

              @Override
              public void f(a.o.a.b_2 _db) {
                androidx.room.s.c_2.a(_db);
              }

              @Override
              protected k.b_2 g(a.o.a.b_2 _db) {
                // The columns this code expects. A difference in type, nullability, primary key
                // position or the "0" default on is_favored fails validation.
                final HashMap<String, f.a_2> _columnsQuote = new HashMap<String, f.a_2>(3);
                _columnsQuote.put("id", new f.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsQuote.put("body", new f.a_2("body", "TEXT", true, 0, null, 1));
                _columnsQuote.put("is_favored", new f.a_2("is_favored", "INTEGER", true, 0, "0", 1));
                final HashSet<f.b_2> _foreignKeysQuote = new HashSet<f.b_2>(0);
                final HashSet<f.d_2> _indicesQuote = new HashSet<f.d_2>(0);
                final f _infoQuote =
                    new f("quote", _columnsQuote, _foreignKeysQuote, _indicesQuote);
                final f _existingQuote = f.a(_db, "quote");
                // A mismatch returns false with both the expected and the found description. A
                // match returns true with no message.
                if (! _infoQuote.equals(_existingQuote)) {
                  return new k.b_2(false, "quote(net.fenrania.missyou.models.Quote).\n"
                          + " Expected:\n" + _infoQuote + "\n"
                          + " Found:\n" + _existingQuote);
                }
                return new k.b_2(true, null);
              }
            },
            "53d3b55084f4f43bb3bc89e6fe523688","5338c5e5a9104b10a04634c4f4e7db2c");
    final a.o.a.c_2.b_2.a_2 _sqliteConfigBuilder = a.o.a.c_2.b_2.a(config.b);
    _sqliteConfigBuilder.a(config.c);
    _sqliteConfigBuilder.a(_openCallback);
    final a.o.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final a.o.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.f d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only "quote" is tracked, with no shadow tables or views.
    return new androidx.room.f(this, _shadowTablesMap, _viewTables, "quote");
  }

  @Override
  public QuoteDao getQuoteDao() {
    // Double-checked, so only one QuoteDaoImpl exists per database. The volatile field lets the
    // unlocked path see a fully built instance.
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
