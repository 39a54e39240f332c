package quotes.viewmodel;

import a.m.d_2;
import a.m.e;
import a.m.g;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.m;

import java.util.List;

import net.fenrania.missyou.database.QuoteRepository;

/**
 * Holds two paged quote sources, built once per view model, plus direct list queries that go
 * straight to the repository. Each source is built by passing a repository factory and 50 to e,
 * then calling a().
 */
public class QuoteViewModel extends AndroidViewModel {

    private final LiveData<g<Quote>> favoriteQuotes;
    /**
     * Not final: observeSearch replaces it with a new source for each query.
     */
    private LiveData<g<Quote>> searchResults;
    private final QuoteRepository repository;

    public QuoteViewModel(Application application) {

        super(application);
        repository = new QuoteRepository(application);

        d_2.a_2<Integer, Quote> allQuotesFactory = repository.getAllQuotesFactory();
        d_2.a_2<Integer, Quote> favoriteFactory = repository.getQuotesFactory(true);

        e<Integer, Quote> allBuilder = new e<>(allQuotesFactory,50);
        e<Integer, Quote> favoriteBuilder = new e<>(favoriteFactory,50);

        this.searchResults = allBuilder.a();
        favoriteQuotes = favoriteBuilder.a();
    }

    public LiveData<g<Quote>> getSearchResults(){
        return this.searchResults;
    }

    public LiveData<g<Quote>> getFavoriteQuotes(){
        return this.favoriteQuotes;
    }

    /**
     * Returns a plain list, not LiveData, so callers get the result of this call only and see no
     * later updates.
     */
    public List<Quote> getQuotes(boolean isFavorite){
        return this.repository.getQuotes(isFavorite);
    }

    public List<Quote> getAllQuotes(){
        return this.repository.getAllQuotes();
    }

    private LiveData<g<Quote>> searchQuotes(String query){

        d_2.a_2<Integer, Quote> factory = this.repository.searchQuotesFactory(query);
        e<Integer, Quote> builder = new e<>(factory, 50);

        return builder.a();
    }

    public void setFavoritesOnly(boolean fav){

        this.repository.setFavoritesOnly(fav);
    }

    /**
     * Order matters. The old searchResults receives the owner before the field is replaced, so
     * that call reaches the previous source. Callers must read getSearchResults() again
     * afterwards, because the instance it returns has changed.
     */
    public void observeSearch(m lifecycleOwner, String query){

        this.searchResults.a(lifecycleOwner);
        this.searchResults = this.searchQuotes(query);
    }
}
