/*
 * Shows a search screen with an autocomplete text field, a suggestion list and clear, action and
 * back buttons, and hands the chosen query to the SearchListener given to newInstance.
 * onCreateView binds the views, builds the AutoCompleteAdapter and wires the text, key, editor and
 * click handlers. onActivityCreated then feeds bookmarks, histories and URLs from the
 * activity-scoped BookmarkViewModel into that adapter. Each submit path hides the keyboard, calls
 * hideSearch, which also sets the view model's searchVisible to false, and passes the text to the
 * listener when one is set.
 */
package com.lanlevio.video.download.fast.downloader.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.video.download.fast.downloader.StartActivity;
import com.lanlevio.video.download.fast.downloader.view.AutoCompleteAdapter;

import java.util.List;

import org.rm3l.maoni.R;

import unnamed.BaseFragment;
import unnamed.Bookmark;
import unnamed.BookmarkViewModel;
import androidx.lifecycle.Observer;
import timber.log.Timber;
import unnamed.OvershootItemAnimator;
import androidx.lifecycle.ViewModelProvider;

public class SearchFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by binder.unbind in
     * onDestroyView, so the view fields are only usable between those two calls.
     */
    @BindView(2131296826)
    public RecyclerView searchSuggestionRecycler;
    @BindView(2131296361)
    public AppCompatAutoCompleteTextView getUrl;
    @BindView(2131296424)
    public ImageView clear;
    @BindView(2131296810)
    public ImageView action;
    @BindView(2131296813)
    public ImageView back;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(2131296828)
    public LinearLayout searchUi;
    public AutoCompleteAdapter adapter;

    /**
     * showHistory, listener and initialQuery are set only by newInstance and are not kept in the
     * arguments Bundle, so an instance made through the no-argument constructor has them false or
     * null.
     */
    public boolean showHistory;

    public AutoCompleteAdapter.SearchListener listener;
    public String initialQuery;
    public Unbinder binder;

    public String logTag = SearchFragment.class.getSimpleName();

    public SearchFragment() {
    }

    /*Accessor for the adapter used by the listeners below*/
    public static AutoCompleteAdapter getAdapter(SearchFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping to the activity shares one BookmarkViewModel with everything else in that
        // activity; a new one is fetched only if the base class has not set it.
        if (viewModel == null)
            viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(BookmarkViewModel.class);

        // Each observer uses the fragment as lifecycle owner and pushes its list into the adapter;
        // the null checks skip updates when no adapter exists yet.
        viewModel.getBookmarks().observe(this, bookmarks -> {
            if (adapter != null)
                adapter.setBookmarks(bookmarks);
        });
        viewModel.loadData();

        viewModel.getHistories().observe(this, histories -> {
            if (adapter != null)
                adapter.setHistories(histories);
        });
        viewModel.getUrls().observe(this, urls -> {
            if (adapter != null)
                adapter.setUrls(urls);
        });

        if (adapter != null)
            adapter.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removing every item, including any added by the activity, leaves the toolbar without a
        // menu while this screen is shown.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492951, container, false);

        // Binding must run before any view field is touched below; the returned binder is kept for
        // onDestroyView.
        binder = ButterKnife.bind(this, view);


        ((StartActivity) getActivity()).setupToolbar(toolbar);

        ((StartActivity) getActivity()).getSupportActionBar();


        // Receives live suggestions fetched in afterTextChanged, stores them in the adapter and
        // sets the adapter on the recycler again so the list is redrawn; a null list is only
        // logged.
        final Observer<List<Bookmark>> historyObserver = new Observer<List<Bookmark>>() {
            @Override
            public void onChanged(List<Bookmark> histories) {
                if (histories != null) {

                    getAdapter(SearchFragment.this).setSuggestions(histories);
                    searchSuggestionRecycler.setAdapter(getAdapter(SearchFragment.this));
                    Timber.d("onChanged: count " + getAdapter(SearchFragment.this).getSuggestionCount(), new Object[0]);
                } else
                    Timber.tag(logTag).d("onChanged: histories was null");
            }
        };


        // The initial text is set before the TextWatcher is added, so it does not start filtering;
        // afterTextChanged depends on the adapter, which is created only on the next line.
        getUrl.setText(initialQuery);

        adapter = new AutoCompleteAdapter(getActivity(), listener, false, showHistory);


        /*Select text in search on focus*/
        getUrl.setSelectAllOnFocus(true);

        /*Set key handler to perform search intent on keycode enter*/
        getUrl.setOnKeyListener(new KeyHandler());




        /*Edittext Editor Action Handler*/
        getUrl.setOnEditorActionListener(new EditorActionHandler());




        /*Here we listen for text change on the AppCompatAutoCompleteTextView
         *
         * And update suggestions based on input*/

        getUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {

                    // Empty text skips filtering and shows the close icon; otherwise the adapter
                    // filters locally, and live suggestions are requested only when enabled and
                    // the text is longer than two characters, so "ca" does not fetch but "cat"
                    // does.
                    if (s.toString().length() > 0) {

                        getAdapter(SearchFragment.this).getFilter().filter(s.toString());

                        /*Also check if we have indicated live suggestions to be on
                         *
                         * So we can get latest suggestions
                         *
                         * Maintain a condition which specifies that the length of search term is greater than 2*/

                        if (getAdapter(SearchFragment.this).isLiveSuggestionsEnabled()) {
                            Timber.tag(logTag).d("afterTextChanged: getLiveSuggestions called");
                            if (s.toString().length() > 2) {

                                viewModel.getLiveSuggestions(s.toString()).observe(SearchFragment.this, historyObserver);


                            }
                        }

                        action.setImageResource(2131230978);
                    } else {
                        action.setImageResource(R.drawable.ic_close);
                    }
                } else {
                    action.setImageResource(R.drawable.ic_close);
                    Timber.tag(logTag).d("afterTextChanged: editable null");
                }
            }
        });


        /*Clear edit text search*/
        clear.setColorFilter(getResources().getColor(2131099710), PorterDuff.Mode.MULTIPLY);
        clear.setClickable(true);
        // Setting empty text fires afterTextChanged, which switches the action icon back to
        // ic_close.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUrl.setText("");
            }
        });


        /*Trigger search intent.*/
        action.setClickable(true);
        // A null Editable is reported as an empty query; the listener is called before hideSearch
        // here.
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*Hide the IME*/
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getUrl.getWindowToken(), 0);
                /*Grab the search text from search edittext and perform search*/
                if (getUrl.getText() != null) {
                    String searchText = getUrl.getText().toString();
                    if (listener != null)
                        listener.onSearch(searchText);
                } else {
                    if (listener != null) listener.onSearch("");
                }
                hideSearch();
            }
        });

        back.setClickable(true);
        // Back closes the search first and then reports an empty query, the same value the action
        // button sends for null text.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*Hide the IME*/
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getUrl.getWindowToken(), 0);
                hideSearch();
                if (listener != null) listener.onSearch("");

            }
        });


        getUrl.requestFocus();


        // A GridLayoutManager with a span count of 1 lays the suggestions out as a single column.
        searchSuggestionRecycler.setHasFixedSize(true);
        searchSuggestionRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        Timber.d("onCreateView: adapter set", new Object[0]);
        searchSuggestionRecycler.setAdapter(adapter);

        OvershootInterpolator interpolator = new OvershootInterpolator(1f);

        /*Shiny new item animator*/
        OvershootItemAnimator itemAnimator = new OvershootItemAnimator(interpolator);
        searchSuggestionRecycler.setItemAnimator(itemAnimator);


        getUrl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (getUrl != null) {
                        getUrl.requestFocus();
                        imm.showSoftInput(getUrl, InputMethodManager.SHOW_FORCED);
                    }
                }
            }
        });

        // The view is not attached to a window yet during onCreateView, so this request can come
        // too early; the posted runnable repeats focus and keyboard 100 ms later.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(getUrl, InputMethodManager.SHOW_FORCED);

        getUrl.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checks for null because unbind may have cleared the field if the view was
                // destroyed before the delay ran out.
                if (getUrl != null) {
                    getUrl.requestFocus();
                    imm.showSoftInput(getUrl, InputMethodManager.SHOW_FORCED);
                }
            }
        }, 100);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; unbinding a second time throws IllegalStateException.
        binder.unbind();
    }

    /**
     * Creates the fragment and sets listener, initialQuery and showHistory, which onCreateView
     * reads when building the adapter and the initial text.
     */
    public static SearchFragment newInstance(AutoCompleteAdapter.SearchListener listener, String initialQuery, boolean showHistory) {

        SearchFragment fragment = new SearchFragment();
        fragment.listener = listener;
        fragment.initialQuery = initialQuery;
        fragment.showHistory = showHistory;

        return fragment;
    }

    @Override
    public void hideSearch() {
        super.hideSearch();
        // Publishes the closed state through the shared view model so other observers of
        // searchVisible can react; setValue requires the main thread.
        viewModel.searchVisible.setValue(Boolean.valueOf(false));
    }

    /**
     * Returning false for keys other than ENTER leaves them to normal handling; ENTER runs
     * hideSearch before the listener, and unlike the action button it calls toString on getText
     * without a null check.
     */
    public class KeyHandler implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            /*Make sure it's ENTER key then perform search*/
            if (keyCode != KeyEvent.KEYCODE_ENTER) {
                return false;
            } else if (event.getAction() != KeyEvent.ACTION_DOWN) {
                // The search runs once, on key-down; the key-up is consumed.
                return true;
            } else {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getUrl.getWindowToken(), 0);
                String searchText = getUrl.getText().toString();
                hideSearch();
                if (listener != null) listener.onSearch(searchText);
                return true;
            }
        }
    }

    /**
     * Handles the GO, DONE, NEXT, SEND and SEARCH actions, plus a hardware ENTER key-down;
     * anything else returns false so the default editor behaviour runs.
     */
    public class EditorActionHandler implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            if (actionId == EditorInfo.IME_ACTION_GO ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                if (getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (getUrl != null) {
                        imm.hideSoftInputFromWindow(getUrl.getWindowToken(), 0);
                        if (getUrl.getText() != null) {
                            String searchText = getUrl.getText().toString();
                            if (listener != null) listener.onSearch(searchText);
                        } else {
                            if (listener != null) listener.onSearch("");
                        }
                    }
                }
                // Runs even when no activity is attached, in which case the listener is not called
                // but the search is still hidden and the action is consumed.
                hideSearch();
                return true;
            } return false;
        }
    }
}
