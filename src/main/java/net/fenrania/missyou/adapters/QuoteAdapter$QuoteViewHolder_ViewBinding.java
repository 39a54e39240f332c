/*
 * Connects a QuoteViewHolder to its row: it looks up the quote text and favourite checkbox by id,
 * stores them in the holder's fields, and forwards clicks on each view to startSingleActivity or
 * setFavored through debouncing listeners. unbind nulls both fields and works only once; a second
 * call throws because target is already cleared.
 */
package net.fenrania.missyou.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.fenrania.missyou.R;

public class QuoteAdapter$QuoteViewHolder_ViewBinding implements Unbinder {
  private QuoteAdapter.QuoteViewHolder target;

  public QuoteAdapter$QuoteViewHolder_ViewBinding(
      final QuoteAdapter.QuoteViewHolder target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if the row lacks this id, so any layout given to the holder must
    // contain both quote_content and favourite_checkbox.
    view = Utils.findRequiredView(source, R.id.quote_content, "field 'quote' and method 'startSingleActivity'");
    target.quote = Utils.castView(view, R.id.quote_content, "field 'quote'", TextView.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.startSingleActivity(v);
          }
        });
    view =
        Utils.findRequiredView(source, R.id.favourite_checkbox, "field 'fav' and method 'setFavored'");
    target.fav = Utils.castView(view, R.id.favourite_checkbox, "field 'fav'", CheckBox.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.setFavored();
          }
        });
  }

  @Override
  public void unbind() {
    QuoteAdapter.QuoteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.quote = null;
    target.fav = null;
  }
}
