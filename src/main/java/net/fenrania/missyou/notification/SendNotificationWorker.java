/*
 * Posts a notification that carries one randomly chosen quote each time WorkManager runs it.
 * doWork reads the cached quote count from the default preferences, or gets it from the repository
 * and stores it. It then picks an id within that count, loads that quote synchronously and builds
 * a notification that opens MainActivity when tapped. It fails without posting when the count is
 * zero, and otherwise succeeds after posting.
 */
package net.fenrania.missyou.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.security.SecureRandom;
import java.util.Random;

import quotes.viewmodel.Quote;

import net.fenrania.missyou.R;
import net.fenrania.missyou.activities.MainActivity;
import net.fenrania.missyou.database.QuoteRepository;

public class SendNotificationWorker extends Worker {
    private final Context context;
    private final QuoteRepository quoteRepository;
    private final SharedPreferences preferences;
    private final Random random = new SecureRandom();

    public SendNotificationWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
        this.context = appContext;
        this.quoteRepository = new QuoteRepository(appContext);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public ListenableWorker.Result doWork() {
        // the quote count is cached in the preferences after the first query
        int upperBound = preferences.getInt("total", 0);
        // Zero also means "not cached yet", so a run on an empty table queries again the next
        // time. Once a nonzero count is stored, every later run reuses it without querying.
        if (upperBound == 0) {
            upperBound = quoteRepository.count();
            preferences.edit().putInt("total", upperBound).apply();
        }
        // An empty table has no quote to post.
        if (upperBound == 0) {
            return ListenableWorker.Result.failure();
        }
        // The ids run from 1 to the count: with 50 quotes, nextInt(50) + 1 yields an id from 1 to
        // 50.
        int quoteNumber = random.nextInt(upperBound) + 1;
        // doWork runs on a WorkManager background thread, so this synchronous database read stays
        // off the main thread.
        Quote quote = quoteRepository.getQuote(quoteNumber);

        // prepare notification
        String title = context.getString(R.string.word_of_the_day);
        // Because the id is fixed, each run replaces the previous notification instead of adding
        // another.
        int notificationId = 1;
        int requestCode = 100;

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_UPDATE_CURRENT reuses any matching PendingIntent, updating its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String CHANNEL_ID = "M_CH_ID";

        // Channels exist only from Android O on, and creating a channel whose id already exists
        // does not add a second one, so each run keeps the single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        notificationBuilder.setSmallIcon(R.drawable.ic_notifications_24dp);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(quote.getBody());
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        notificationBuilder.setAutoCancel(true); // hide notification after click
        notificationBuilder.setContentIntent(pendingIntent);

        notificationManager.notify(notificationId, notificationBuilder.build());

        return ListenableWorker.Result.success();
    }
}
