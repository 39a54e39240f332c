/*
 * Opens SettingsActivity and checks its preference screen: text colour and size, a reset that asks
 * first, daily notification work, and the about and license dialogs. The activity, the preference
 * fragment hosted in fragment_container and the default preferences are fields, so each test
 * builds its own. preference looks a preference up by key with its type taken from the assignment,
 * so a wrong type fails there with a ClassCastException. dialogText reads the name and version
 * label of the latest dialog.
 */
package net.fenrania.missyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.jaredrummler.android.colorpicker.ColorPreferenceCompat;

import java.util.List;

import net.fenrania.missyou.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class SettingsActivityTest {

    private final SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
    private final PreferenceFragmentCompat settings = (PreferenceFragmentCompat)
            activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

    private <T extends Preference> T preference(String key) {
        return settings.findPreference(key);
    }

    private String dialogText() {
        return ((TextView) MainActivityTest.latestDialog().getWindow().getDecorView()
                .findViewById(R.id.app_name_version)).getText().toString();
    }

    @Test
    public void colourAndSizeAreStoredAndResetAfterConfirmation() {
        // The screen holds six preferences.
        assertEquals(6, settings.getPreferenceScreen().getPreferenceCount());
        ColorPreferenceCompat colour = preference("text_color");
        colour.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the colour preference shows the picker as a fragment under the preference's tag
        // once the main looper has run.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(colour.getFragmentTag()));
        // Choosing through the listener writes the colour without working the picker's own views.
        colour.onColorSelected(0, Color.BLUE);
        ListPreference size = preference("text_size");
        // The size defaults to "17".
        assertEquals("17", size.getValue());
        size.setValue("21");
        assertEquals(Color.BLUE, preferences.getInt("text_color", 0));
        assertEquals("21", preferences.getString("text_size", null));

        preference("reset").performClick();
        // The negative button of the reset dialog keeps what was set.
        MainActivityTest.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("21", preferences.getString("text_size", null));
        preference("reset").performClick();
        MainActivityTest.press(DialogInterface.BUTTON_POSITIVE);
        // The positive button brings back black and "17".
        assertEquals(Color.BLACK, preferences.getInt("text_color", 0));
        assertEquals("17", preferences.getString("text_size", null));
    }

    @Test
    public void notificationsScheduleTheDailyWorkAndUncheckingCancelsIt() throws Exception {
        CheckBoxPreference notifications = preference("send_notifications");
        notifications.performClick();
        assertTrue(notifications.isChecked());
        List<WorkInfo> work = WorkManager.getInstance(activity).getWorkInfosByTag("notificationWork").get();
        // Checking the box enqueues one job tagged "notificationWork", which stays ENQUEUED until
        // it is due.
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

        notifications.performClick();
        work = WorkManager.getInstance(activity).getWorkInfosByTag("notificationWork").get();
        // Unchecking cancels the job; WorkManager still lists it, now as CANCELLED.
        assertEquals(WorkInfo.State.CANCELLED, work.get(0).getState());
    }

    @Test
    public void aboutAndLicenseDialogsShowTheirText() {
        preference("about").performClick();
        // The about dialog shows the app name and version.
        assertEquals("Quotes, version 11", dialogText());

        preference("license").performClick();
        AlertDialog license = MainActivityTest.latestDialog();
        assertTrue(license.isShowing());
        // The license text is the first child of the dialog's custom view frame.
        TextView text = (TextView) ((android.view.ViewGroup) license.getWindow().getDecorView()
                .findViewById(android.R.id.custom)).getChildAt(0);
        assertTrue(text.getText().toString().contains("ButterKnife by Jake Wharton: Apache License 2.0"));

        // The toolbar's home item finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
