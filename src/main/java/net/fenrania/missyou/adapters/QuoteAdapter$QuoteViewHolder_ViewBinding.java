package net.fenrania.missyou.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import net.fenrania.missyou.R;

/**
 * Links each row's views to the holder. Clicks on the text call startSingleActivity, and clicks on
 * the checkbox call setFavored.
 */
public class QuoteAdapter$QuoteViewHolder_ViewBinding implements Unbinder {
  public QuoteAdapter$QuoteViewHolder_ViewBinding(
      final QuoteAdapter.QuoteViewHolder target, View source) {
    View view;
    view = c_2.a(source, R.id.quote_content, "field 'quote' and method 'startSingleActivity'");
    target.quote = c_2.a(view, R.id.quote_content, "field 'quote'", TextView.class);
    // The view returned by the lookup above is reused for both the field and its listener.
    view.setOnClickListener(
        new b_2() {
          @Override
          public void a(View v) {
            target.startSingleActivity(v);
          }
        });
    view =
        c_2.a(source, R.id.favourite_checkbox, "field 'fav' and method 'setFavored'");
    target.fav = c_2.a(view, R.id.favourite_checkbox, "field 'fav'", CheckBox.class);
    view.setOnClickListener(
        new b_2() {
          @Override
          public void a(View v) {
            target.setFavored();
          }
        });
  }
}
