/*
 * Hosts a preference screen in fragment_container under a toolbar whose back arrow closes the
 * activity. SettingsFragment loads app_preferences and wires listeners. Reset restores text color
 * and size after a confirmation, and the notifications checkbox schedules or cancels a periodic
 * SendNotificationWorker through WorkManager. About and license each open a dialog. Every
 * preference is found by a key from string resources, so those keys have to match the XML.
 */
package net.fenrania.missyou.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.work.Constraints;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.jaredrummler.android.colorpicker.ColorPreferenceCompat;

import java.util.concurrent.TimeUnit;

import net.fenrania.missyou.R;
import net.fenrania.missyou.notification.SendNotificationWorker;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        toolbar.setTitle(getString(R.string.settings));
        setSupportActionBar(toolbar);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, new SettingsFragment());
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == android.R.id.home){
            this.finish();
        }

        // Home finishes the activity but still passes the item to the superclass, whose result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        /**
         * The public no-argument constructor lets the framework recreate the fragment when the
         * activity is rebuilt.
         */
        public SettingsFragment() {
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            setPreferencesFromResource(R.xml.app_preferences, rootKey);

            ColorPreferenceCompat textColorPref =
                findPreference(getString(R.string.text_color_key));

            ListPreference textSizePref =
                findPreference(getString(R.string.text_size_key));

            Preference resetPref =
                    findPreference(getString(R.string.reset_key));

            CheckBoxPreference sendNotificationPref =
                    findPreference(getString(R.string.send_notifications_key));

            Preference aboutPref =
                    findPreference(getString(R.string.about_key));

            Preference licensePref =
                    findPreference(getString(R.string.license_key));

            // Returning true marks the click as handled. The stored values change only if the user
            // confirms in the dialog.
            resetPref.setOnPreferenceClickListener(preference -> {

                new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.confirm_remove_preferences)
                    .setPositiveButton(R.string.confirm, (dialog, which) -> {

                        // Writes black and "17" straight into the color and size preferences. The
                        // reject handler is empty, so both keep their values when it is pressed.
                        textColorPref.saveValue(Color.BLACK);
                        textSizePref.setValue("17");

                    })
                    .setNegativeButton(R.string.reject, (dialog, which) -> {

                    }).show();

                return true;
            });

            // Checking schedules the notification worker every 24 hours; unchecking calls
            // cancelAllWork() on WorkManager. Returning true lets the new checkbox value be saved.
            sendNotificationPref.setOnPreferenceChangeListener((preference, newValue) -> {

                Context context = getActivity().getApplicationContext();

                if((boolean) newValue){

                    Constraints.Builder constraintsBuilder = new Constraints.Builder();
                    // The worker runs only while the battery is not low.
                    constraintsBuilder.setRequiresBatteryNotLow(true);

                    Constraints constraints = constraintsBuilder.build();


                    // The repeat interval is 24 hours. Each check enqueues another request,
                    // because enqueue does not replace earlier ones.
                    PeriodicWorkRequest.Builder workRequestBuilder = new PeriodicWorkRequest.Builder(SendNotificationWorker.class,
                            24L,
                            TimeUnit.HOURS);
                    workRequestBuilder.addTag("notificationWork");
                    workRequestBuilder.setConstraints(constraints);

                    PeriodicWorkRequest workRequest = workRequestBuilder.build();
                    WorkManager.getInstance(context).enqueue(workRequest);

                } else {

                    // cancelAllWork stops every request this app has enqueued with WorkManager,
                    // not only those tagged "notificationWork".
                    WorkManager.getInstance(context).cancelAllWork();
                }

                return true;
            });

            aboutPref.setOnPreferenceClickListener(preference -> {

                View aboutLayout = View.inflate(getActivity(), R.layout.dialog_about, null);
                TextView versionText = aboutLayout.findViewById(R.id.app_name_version);
                // Formats app_name_version with the app name and the literal "11".
                versionText.setText(getString(R.string.app_name_version, getString(R.string.app_name), "11"));

                new AlertDialog.Builder(getActivity())
                    .setView(aboutLayout)
                    .setCancelable(true).show();

                return true;
            });

            licensePref.setOnPreferenceClickListener(preference -> {

                TextView licenseText = new TextView(getActivity());
                // The license string resource is HTML rendered by Html.fromHtml. The padding is in
                // pixels and the text size is 14 sp.
                licenseText.setText(Html.fromHtml(getString(R.string.license)));
                licenseText.setPadding(5, 5, 5, 5);
                licenseText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                new AlertDialog.Builder(getActivity())
                    .setView(licenseText)
                    .setCancelable(true).show();

                return true;
            });
        }
    }
}
