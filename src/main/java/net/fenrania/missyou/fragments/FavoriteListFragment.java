package net.fenrania.missyou.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.b0;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h;

import butterknife.ButterKnife;

import quotes.viewmodel.QuoteViewModel;

import net.fenrania.missyou.R;
import net.fenrania.missyou.adapters.QuoteAdapter;

/**
 * recyclerView and textViewEmpty have no assignment in this class.
 * FavoriteListFragment_ViewBinding sets them from the inflated view, so they must stay
 * package-private.
 */
public class FavoriteListFragment extends Fragment {

    RecyclerView recyclerView;

    TextView textViewEmpty;

    private QuoteAdapter adapter;
    private QuoteViewModel viewModel;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quote_list, container, false);
        ButterKnife.a(this, view);
        return view;
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.favoritelist_menu, menu);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(g());
        recyclerView.setLayoutManager(layoutManager);
        h dividerItemDecoration =
                new h(recyclerView.getContext(), layoutManager.I());
        recyclerView.addItemDecoration(dividerItemDecoration);
        // adapter must already be non-null here; it is created in c(Bundle).
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean b(MenuItem item) {
        // The visibility of the empty label doubles as the "has favorites" test. The observer
        // below hides it only for a non-empty list, so the confirmation appears only when there is
        // something to remove.
        if (textViewEmpty.getVisibility() == View.GONE) {
            // Confirming calls setFavoritesOnly(false); rejecting only closes the dialog.
            AlertDialog confirmationDialog = new AlertDialog.Builder(g()).setMessage(R.string.confirm_remove_favourites)
                    .setPositiveButton(R.string.confirm, (d, i) -> viewModel.setFavoritesOnly(false))
                    .setNegativeButton(R.string.reject, (d, i) -> {
                    })
                    .show();
        } else {
            Toast.makeText(g(), b(R.string.nothing_to_delete), Toast.LENGTH_SHORT).show();
        }
        return super.b(item);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // The owner passed here is this fragment, whereas QuoteListFragment passes g().
        viewModel = new b0(this).a(QuoteViewModel.class);
        adapter = new QuoteAdapter(FavoriteListFragment.class, g());

        viewModel.getFavoriteQuotes().a(this, quotes -> {
            adapter.setQuotes(quotes);
            // The label is visible exactly when the favorites list is empty; the check in
            // b(MenuItem) depends on this.
            textViewEmpty.setVisibility(quotes.isEmpty() ? View.VISIBLE : View.GONE);
        });

        g(true);
    }
}
