/*
 * Launches the app's launcher activity, waits until the quote list has rows, then prints the
 * toolbar title and each shown quote. The activity class comes from the launch intent, so the test
 * follows the manifest's launcher entry.
 */
package net.fenrania.missyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the manifest's launcher activity as Android does, lets the quote list load
 * and prints what the screen shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(AppTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The unchecked cast assumes the launcher component names an Activity subclass.
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Quotes load after setup, so printing waits until the list holds a child.
        AppTestRunner.idleUntil(() -> list.getChildCount() > 0);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println(toolbar.getTitle());
        // Only rows currently laid out are printed, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView quote = list.getChildAt(i).findViewById(R.id.quote_content);
            System.out.println("  " + quote.getText());
        }
    }
}
