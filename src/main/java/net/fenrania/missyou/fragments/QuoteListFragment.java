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
import androidx.lifecycle.b0;
import androidx.lifecycle.d0;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h;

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
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public QuoteListFragment(){
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quote_list, container, false);
        ButterKnife.a(this, view);
        return view;
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.quotelist_menu, menu);
        SearchManager searchManager = (SearchManager) g().getSystemService(Context.SEARCH_SERVICE);
        // quotelist_menu must contain search_icon with a SearchView action view; otherwise
        // findItem or the cast throws.
        SearchView searchView = (SearchView) menu.findItem(R.id.search_icon).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(g().getComponentName()));

        searchView.setQueryHint(b(R.string.query_hint));
        searchView.setOnQueryTextListener(new SearchView.m() {
            @Override
            public boolean a(String query) {
                // Only a(query) starts a search. b(newText) does nothing, so typing alone never
                // queries.
                performSearch(query);
                return false;
            }

            @Override
            public boolean b(String newText) {
                return false;
            }
        });
    }

    private void performSearch(String query) {
        // The view model gets the query first, then observeQuotes subscribes to getSearchResults
        // again.
        viewModel.observeSearch(this, query);
        observeQuotes();
    }

    private void observeQuotes() {
        viewModel.getSearchResults().a(this, quotes -> {
            adapter.setQuotes(quotes);
            // The empty label shows only when the current results are empty.
            textViewEmpty.setVisibility(quotes.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(g());
        recyclerView.setLayoutManager(layoutManager);
        h dividerItemDecoration =
                new h(recyclerView.getContext(), layoutManager.I());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        g(true);
        // The owner is g() cast to d0, not this fragment. The cast throws if g() is not a d0.
        viewModel = new b0((d0) g()).a(QuoteViewModel.class);
        AdManager.initInterstitial(g());
        adapter = new QuoteAdapter(QuoteListFragment.class, g());
        // Subscribes once before any search, so results already held by the view model appear
        // before the first query.
        observeQuotes();
    }
}
