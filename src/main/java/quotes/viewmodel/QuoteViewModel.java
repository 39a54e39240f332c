/*
 * Gives screens quote data from QuoteRepository in two forms: paged LiveData for all quotes,
 * favourites and searches, and plain lists read directly. getSearchResults starts out as the
 * all-quotes pages until observeSearch swaps in a search source. setAllFavored hands a bulk
 * favourite change to the repository.
 */
package quotes.viewmodel;

import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import net.fenrania.missyou.database.QuoteRepository;

/**
 * Holds two paged quote sources, built once per view model, plus direct list queries that go
 * straight to the repository. Each source is built by passing a repository factory and 50 to
 * LivePagedListBuilder, then calling build().
 */
public class QuoteViewModel extends AndroidViewModel {

    private final LiveData<PagedList<Quote>> favoriteQuotes;
    /**
     * Not final because observeSearch replaces it, so a caller's earlier reference keeps pointing
     * at the old source.
     */
    private LiveData<PagedList<Quote>> searchResults;
    private final QuoteRepository repository;

    public QuoteViewModel(Application application) {

        super(application);
        repository = new QuoteRepository(application);

        DataSource.Factory<Integer, Quote> allQuotesFactory = repository.getAllQuotesPaged();
        DataSource.Factory<Integer, Quote> favoriteFactory = repository.getFavoritesPaged(true);

        LivePagedListBuilder<Integer, Quote> allBuilder = new LivePagedListBuilder<>(allQuotesFactory,50);
        LivePagedListBuilder<Integer, Quote> favoriteBuilder = new LivePagedListBuilder<>(favoriteFactory,50);

        this.searchResults = allBuilder.build();
        favoriteQuotes = favoriteBuilder.build();
    }

    public LiveData<PagedList<Quote>> getSearchResults(){
        return this.searchResults;
    }

    public LiveData<PagedList<Quote>> getFavoriteQuotes(){
        return this.favoriteQuotes;
    }

    public List<Quote> getQuotes(boolean isFavorite){
        return this.repository.getQuotesByFavorite(isFavorite);
    }

    public List<Quote> getAllQuotes(){
        return this.repository.getAllQuotes();
    }

    private LiveData<PagedList<Quote>> searchQuotes(String query){

        DataSource.Factory<Integer, Quote> factory = this.repository.searchQuotes(query);
        LivePagedListBuilder<Integer, Quote> builder = new LivePagedListBuilder<>(factory, 50);

        return builder.build();
    }

    public void setAllFavored(boolean favored){

        this.repository.setAllFavored(favored);
    }

    public void observeSearch(LifecycleOwner lifecycleOwner, String query){

        // Observers on the old LiveData for this owner are removed first, so it stops delivering
        // the previous query's pages. Observers tied to other owners stay on it.
        this.searchResults.removeObservers(lifecycleOwner);
        // Each call builds a new LiveData with page size 50. Callers must call getSearchResults
        // again and observe the new object to see the results.
        this.searchResults = this.searchQuotes(query);
    }
}
