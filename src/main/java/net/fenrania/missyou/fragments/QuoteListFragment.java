/*
 * Lists quotes and runs a search from the action bar. onCreate turns on the options menu, gets the
 * activity-scoped view model, prepares interstitial ads and the adapter, and starts observing the
 * view model's search results. onCreateView and onViewCreated then bind the views and attach the
 * adapter. Submitting a query calls performSearch, which hands the query to the view model and
 * observes the results again. Each observer pushes the list into the adapter and shows the empty
 * label only when the list is empty.
 */
package net.fenrania.missyou.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.ButterKnife;

import quotes.viewmodel.QuoteViewModel;
import ads.AdManager;

import net.fenrania.missyou.R;
import net.fenrania.missyou.adapters.QuoteAdapter;

public class QuoteListFragment extends Fragment {

    RecyclerView recyclerView;

    TextView textViewEmpty;

    private QuoteViewModel viewModel;
    private QuoteAdapter adapter;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one has
     * to stay.
     */
    public QuoteListFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quote_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.quotelist_menu, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // This cast needs the menu item's action view to be the androidx SearchView; any other
        // type throws ClassCastException.
        SearchView searchView = (SearchView) menu.findItem(R.id.search_icon).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        searchView.setQueryHint(getString(R.string.query_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only onQueryTextSubmit starts a search. onQueryTextChange does nothing, so typing
                // alone never queries.
                performSearch(query);
                // Returning false leaves the SearchView free to apply its own default handling of
                // the submit as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    private void performSearch(String query) {
        viewModel.observeSearch(this, query);
        observeQuotes();
    }

    private void observeQuotes() {
        // Each call adds a new observer tied to this fragment's lifecycle, which refills the
        // adapter and sets the empty label from the delivered list.
        viewModel.getSearchResults().observe(this, quotes -> {
            adapter.setQuotes(quotes);
            textViewEmpty.setVisibility(quotes.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The owner is getActivity(), not this fragment.
        viewModel = new ViewModelProvider(getActivity()).get(QuoteViewModel.class);
        AdManager.initInterstitial(getActivity());
        adapter = new QuoteAdapter(QuoteListFragment.class, getActivity());
        observeQuotes();
    }
}
