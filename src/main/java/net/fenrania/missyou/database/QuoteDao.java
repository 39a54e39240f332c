/*
 * Declares the quote queries: paged sources for all, favourite-filtered and body-search lists,
 * one-shot list reads, favourite updates, a row count and a lookup by id, with flags passed as
 * ints.
 */
package net.fenrania.missyou.database;

import java.util.List;

import quotes.viewmodel.Quote;

public interface QuoteDao {


  androidx.paging.DataSource.Factory<Integer, Quote> getAllQuotesFactory();

  androidx.paging.DataSource.Factory<Integer, Quote> getFavoriteQuotesFactory(int isFav);

  androidx.paging.DataSource.Factory<Integer, Quote> getSearchQuotesFactory(String searchTxt);

  List<Quote> getAllQuotes();

  List<Quote> getFavoriteQuotes(int isFav);

  void updateFavored(int isFavored, int quoteId);

  void setAllFavored(int isFavored);

  int count();

  Quote getQuote(int quoteId);
}
