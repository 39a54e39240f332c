/*
 * Runs the main screen: a navigation drawer that switches between the quote and favourite lists,
 * opens settings, shares the app and opens the store page. A banner hides while the content is
 * more than 200 dp shorter than the window. onCreate binds the views, initializes ads, requests
 * consent, loads the banner, installs listeners and shows the quote list. The "counter" and
 * "enabled" preferences link onCreate's rating prompt to the callbacks a(int, String) and i(),
 * which both turn "enabled" off. drawerToggle is created in onCreate and then used by
 * onPostCreate, onConfigurationChanged and onOptionsItemSelected.
 */
package net.fenrania.missyou.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import butterknife.ButterKnife;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

import net.fenrania.missyou.R;
import net.fenrania.missyou.fragments.FavoriteListFragment;
import net.fenrania.missyou.fragments.QuoteListFragment;

import ads.AdManager;
import ads.ConsentManager;

public class MainActivity extends AppCompatActivity implements b.b.a.i.b_2 {

    /**
     * Assigned by MainActivity_ViewBinding when ButterKnife.bind runs. It has no access modifier
     * so that class in the same package can set it.
     */
    NavigationView navigationView;

    Toolbar toolbar;

    DrawerLayout mDrawer;

    RelativeLayout adContainer;

    private ActionBarDrawerToggle drawerToggle;
    private SharedPreferences prefs;

    /**
     * Converts 200 dp to pixels for the current display. At density 2.0 it returns 400 px, and at
     * 3.0 it returns 600 px.
     */
    private float getAdThresholdPx(Context context) {

        float adThresholdDipHeight = 200;

        Resources r = context.getResources();

        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                adThresholdDipHeight,
                r.getDisplayMetrics()
        );
    }

    /**
     * The transaction replaces whatever sits in fragment_container and is not added to the back
     * stack, so Back does not return to the previous list.
     */
    private void showFragment(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    /**
     * Sets up the b.b.a.a_2.a_3 object with the ok, never, later, title and description strings,
     * the yellow color and several numbers and flags, then calls a(this).a() with this activity.
     */
    private void showRateDialog() {

        b.b.a.a_2.a_3 rateDialog = new b.b.a.a_2.a_3();
        rateDialog.d(getString(R.string.ok));
        rateDialog.b(getString(R.string.never));
        rateDialog.c(getString(R.string.later));
        rateDialog.a(4);
        rateDialog.e(getString(R.string.rate_dialog_title));
        rateDialog.a(getString(R.string.rate_dialog_description));
        rateDialog.c(false);
        rateDialog.c(R.color.yellow);
        rateDialog.b(5);
        rateDialog.a(true);
        rateDialog.b(true);

        rateDialog.a(this).a();
    }

    /**
     * Clears the checked state of every menu item so that only the item checked next stays marked.
     */
    private void uncheckMenuItems() {

        int itemCount = navigationView.getMenu().size();

        for(int i = 0; i < itemCount; i++){

            navigationView.getMenu().getItem(i).setChecked(false);
        }
    }

    @Override
    public void f() {}

    /**
     * Both outcomes first store "enabled" as false, so onCreate stops counting launches and
     * showing the prompt. A rating below 4 opens a mail chooser addressed to the email resource,
     * with the package name in the subject, and 4 or more opens the store page. For example,
     * rating 3 sends mail and rating 4 goes to the store.
     */
    @Override
    public void a(int rating, String feedback) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("enabled", false).apply();

        if(rating < 4){

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/email");
            emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[]{

                    getString(R.string.email)
            });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "App Report" + " (" + getPackageName() + ")");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));

        } else {

            final String appPackageName = getPackageName();

            // The market: URI needs an app that handles it. If none does, startActivity throws
            // ActivityNotFoundException and the https store page opens instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

            } catch (ActivityNotFoundException anfe) {

                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }

        }
    }

    @Override
    public void i() {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("enabled", false).apply();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the bindings look up views in the layout just set.
        ButterKnife.bind(this);

        MobileAds.initialize(this.getApplicationContext(), this.getString(R.string.account_id) + "~ADMOB_APP_ID");

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        drawerToggle = new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.drawer_open,
                R.string.drawer_close );

        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        assert supportActionBar != null;
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_menu_24dp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        new ConsentManager().requestConsent(this);
        AdManager.loadBanner(this, adContainer);

        // The first child of the content frame is the root of activity_main. Its height subtracted
        // from the window root's height shows how much room the content has lost.
        final View activityRootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

        // Hide the banner while the soft keyboard takes up the screen
        ViewTreeObserver vto = activityRootView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(() -> {

            int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();

            // Example at density 2.0, where the threshold is 400 px: a 1900 px window with 1400 px
            // of content gives 500 and hides the container, while a difference of 100 shows it.
            if (heightDiff > getAdThresholdPx(getApplicationContext())) {
                adContainer.setVisibility(View.GONE);
            } else {
                adContainer.setVisibility(View.VISIBLE);
            }
        });

        // Counting runs only while "enabled" is true, which is its default. The counter is read
        // before it is raised: on the first launch 0 becomes 1, and 1 >= 2 is false. On the second
        // launch 1 becomes 2 and the prompt shows, and it keeps showing on every launch until
        // "enabled" turns false.
        if(prefs.getBoolean("enabled", true)){

            int counter = prefs.getInt("counter", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("counter", counter + 1).apply();

            if(counter + 1 >= 2){
                showRateDialog();
            }
        }

        mDrawer.addDrawerListener(drawerToggle);

        // Only the quote and favourite items change the checked item. Settings, share and rate
        // leave it as it was. Every selection ends with mDrawer.closeDrawers() and returns true.
        navigationView.setNavigationItemSelectedListener(menuItem -> {

            switch (menuItem.getItemId()){

                case R.id.action_quotes:

                    showFragment(new QuoteListFragment());
                    toolbar.setTitle(R.string.app_name);
                    uncheckMenuItems();
                    menuItem.setChecked(true);

                    break;
                case R.id.action_favorites:

                    showFragment(new FavoriteListFragment());
                    toolbar.setTitle(R.string.favourites);
                    uncheckMenuItems();
                    menuItem.setChecked(true);

                    break;
                case R.id.action_settings:

                    Intent settingsIntent = new Intent(getApplicationContext(), SettingsActivity.class);
                    startActivity(settingsIntent);

                    break;
                case R.id.action_share:

                    Intent textIntent = new Intent(android.content.Intent.ACTION_SEND);
                    textIntent.setType("text/plain");
                    textIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String shareBodyText = getString(R.string.share_app_text, getString(R.string.app_name));
                    textIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText + " " + "http://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(textIntent, ""));

                    break;
                case R.id.action_rate:

                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));

                    // FLAG_ACTIVITY_NEW_DOCUMENT needs API 21, so these flags are added only from
                    // Lollipop on. With them the store opens as its own task and leaves no history
                    // entry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    }

                    try {
                        startActivity(rateIntent);
                    } catch (ActivityNotFoundException e) {

                        rateIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                        startActivity(rateIntent);
                    }

                    break;
            }

            mDrawer.closeDrawers();
            return true;
        });

        // Runs on every onCreate, including one with saved state. It then checks the quotes item
        // so the drawer matches the list shown.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, new QuoteListFragment());
        transaction.commit();
        navigationView.getMenu().findItem(R.id.action_quotes).setChecked(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        // The toggle gets the item first, so the home button opens or closes the drawer. Items it
        // does not handle go on to the superclass.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after state is restored, so the toolbar indicator matches whether the drawer is
        // open.
        drawerToggle.syncState();
    }
}
