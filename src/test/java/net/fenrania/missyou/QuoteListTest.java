/*
 * Opens the quote list with MainActivityTest.start and checks what taps on rows, favourite
 * checkboxes, the search box and menu items do: the activities they start, the dialogs they show
 * and what the repository then holds. tap clicks a view and runs the main looper so posted work
 * completes. Searches and favourite changes reach the list after a background load, so those tests
 * poll with idleUntil. ShadowDialog.reset after start drops the consent form, so dialog counts
 * cover only dialogs shown by taps.
 */
package net.fenrania.missyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import net.fenrania.missyou.activities.MainActivity;
import net.fenrania.missyou.activities.QuoteViewActivity;
import net.fenrania.missyou.database.QuoteRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class QuoteListTest {

    private static String text(RecyclerView list, int row) {
        // Child index matches the adapter position only while the list sits at its top.
        return ((TextView) list.getChildAt(row).findViewById(R.id.quote_content)).getText().toString();
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingAQuoteOpensThePagerThereAndEveryOtherTapShowsTheInterstitial() throws Exception {
        MainActivity activity = MainActivityTest.start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ShadowDialog.reset();

        // Tapping the third row sends position 2, counted from 0.
        tap(list.getChildAt(2).findViewById(R.id.quote_content));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuoteViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("quote", -1));
        // The main list leaves out "isFav", which the favourites list sets.
        assertFalse(opened.hasExtra("isFav"));
        // The first tap shows the interstitial dialog; pressing its positive button dismisses it.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        MainActivityTest.press(DialogInterface.BUTTON_POSITIVE);

        tap(list.getChildAt(0).findViewById(R.id.quote_content));
        // The second tap shows no new dialog and the third shows one, giving a count of 2.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        tap(list.getChildAt(0).findViewById(R.id.quote_content));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void searchShowsTheQuotesThatContainTheQueryOrTheEmptyLabel() throws Exception {
        MainActivity activity = MainActivityTest.start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TextView empty = activity.findViewById(R.id.empty_list);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search_icon).getActionView();

        // Passing true submits the query instead of only typing it.
        search.setQuery("heart", true);
        // Both counts are awaited because the adapter gets its data before the rows are laid out.
        AppTestRunner.idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        for (int row = 0; row < 3; row++) {
            assertTrue(text(list, row).contains("heart"));
        }
        assertEquals(View.GONE, empty.getVisibility());

        // A phrase that no quote contains leaves the adapter empty and shows the empty label.
        search.setQuery("goodbyes forever", true);
        AppTestRunner.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void favouritesAreStoredListedAndClearedAfterConfirmation() throws Exception {
        MainActivity activity = MainActivityTest.start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        String second = text(list, 1);
        // Favouriting the second row must store exactly that quote.
        tap(list.getChildAt(1).findViewById(R.id.favourite_checkbox));
        QuoteRepository repository = new QuoteRepository(activity);
        AppTestRunner.idleUntil(() -> repository.getQuotesByFavorite(true).size() == 1);
        assertEquals(second, repository.getQuotesByFavorite(true).get(0).getBody());
        // The checkbox is polled because the row is bound again once the change comes back from
        // the database.
        AppTestRunner.idleUntil(() -> ((CheckBox) list.getChildAt(1).findViewById(R.id.favourite_checkbox)).isChecked());

        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        navigation.getMenu().performIdentifierAction(R.id.action_favorites, 0);
        AppTestRunner.idleUntil(() -> {
            RecyclerView favourites = activity.findViewById(R.id.recycler_view);
            // Opening favourites puts in a new RecyclerView, so the wait is for a different view
            // that holds one row.
            return favourites != list && favourites.getChildCount() == 1;
        });
        RecyclerView favourites = activity.findViewById(R.id.recycler_view);
        assertEquals(second, text(favourites, 0));
        assertEquals("Favourites", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());

        tap(favourites.getChildAt(0).findViewById(R.id.quote_content));
        // A tap in the favourites list passes true under "isFav".
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isFav", false));

        shadowOf(activity).clickMenuItem(R.id.clear_favourites);
        // Clearing asks first; the positive button removes every favourite and the empty label
        // then shows.
        MainActivityTest.press(DialogInterface.BUTTON_POSITIVE);
        TextView empty = activity.findViewById(R.id.empty_list);
        AppTestRunner.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(repository.getQuotesByFavorite(true).isEmpty());

        assertNull(ShadowToast.getLatestToast());
        shadowOf(activity).clickMenuItem(R.id.clear_favourites);
        // With no favourites left, the clear action shows a toast; the first null check proves
        // that toast is new.
        assertEquals("There are no favourites to remove", ShadowToast.getTextOfLatestToast());
    }
}
