package net.fenrania.missyou.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import net.fenrania.missyou.R;

public class QuoteListFragment_ViewBinding implements Unbinder {
    public QuoteListFragment_ViewBinding(QuoteListFragment target, View source) {
        target.recyclerView = c_2.b(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.textViewEmpty = c_2.b(source, R.id.empty_list, "field 'textViewEmpty'", TextView.class);
    }
}
