/*
 * Shows the favorite quotes in a list and offers a menu action that clears every favorite after
 * confirmation. onCreate builds a fragment-scoped view model and the adapter and observes the
 * favorite quotes. onCreateView inflates the layout and binds the two views, and onViewCreated
 * attaches the adapter to the list. The observer keeps the adapter contents and the empty label in
 * step, and the menu handler reads that label to decide whether there is anything to clear.
 */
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.ButterKnife;

import quotes.viewmodel.QuoteViewModel;

import net.fenrania.missyou.R;
import net.fenrania.missyou.adapters.QuoteAdapter;

public class FavoriteListFragment extends Fragment {

    /**
     * Package-private rather than private so the binding class in this package can assign it; it
     * stays null until ButterKnife.bind runs in onCreateView.
     */
    RecyclerView recyclerView;

    TextView textViewEmpty;

    private QuoteAdapter adapter;
    private QuoteViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quote_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.favoritelist_menu, menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        // adapter must already be non-null here; it is created in onCreate(Bundle).
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item reaches this check, because the item id is not tested; the observer sets
        // GONE only after it receives a non-empty list.
        if (textViewEmpty.getVisibility() == View.GONE) {
            // Confirming calls setAllFavored(false); rejecting only closes the dialog.
            new AlertDialog.Builder(getActivity()).setMessage(R.string.confirm_remove_favourites)
                    .setPositiveButton(R.string.confirm, (d, i) -> viewModel.setAllFavored(false))
                    .setNegativeButton(R.string.reject, (d, i) -> {
                    })
                    .show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.nothing_to_delete), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The owner passed here is this fragment, whereas QuoteListFragment passes getActivity().
        viewModel = new ViewModelProvider(this).get(QuoteViewModel.class);
        adapter = new QuoteAdapter(FavoriteListFragment.class, getActivity());

        // The observer is registered in onCreate, but LiveData delivers to it only once the
        // fragment is at least started, which is after onCreateView has bound textViewEmpty.
        viewModel.getFavoriteQuotes().observe(this, quotes -> {
            adapter.setQuotes(quotes);
            // The label is visible exactly when the favorites list is empty; the check in
            // onOptionsItemSelected(MenuItem) depends on this.
            textViewEmpty.setVisibility(quotes.isEmpty() ? View.VISIBLE : View.GONE);
        });

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);
    }
}
