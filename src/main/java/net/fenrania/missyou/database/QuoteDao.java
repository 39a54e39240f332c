package net.fenrania.missyou.database;

import java.util.List;

import quotes.viewmodel.Quote;

/**
 * Access to quote rows. Favorite flags are passed as int, and any nonzero value reads back as
 * favored.
 */
public interface QuoteDao {


  a.m.d_2.a_2<Integer, Quote> getAllQuotesFactory();

  a.m.d_2.a_2<Integer, Quote> getFavoriteQuotesFactory(int isFav);

  a.m.d_2.a_2<Integer, Quote> getSearchQuotesFactory(String searchTxt);

  List<Quote> getAllQuotes();

  List<Quote> getFavoriteQuotes(int isFav);

  void updateFavored(int isFavored, int quoteId);

  void setAllFavored(int isFavored);

  int count();

  Quote getQuote(int quoteId);
}
