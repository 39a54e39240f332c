/*
 * Opens QuoteViewActivity with a "quote" position extra, and optionally "isFav", then checks the
 * pager, its cards and menu items. card finds the card on screen by the text of the quote at the
 * pager's current item, because ViewPager keeps neighbouring pages as children too, so a child
 * index does not give a page. Favourite changes go through the repository and are polled for with
 * idleUntil; the other checks read views right after setup. Text colour and size come from the
 * "text_color" and "text_size" preferences.
 */
package net.fenrania.missyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import net.fenrania.missyou.activities.QuoteViewActivity;
import net.fenrania.missyou.database.QuoteRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class QuoteViewActivityTest {

    static QuoteViewActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoteViewActivity.class)
                .putExtra("quote", position);
        return Robolectric.buildActivity(QuoteViewActivity.class, intent).setup().get();
    }

    /** The card on screen: the page whose text is the quote at the pager's current item. */
    static View card(QuoteViewActivity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The position indexes the full quote list from 0, so position 3 is quote id 4.
        String body = new QuoteRepository(activity).getAllQuotes().get(pager.getCurrentItem()).getBody();
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView quote = pager.getChildAt(i).findViewById(R.id.quote_content);
            if (quote.getText().toString().equals(body)) {
                return pager.getChildAt(i);
            }
        }
        // Failing here means no child shows the current quote.
        throw new AssertionError("no card shows " + body);
    }

    @Test
    public void cardFavouritesCopiesAndShares() throws Exception {
        QuoteViewActivity activity = open(3);
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        View card = card(activity);
        String body = "My heart keeps a room for you with the lights left on.";
        assertEquals(body, ((TextView) card.findViewById(R.id.quote_content)).getText());

        card.findViewById(R.id.favourite_checkbox).performClick();
        QuoteRepository repository = new QuoteRepository(activity);
        AppTestRunner.idleUntil(() -> repository.getQuotesByFavorite(true).size() == 1);
        // Favouriting the card at position 3 stores quote id 4.
        assertEquals(4, repository.getQuotesByFavorite(true).get(0).getId());

        card.findViewById(R.id.copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the card's text on the clipboard and confirms with a toast.
        assertEquals(body, clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast());

        card.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share sends the text alone, with no store link, unlike the list's share action.
        assertEquals(body, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouritesPagerShowsFavouritesOnly() throws Exception {
        QuoteRepository repository = new QuoteRepository(RuntimeEnvironment.getApplication());
        // The flag comes before the id; quote 7 becomes the only favourite.
        repository.updateFavorite(true, 7);
        AppTestRunner.idleUntil(() -> repository.getQuotesByFavorite(true).size() == 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuoteViewActivity.class)
                .putExtra("quote", 0).putExtra("isFav", true);
        QuoteViewActivity activity = Robolectric.buildActivity(QuoteViewActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        // With "isFav" set the pager holds only favourites, so position 0 is quote 7.
        assertEquals(1, pager.getAdapter().getCount());
        View card = pager.getChildAt(0);
        assertEquals("Missing you is the longest walk I take each day.",
                ((TextView) card.findViewById(R.id.quote_content)).getText());
        assertTrue(((CheckBox) card.findViewById(R.id.favourite_checkbox)).isChecked());
    }

    @Test
    public void refreshJumpsToARandomPageAndBackFinishes() {
        QuoteViewActivity activity = open(0);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        boolean moved = false;
        // The jump is random and may land on page 0 again, so up to 20 tries are allowed before
        // the test fails.
        for (int i = 0; i < 20 && !moved; i++) {
            shadowOf(activity).clickMenuItem(R.id.refresh_icon);
            moved = pager.getCurrentItem() != 0;
        }
        assertTrue(moved);
        // The page shows one ad banner.
        assertTrue(((ViewGroup) activity.findViewById(R.id.ad_container)).getChildCount() == 1);

        // The toolbar's home item finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cardTextColourAndSizeComeFromSettingsUnlessUnset() {
        TextView quote = (TextView) card(open(5)).findViewById(R.id.quote_content);
        // Without settings the text is black and keeps the layout's size.
        assertEquals(Color.BLACK, quote.getCurrentTextColor());
        float layoutSize = quote.getTextSize();

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("text_color", Color.RED).putString("text_size", "26").commit();
        quote = card(open(5)).findViewById(R.id.quote_content);
        assertEquals(Color.RED, quote.getCurrentTextColor());
        // 26 sp in pixels depends on the display density, so it is computed rather than fixed.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26,
                quote.getResources().getDisplayMetrics()), quote.getTextSize(), 0.01f);
        assertNotEquals(layoutSize, quote.getTextSize(), 0.01f);
    }
}
