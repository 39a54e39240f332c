package net.fenrania.missyou.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import net.fenrania.missyou.R;

public class FavoriteListFragment_ViewBinding implements Unbinder {
    /**
     * Assigns the target's package-private fields from the views with ids recycler_view and
     * empty_list in source.
     */
    public FavoriteListFragment_ViewBinding(FavoriteListFragment target, View source) {
        target.recyclerView = c_2.b(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.textViewEmpty = c_2.b(source, R.id.empty_list, "field 'textViewEmpty'", TextView.class);
    }
}
