/*
 * Connects FavoriteListFragment's two view fields to the views in its inflated layout and later
 * clears them. The constructor fills both fields from the source view and fails if either id is
 * missing or has the wrong type. unbind nulls the fields once, and a second call throws.
 */
package net.fenrania.missyou.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenrania.missyou.R;

public class FavoriteListFragment_ViewBinding implements Unbinder {
    private FavoriteListFragment target;

    public FavoriteListFragment_ViewBinding(FavoriteListFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.textViewEmpty = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'textViewEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        FavoriteListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.textViewEmpty = null;
    }
}
