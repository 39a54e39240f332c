/*
 * Builds one page per quote for a ViewPager, each a quote_card showing the body with favourite,
 * copy and share controls. instantiateItem inflates the card, wires each control to the Quote at
 * that position, and applies text colour and size from the default shared preferences. It then
 * adds the card to the container and returns the card itself as the page key, which
 * isViewFromObject matches by identity and destroyItem removes. The favourite toggle flips the
 * in-memory Quote and writes the new state through favoriteStore.
 */
package net.fenrania.missyou.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import net.fenrania.missyou.R;
import net.fenrania.missyou.database.QuoteRepository;

import quotes.viewmodel.Quote;

public class QuoteCardPagerAdapter extends PagerAdapter {

  private final List<Quote> quotes;
  private final Context context;
  private final QuoteRepository favoriteStore;
  private final SharedPreferences preferences;

  public QuoteCardPagerAdapter(List<Quote> quotes, Context context) {
    this.quotes = quotes;
    this.context = context;
    this.favoriteStore = new QuoteRepository(context);
    this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  @Override
  public int getCount() {
    // A null list counts as no pages.
    if (quotes != null) {
      return quotes.size();
    }
    return 0;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    ViewGroup cardView =
        (ViewGroup)
            LayoutInflater.from(container.getContext())
                .inflate(R.layout.quote_card, container, false);
    TextView quote = cardView.findViewById(R.id.quote_content);
    CheckBox favChkBox = cardView.findViewById(R.id.favourite_checkbox);
    ImageButton copyButton = cardView.findViewById(R.id.copy_button);
    ImageButton sendButton = cardView.findViewById(R.id.share_button);
    // Indexed directly, so position must be below getCount().
    Quote quoteObj = quotes.get(position);
    String txt = quoteObj.getBody();
    quote.setText(txt);
    favChkBox.setChecked(quoteObj.isFavored());
    favChkBox.setOnClickListener(
        v -> {
          // Read at click time, so repeated taps alternate between true and false.
          boolean isFavored = quoteObj.isFavored();
          quoteObj.setFavored(!isFavored);
          favoriteStore.updateFavorite(!isFavored, quoteObj.getId());
        });
    copyButton.setOnClickListener(
        v -> {
          ClipboardManager clipboard =
              (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
          ClipData clip = ClipData.newPlainText("", txt);
          // With no clipboard service nothing is copied, yet the toast still shows.
          if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
          }
          Toast.makeText(context.getApplicationContext(), R.string.copied, Toast.LENGTH_SHORT)
              .show();
        });
    sendButton.setOnClickListener(
        v -> {
          Intent intent = new Intent(Intent.ACTION_SEND);
          intent.setType("text/plain");
          intent.putExtra(Intent.EXTRA_SUBJECT, "");
          intent.putExtra(Intent.EXTRA_TEXT, txt);
          // The chooser lets the user pick which app receives the quote body as plain text.
          v.getContext().startActivity(Intent.createChooser(intent, ""));
        });
    // A stored 0 is treated as no saved colour, leaving the layout's colour in place.
    int color = preferences.getInt(context.getString(R.string.text_color_key), 0);
    // Size is stored as a string; "17" is the default and skips setTextSize, while for example
    // "20" sets 20 sp. A non-numeric string makes parseFloat throw NumberFormatException.
    String textSize = preferences.getString(context.getString(R.string.text_size_key), "17");
    if (color != 0) {
      quote.setTextColor(color);
    }
    if (textSize != null && !textSize.equals("17")) {
      quote.setTextSize(Float.parseFloat(textSize));
    }
    container.addView(cardView);
    return cardView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((RelativeLayout) object);
  }
}
