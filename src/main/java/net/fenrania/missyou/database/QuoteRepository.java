/*
 * Wraps the quote DAO taken from the shared database instance, and turns boolean favorite flags
 * into the 1 or 0 the DAO takes. The paged factories and the id and count lookups pass straight
 * through on the caller's thread. The list reads run in an AsyncTask whose result the caller waits
 * for. The favorite updates are handed to AsyncTask's executor without waiting.
 */
package net.fenrania.missyou.database;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import quotes.viewmodel.Quote;

public class QuoteRepository {
    private final QuoteDao dao;

    public QuoteRepository(Context context) {
        QuoteDatabase quoteDatabase = QuoteDatabase.getInstance(context);
        dao = quoteDatabase.getQuoteDao();
    }

    public androidx.paging.DataSource.Factory<Integer, Quote> searchQuotes(String query) {
        return dao.getSearchQuotesFactory(query);
    }

    public Quote getQuote(int id) {
        return this.dao.getQuote(id);
    }

    /**
     * The query runs in a background AsyncTask, but get() blocks the calling thread until it
     * finishes. A failure or an interruption is logged and returns an empty list, and an
     * interruption also restores the thread's interrupt flag.
     */
    public List<Quote> getAllQuotes() {
        try {
            return new AllQuotesTask(dao).execute().get();
        } catch (ExecutionException e) {
            Log.e("", e.getMessage());
        } catch (InterruptedException e) {
            Log.e("", e.getMessage());
            Thread.currentThread().interrupt();
        }
        return Collections.emptyList();
    }

    public List<Quote> getQuotesByFavorite(boolean favorite) {
        try {
            return new FilteredQuotesTask(dao).execute(favorite).get();
        } catch (ExecutionException e) {
            Log.e("", e.getMessage());
        } catch (InterruptedException e) {
            Log.e("", e.getMessage());
            Thread.currentThread().interrupt();
        }
        return Collections.emptyList();
    }

    public androidx.paging.DataSource.Factory<Integer, Quote> getAllQuotesPaged() {
        return dao.getAllQuotesFactory();
    }

    public androidx.paging.DataSource.Factory<Integer, Quote> getFavoritesPaged(boolean favored) {
        return dao.getFavoriteQuotesFactory(favored ? 1 : 0);
    }

    /**
     * The update runs later on AsyncTask's serial executor, so a read issued right after this call
     * may still see the old flag.
     */
    public void updateFavorite(boolean favored, int id) {
        AsyncTask.execute(() -> dao.updateFavored(favored ? 1 : 0, id) );
    }

    public int count() {
        return dao.count();
    }

    public void setAllFavored(boolean favored) {
        AsyncTask.execute(() -> this.dao.setAllFavored(favored ? 1 : 0));
    }

    private static class AllQuotesTask extends AsyncTask<Void, Void, List<Quote>> {
        private final QuoteDao dao;
        AllQuotesTask(QuoteDao dao) { this.dao = dao; }

        @Override
        protected List<Quote> doInBackground(Void... voids) {
            return dao.getAllQuotes();
        }
    }

    private static class FilteredQuotesTask extends AsyncTask<Boolean, Void, List<Quote>> {
        private final QuoteDao dao;
        FilteredQuotesTask(QuoteDao dao) { this.dao = dao; }

        @Override
        protected List<Quote> doInBackground(Boolean... booleans) {
            // Boolean.TRUE.equals maps a null argument to 0 instead of throwing.
            return dao.getFavoriteQuotes(Boolean.TRUE.equals(booleans[0]) ? 1 : 0);
        }
    }
}
