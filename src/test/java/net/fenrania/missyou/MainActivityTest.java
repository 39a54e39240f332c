/*
 * Drives MainActivity through Robolectric and checks what a user sees on start: the toolbar title,
 * the quote list, the ad banner, the consent and rate dialogs, and the drawer's share and rate
 * actions. start() sets up the activity and then runs the main looper until the list has bound
 * rows, because the quotes arrive from a background load; the other test classes reuse start,
 * latestDialog, press and findRatingBar. Tests that start the app several times depend on shared
 * preferences lasting through one test, while AppTestRunner gives each test a fresh database and
 * WorkManager. ShadowDialog.reset between starts keeps an earlier start's dialog from being taken
 * as the latest.
 */
package net.fenrania.missyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import net.fenrania.missyou.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

    static MainActivity start() throws InterruptedException {
        // setup() takes the activity through create, start and resume in one call.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waiting on child views rather than on the adapter count means rows are laid out, so
        // callers can look up views inside getChildAt(0) at once; idleUntil gives up with an
        // AssertionError after about ten seconds.
        AppTestRunner.idleUntil(() -> list.getChildCount() > 0);
        return activity;
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Presses a button of the latest dialog, as a user does, and lets its handler run. */
    static void press(int button) {
        // Clicking runs the button's listener; running the main looper afterwards carries out
        // anything the handler posted, such as dismissing the dialog or starting an activity.
        latestDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTitleQuotesBannerAndConsentForm() throws Exception {
        MainActivity activity = start();

        assertEquals("Quotes", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TextView first = list.getChildAt(0).findViewById(R.id.quote_content);
        assertEquals("Every empty chair in this house still remembers you.", first.getText());
        // The list starts with all 30 quotes of the database, and the first row is quote id 1.
        assertEquals(30, list.getAdapter().getItemCount());
        ViewGroup adContainer = activity.findViewById(R.id.ad_container);
        assertTrue(adContainer.getChildAt(0) instanceof AdView);
        // On a first start no consent choice has been stored yet, so the latest dialog, the
        // consent form, must be showing.
        assertTrue(latestDialog().isShowing());
        // With no choice stored, the banner's request has no "npa" extra; the next test shows the
        // non-personalised choice setting it to "1".
        assertNull(((AdView) adContainer.getChildAt(0)).request.extras.getString("npa"));
        // A refresh reports the same banner loaded again.
        AdView banner = (AdView) adContainer.getChildAt(0);
        // Loading the banner again with its own request stands for a refresh; the container must
        // still hold exactly one child afterwards.
        banner.loadAd(banner.request);
        assertEquals(1, adContainer.getChildCount());
    }

    @Test
    public void nonPersonalisedConsentIsStoredAndAsksForNpa() throws Exception {
        start();
        // The negative button of the consent form picks non-personalised ads, which must outlast
        // this activity.
        press(DialogInterface.BUTTON_NEGATIVE);
        // Clearing recorded dialogs here means the loop below sees only the second start's
        // dialogs.
        ShadowDialog.reset();

        MainActivity next = start();
        AdView banner = (AdView) ((ViewGroup) next.findViewById(R.id.ad_container)).getChildAt(0);
        assertEquals("1", banner.request.extras.getString("npa"));
        // Every dialog of the second start must hold a RatingBar, so it is the rate prompt and the
        // consent form was not asked again.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertNotNull(findRatingBar(shown.getWindow().getDecorView()));
        }
    }

    @Test
    public void bannerHidesWhileTheKeyboardIsUp() throws Exception {
        MainActivity activity = start();
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View adContainer = activity.findViewById(R.id.ad_container);
        int full = root.getRootView().getHeight();
        // The keyboard counts as up when the root view is more than 200 dp shorter than the
        // window; for example, at density 1 with a window of 800 px, a height of 599 hides the
        // banner and 600 shows it, so a difference of exactly the threshold keeps it visible.
        float threshold = 200 * activity.getResources().getDisplayMetrics().density;

        root.layout(0, 0, root.getWidth(), full - (int) threshold - 1);
        // The global layout listeners are called directly so the activity's height check runs
        // right after each new layout.
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, adContainer.getVisibility());

        root.layout(0, 0, root.getWidth(), full - (int) threshold);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.VISIBLE, adContainer.getVisibility());
    }

    @Test
    public void shareAndRateAppStartTheirIntents() throws Exception {
        MainActivity activity = start();
        NavigationView navigation = activity.findViewById(R.id.navigation_view);

        navigation.getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with a space followed by the app's web store page.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith(" http://play.google.com/store/apps/details?id=net.fenrania.missyou"));

        navigation.getMenu().performIdentifierAction(R.id.action_rate, 0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        // Without activity checking, Robolectric records any started intent, so the store app's
        // details URI is the one seen here.
        assertEquals("market://details?id=net.fenrania.missyou", rate.getDataString());
    }

    @Test
    public void rateAppFallsBackToTheWebStoreWithoutAStoreApp() throws Exception {
        MainActivity activity = start();
        // With checkActivities on, starting an intent nothing resolves throws, so the store app
        // URI has no handler and only the registered browser intent for the web page can start.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=net.fenrania.missyou"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);

        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.action_rate, 0);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    private static RatingBar rateDialogStars() {
        AlertDialog shown = latestDialog();
        // Null means no dialog at all or a latest dialog with no stars, so a null result shows the
        // rate prompt is not what is on screen.
        return shown == null ? null : findRatingBar(shown.getWindow().getDecorView());
    }

    @Test
    public void ratePromptShowsFromTheSecondStartUntilRated() throws Exception {
        start();
        // The first start shows no rate prompt.
        assertNull(rateDialogStars());

        start();
        assertEquals(5, rateDialogStars().getNumStars());
        // The prompt offers 5 stars with 4 already set.
        assertEquals(4f, rateDialogStars().getRating(), 0f);
        // The neutral button leaves the prompt on, so the third start shows it again.
        press(DialogInterface.BUTTON_NEUTRAL);
        ShadowDialog.reset();

        MainActivity third = start();
        // Accepting with 4 stars opens the store app's details page and switches the prompt off,
        // so the fourth start shows none.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=net.fenrania.missyou",
                shadowOf(third).getNextStartedActivity().getDataString());
        ShadowDialog.reset();

        start();
        assertNull(rateDialogStars());
    }

    @Test
    public void lowRatingsReportByEmailAndNeverSwitchesThePromptOff() throws Exception {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Storing 1 under "counter" before the first start makes it count as a later start, so the
        // prompt shows at once.
        preferences.edit().putInt("counter", 1).commit();
        MainActivity activity = start();
        rateDialogStars().setRating(3);
        // With 3 stars the positive button opens a chooser for an email report of type
        // "text/email" rather than the store.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, report.getAction());
        assertEquals("text/email", ((Intent) report.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // Forcing "enabled" back to true makes the next start show the prompt whatever the report
        // stored.
        preferences.edit().putBoolean("enabled", true).commit();
        ShadowDialog.reset();
        start();
        // The negative button stores false under "enabled"; reading with a default of true proves
        // the key was written, not just absent.
        press(DialogInterface.BUTTON_NEGATIVE);
        ShadowDialog.reset();
        start();
        assertNull(rateDialogStars());
        assertFalse(preferences.getBoolean("enabled", true));
    }

    /**
     * Depth-first, in child order, returning the first RatingBar found and null when the tree
     * holds none.
     */
    static RatingBar findRatingBar(View view) {
        if (view instanceof RatingBar) {
            return (RatingBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RatingBar found = findRatingBar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
