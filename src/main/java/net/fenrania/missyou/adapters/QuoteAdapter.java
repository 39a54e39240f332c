/*
 * Shows quotes from a PagedList as quote_row items, each with the quote text and a favourite
 * checkbox. setQuotes hands a new list to the paging base class, which uses DIFF_CALLBACK to find
 * changed rows. Tapping the text opens QuoteViewActivity for that row and counts taps in
 * clickCount, which all rows of one adapter share. Tapping the checkbox flips the quote's flag in
 * memory and writes it through favoriteStore.
 */
package net.fenrania.missyou.adapters;

import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import butterknife.ButterKnife;

import net.fenrania.missyou.R;
import net.fenrania.missyou.activities.QuoteViewActivity;
import net.fenrania.missyou.database.QuoteRepository;
import net.fenrania.missyou.fragments.FavoriteListFragment;

import ads.AdManager;
import quotes.viewmodel.Quote;

public class QuoteAdapter extends PagedListAdapter<Quote, QuoteAdapter.QuoteViewHolder> {

  /**
   * Compared by identity in startSingleActivity to tell whether the list belongs to
   * FavoriteListFragment.
   */
  private final Class sourceClass;
  private final QuoteRepository favoriteStore;
  private int clickCount;
  private static final DiffUtil.ItemCallback<Quote> DIFF_CALLBACK = new QuoteDiffCallback();

  public <T> QuoteAdapter(Class<T> tClass, Context context) {
    super(DIFF_CALLBACK);
    this.sourceClass = tClass;
    this.favoriteStore = new QuoteRepository(context);
  }

  @Override
  public QuoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    return new QuoteViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.quote_row, parent, false));
  }

  @Override
  public void onBindViewHolder(QuoteViewHolder holder, int position) {
    Quote quote = getItem(position);
    // getItem(position) may return null, and the recycled row then keeps whatever it showed before.
    if (quote != null) {
      holder.fav.setChecked(quote.isFavored());
      holder.quote.setText(quote.getBody());
    }
  }

  public void setQuotes(PagedList<Quote> quotes) {
    submitList(quotes);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  public static class QuoteDiffCallback extends DiffUtil.ItemCallback<Quote> {

    @Override
    public boolean areContentsTheSame(Quote oldItem, Quote newItem) {
      // Compares references, so a page reload that brings new Quote objects rebinds those rows
      // even when their values are equal.
      return oldItem == newItem;
    }

    @Override
    public boolean areItemsTheSame(Quote oldItem, Quote newItem) {
      // Rows are matched across lists by database id.
      return oldItem.getId() == newItem.getId();
    }
  }

  class QuoteViewHolder extends RecyclerView.ViewHolder {

    TextView quote;

    CheckBox fav;

    QuoteViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    void startSingleActivity(View view) {
      Intent intent = new Intent(view.getContext(), QuoteViewActivity.class);
      // The extra carries the row's adapter position, not the quote id.
      intent.putExtra("quote", getAdapterPosition());
      if (sourceClass == FavoriteListFragment.class) {
        intent.putExtra("isFav", true);
      }
      view.getContext().startActivity(intent);
      // Show an interstitial on every other click
      if (clickCount % 2 == 0) {
        AdManager.showInterstitial();
      }
      // Counted after the check: the first tap (count 0) shows an interstitial, the second (1)
      // does not, and the third (2) does.
      clickCount++;
    }

    void setFavored() {
      // Reads the quote at the row's current position; a null placeholder is ignored.
      Quote quote = QuoteAdapter.this.getItem(getAdapterPosition());
      if (quote != null) {
        boolean isFavored = !quote.isFavored();
        quote.setFavored(isFavored);
        favoriteStore.updateFavorite(isFavored, quote.getId());
      }
    }
  }
}
