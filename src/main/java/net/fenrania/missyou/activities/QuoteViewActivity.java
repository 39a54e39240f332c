/*
 * Shows quotes as swipeable cards, starting at the position passed in the intent, with a banner
 * and a menu action that jumps to a random card. The "isFav" extra chooses between favourite
 * quotes and all quotes from QuoteViewModel. The same list backs the pager adapter and the random
 * jump, so its size bounds the jump.
 */
package net.fenrania.missyou.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

import net.fenrania.missyou.R;
import net.fenrania.missyou.adapters.QuoteCardPagerAdapter;

import ads.AdManager;
import quotes.viewmodel.Quote;
import quotes.viewmodel.QuoteViewModel;

public class QuoteViewActivity extends AppCompatActivity {

    ViewPager viewPager;

    Toolbar toolbar;

    RelativeLayout adContainer;

    private List<Quote> quotes;
    private final Random random = new SecureRandom();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_view);

        ButterKnife.bind(this);

        QuoteViewModel viewModel = new ViewModelProvider(this).get(QuoteViewModel.class);

        // Setting the status bar color needs API 21, so older devices keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.back));
        }

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        boolean isFav;
        int position = 1;

        if (extras != null) {

            // get() returns an Object that is unboxed to int, so the extra must have been stored
            // as an Integer or the cast throws. The default of 1 applies only when there are no
            // extras.
            position = (int) extras.get("quote");
            isFav = extras.getBoolean("isFav");

            if (isFav) {
                this.quotes = viewModel.getQuotes(true);
            } else {
                this.quotes = viewModel.getAllQuotes();
            }
        }

        QuoteCardPagerAdapter adapter = new QuoteCardPagerAdapter(quotes, getApplicationContext());

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        toolbar.setTitle(R.string.word);

        setSupportActionBar(toolbar);

        AdManager.loadBanner(this, adContainer);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.quote_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        if(itemId == R.id.refresh_icon){

            // nextInt(size) returns a page from 0 to size - 1, each equally likely.
            viewPager.setCurrentItem(random.nextInt(this.quotes.size()));
        } else {
            // Any other item, including the toolbar's back arrow once it serves as the action bar,
            // closes the activity.
            this.finish();
        }
        return false;
    }
}
