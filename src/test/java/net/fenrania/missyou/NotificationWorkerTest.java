/*
 * Runs SendNotificationWorker through the WorkManager instance that the app's initializer creates,
 * then reads the posted notification from the shadow NotificationManager. runWorker enqueues a
 * number of one-time requests together and runs the main looper until each has reached a finished
 * state, returning their WorkInfo in request order. A run with nothing stored leaves 30 under
 * "total" in default preferences; the second test stores 1 there first to check which quote ids a
 * run draws.
 */
package net.fenrania.missyou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.List;

import net.fenrania.missyou.activities.MainActivity;
import net.fenrania.missyou.notification.SendNotificationWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class NotificationWorkerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each poll clears done and refills it, so a pass that stops at an unfinished request leaves
     * no stale entries behind.
     */
    private List<WorkInfo> runWorker(int times) throws Exception {
        WorkManager workManager = WorkManager.getInstance(context);
        List<OneTimeWorkRequest> requests = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            requests.add(OneTimeWorkRequest.from(SendNotificationWorker.class));
        }
        workManager.enqueue(requests);
        List<WorkInfo> done = new ArrayList<>();
        AppTestRunner.idleUntil(() -> {
            done.clear();
            for (OneTimeWorkRequest request : requests) {
                try {
                    // get() waits on the future; a failure becomes an AssertionError because a
                    // BooleanSupplier cannot throw checked exceptions.
                    WorkInfo info = workManager.getWorkInfoById(request.getId()).get();
                    if (!info.getState().isFinished()) {
                        return false;
                    }
                    done.add(info);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
            return true;
        });
        return done;
    }

    @Test
    public void workerPostsARandomQuoteThatOpensTheApp() throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker(1).get(0).getState());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The worker posts under notification id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Quote of the day", notification.extras.getString(Notification.EXTRA_TITLE));
        // After the run "total" holds the number of quotes, 30.
        assertEquals(30, PreferenceManager.getDefaultSharedPreferences(context).getInt("total", 0));
        // The shadow gives back the intent wrapped by the notification's PendingIntent.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void drawnIdsRunFromOneToTheCount() throws Exception {
        // With "total" at 1 a draw from one to the count must always be id 1; twelve runs give an
        // off-by-one draw, such as 0 for which no quote exists, many chances to show up as a
        // failed run.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("total", 1).commit();
        for (WorkInfo run : runWorker(12)) {
            assertEquals(WorkInfo.State.SUCCEEDED, run.getState());
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Since every run draws id 1, the notification at id 1 shows the first quote whichever run
        // posted last.
        assertEquals("Every empty chair in this house still remembers you.",
                shadowOf(manager).getNotification(1).extras.getString(Notification.EXTRA_TEXT));
    }
}
