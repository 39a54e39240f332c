/*
 * Runs the QuoteDao queries and the QuoteRepository calls that back the lists against the app's
 * database. inBackground submits one call to a new single-thread executor and waits for its
 * result, rethrowing its failure wrapped in an ExecutionException. ids turns a paging factory into
 * the ids of its first 100 rows, enough to cover all 30 quotes. The DAO takes the favourite flag
 * as an int while the repository takes a boolean.
 */
package net.fenrania.missyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.paging.DataSource;
import androidx.room.paging.LimitOffsetDataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import net.fenrania.missyou.database.QuoteDao;
import net.fenrania.missyou.database.QuoteDatabase;
import net.fenrania.missyou.database.QuoteRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import quotes.viewmodel.Quote;

/** The queries the lists rest on, run off the main thread as the app runs them. */
@RunWith(AppTestRunner.class)
public class QuoteDaoTest {

    /**
     * A new database instance per test, since the runner closed and cleared the previous one.
     */
    private final QuoteDao dao = QuoteDatabase.getInstance(RuntimeEnvironment.getApplication()).getQuoteDao();
    private final QuoteRepository repository = new QuoteRepository(RuntimeEnvironment.getApplication());

    private static <T> T inBackground(Callable<T> query) throws Exception {
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    private static List<Integer> ids(DataSource.Factory<Integer, Quote> factory) throws Exception {
        return inBackground(() -> {
            List<Integer> ids = new ArrayList<>();
            // The cast holds for the data source Room creates for these factories; loadRange reads
            // up to 100 rows starting at offset 0.
            for (Quote quote : ((LimitOffsetDataSource<Quote>) factory.create()).loadRange(0, 100)) {
                ids.add(quote.getId());
            }
            return ids;
        });
    }

    @Test
    public void searchMatchesAnyPartOfTheBodyIgnoringCase() throws Exception {
        // "HEART" matches the lowercase word inside quotes 4, 12 and 24, returned in id order.
        assertEquals(Arrays.asList(4, 12, 24), ids(dao.getSearchQuotesFactory("HEART")));
        assertEquals(Arrays.asList(29), ids(dao.getSearchQuotesFactory("two hello")));
        // An empty query matches every quote.
        assertEquals(30, ids(dao.getSearchQuotesFactory("")).size());
        assertEquals(30, ids(dao.getAllQuotesFactory()).size());
    }

    @Test
    public void favouriteFlagsFilterAndReadBackAsBooleans() throws Exception {
        inBackground(() -> {
            dao.updateFavored(1, 5);
            // The flag comes first and the id second: quote 5 gets 1 and quote 9 gets 2.
            dao.updateFavored(2, 9);
            return null;
        });
        // Filtering on flag 1 returns only quote 5, so quote 9 with flag 2 is left out.
        assertEquals(Arrays.asList(5), ids(dao.getFavoriteQuotesFactory(1)));
        assertEquals(Arrays.asList(5), ids(repository.getFavoritesPaged(true)));
        // The non-favourite list has 28 rows, leaving out both 5 and 9.
        assertEquals(28, ids(repository.getFavoritesPaged(false)).size());
        // A stored flag of 2 still reads back as favoured.
        assertTrue(inBackground(() -> dao.getQuote(9)).isFavored());
        // One favourite here against 28 non-favourites shows the repository's boolean lists drop
        // quote 9 from both.
        assertEquals(1, repository.getQuotesByFavorite(true).size());
        assertEquals(28, repository.getQuotesByFavorite(false).size());

        inBackground(() -> {
            dao.setAllFavored(1);
            return null;
        });
        assertEquals(30, repository.getQuotesByFavorite(true).size());
        repository.setAllFavored(false);
        // The repository's update ends later, so the test polls until all 30 read as not favoured.
        AppTestRunner.idleUntil(() -> repository.getQuotesByFavorite(false).size() == 30);
    }

    @Test
    public void countAndLookupByIdCoverEveryIdAndNoMore() throws Exception {
        assertEquals(30, (int) inBackground(dao::count));
        assertEquals("Every empty chair in this house still remembers you.", inBackground(() -> dao.getQuote(1)).getBody());
        assertEquals(30, inBackground(() -> dao.getQuote(30)).getId());
        // Ids run from 1 to 30, so 0 and 31 find nothing and return null.
        assertNull(inBackground(() -> dao.getQuote(31)));
        assertNull(inBackground(() -> dao.getQuote(0)));
    }
}
