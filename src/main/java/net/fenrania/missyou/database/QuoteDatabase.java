/*
 * Keeps one shared Room database for the app, seeded on first use from a db.sqlite asset.
 * getInstance builds it once under a class lock, copying the asset into the app's database
 * directory first so that Room opens the seeded file of the same name.
 */
package net.fenrania.missyou.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class QuoteDatabase extends RoomDatabase {

  /**
   * volatile so the unlocked null check in getInstance sees a fully built instance.
   */
  private static volatile QuoteDatabase INSTANCE;

  private static void copyDatabaseFromAssets(Context context) {
    File file = context.getDatabasePath("db.sqlite");
    // An existing file is kept, so the asset is copied only when no database file is present.
    if (file.exists()) {
      return;
    }
    file.getParentFile().mkdirs();
    try (InputStream inputStream = context.getAssets().open("db.sqlite");
        OutputStream outputStream = new FileOutputStream(file)) {
      byte[] buffer = new byte[8192];
      int bytesRead;
      while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) > 0) {
        outputStream.write(buffer, 0, bytesRead);
      }
      outputStream.flush();
    } catch (IOException e) {
      // A failed copy leaves no partial file behind.
      file.delete();
    }
  }

  public abstract QuoteDao getQuoteDao();

  public static QuoteDatabase getInstance(final Context context) {
    if (INSTANCE == null) {
      synchronized (QuoteDatabase.class) {
        if (INSTANCE == null) {
          copyDatabaseFromAssets(context);
          INSTANCE =
              Room.databaseBuilder(
                      context.getApplicationContext(), QuoteDatabase.class, "db.sqlite")
                  .build();
        }
      }
    }
    return INSTANCE;
  }
}
