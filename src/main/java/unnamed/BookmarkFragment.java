/*
 * Shows the saved bookmarks in a single-column RecyclerView, lets the user search, add, edit,
 * copy, share, delete and open them, and fills a native ad slot above the list. The rows come from
 * BookmarkViewModel: observeBookmarks asks for the LiveData that matches searchText, and each
 * emission either replaces the adapter or shows the empty state. The query field's watcher updates
 * searchText and calls observeBookmarks again on every change, so searching, clearing and closing
 * search all go through that one method. Row taps, the add button and the bottom menu lead to the
 * add and edit dialogs, which check the URL and write back through the view model.
 */
package unnamed;

import com.bumptech.glide.Glide;

import androidx.lifecycle.Observer;

import androidx.lifecycle.ViewModelProvider;

import timber.log.Timber;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.video.download.fast.downloader.AppConfig;
import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.lanlevio.video.download.fast.downloader.NativeFullViewHolder;
import com.lanlevio.video.download.fast.downloader.R;
import com.lanlevio.video.download.fast.downloader.StartActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;
import androidx.appcompat.app.AppCompatDialog;

public class BookmarkFragment extends BaseFragment {

    /**
     * Root of the inflated layout. The listeners and the observer look up their child views
     * through it on each call instead of caching them.
     */
    public View rootView;

    /**
     * Rows currently shown. observeBookmarks swaps in each new list from the view model, and the
     * adapter holds this same list object rather than a copy.
     */
    public List<Bookmark> bookmarks = new ArrayList<>();
    /**
     * Replaced by a fresh adapter on each non-empty or search result in observeBookmarks.
     */
    public BookmarkAdapter adapter;

    public RecyclerView recyclerView;

    /**
     * Holder for the native ad views. The ad stays hidden until bindNativeAd receives an ad.
     */
    public NativeFullViewHolder adHolder;

    /**
     * Must be assigned before onCreateView runs, because bindNativeAd already passes it to
     * ViewModelProvider there.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Both ViewModelProvider calls use getActivity() as the owner, so the call in
     * onActivityCreated returns the instance that bindNativeAd created.
     */
    public BookmarkViewModel viewModel;

    /**
     * Filter passed to getBookmarks. An empty string means no search, and only then can
     * observeBookmarks show the empty state.
     */
    public String searchText = "";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with bookmarks and searchText, when the activity is recreated on a
        // configuration change; only the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bookmarks, container, false);

        // The adapter starts on the retained list, so rows from before a recreation show at once
        // until the observer delivers a new list.
        adapter = new BookmarkAdapter(getActivity(), bookmarks);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // A span count of 1 makes the grid a plain single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        recyclerView.setItemAnimator(new OvershootItemAnimator(new OvershootInterpolator(1)));
        recyclerView.setAdapter(adapter);

        adHolder = new NativeFullViewHolder(rootView.findViewById(R.id.ad));
        // Hidden until an ad arrives; bindNativeAd makes it visible.
        adHolder.adView.setVisibility(View.GONE);
        // This runs before onActivityCreated, so bindNativeAd creates the view model itself if it
        // is still null.
        bindNativeAd();



        ImageView completeSearch = rootView.findViewById(R.id.search);
        completeSearch.setClickable(true);
        completeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Entering search swaps the header row for the search bar. The empty-state text is
                // hidden too, so it does not show under search results.
                rootView.findViewById(R.id.emptyListText).setVisibility(View.GONE);
                rootView.findViewById(R.id.title).setVisibility(View.GONE);
                rootView.findViewById(R.id.search).setVisibility(View.GONE);
                rootView.findViewById(R.id.back).setVisibility(View.GONE);
                rootView.findViewById(R.id.searchLayout).setVisibility(View.VISIBLE);

                ((AppCompatEditText)rootView.findViewById(R.id.query)).requestFocus();
                // Focus is requested first so that the keyboard opens for the query field.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(((AppCompatEditText)rootView.findViewById(R.id.query)), 0);
            }
        });


        ImageView back = rootView.findViewById(R.id.back);
        back.setClickable(true);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on viewModel having been set in onCreateView or onActivityCreated. The
                // shown flag is cleared after goBack runs.
                goBack();
                viewModel.bookmarksShown.setValue(false);
            }
        });

        ImageView hideSearch = rootView.findViewById(R.id.closeSearch);
        hideSearch.setClickable(true);
        hideSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing search restores the header row but not the empty text. The query that
                // runs again decides whether the empty text shows.
                rootView.findViewById(R.id.title).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.search).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.back).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.searchLayout).setVisibility(View.GONE);

                // Clearing the field resets searchText and re-runs the query, which then shows
                // every bookmark.
                ((AppCompatEditText)rootView.findViewById(R.id.query)).setText("");

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden through the query field's window token.
                imm.hideSoftInputFromWindow(rootView.findViewById(R.id.query).getWindowToken(), 0);
            }
        });

        // The clear button empties the field but keeps the search bar open. The watcher then runs
        // the query again with an empty filter.
        ImageView clearSearch = rootView.findViewById(R.id.clear);
        clearSearch.setClickable(true);
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatEditText)rootView.findViewById(R.id.query)).setText("");
            }
        });

        ((AppCompatEditText)rootView.findViewById(R.id.query)).addTextChangedListener(new TextWatcher() {
                 @Override
                 public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                 }

                 @Override
                 public void onTextChanged(CharSequence s, int start, int before, int count) {
                    
                 }

                 @Override
                 public void afterTextChanged(Editable s) {
                     // Reads the field itself rather than s, which hold the same text here. Every
                     // edit queries again: typing "ab" calls observeBookmarks twice, first for "a"
                     // and then for "ab".
                     searchText = ((AppCompatEditText)rootView.findViewById(R.id.query)).getText().toString();
                     refreshBookmarks(BookmarkFragment.this);

                 }
             });

        // The add button opens the same add dialog as the placeholder row.
        FrameLayout addBtn = rootView.findViewById(R.id.addBtn);
        addBtn.setClickable(true);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showAddDialog(BookmarkFragment.this);
            }
        });

        AppConfig.log("bookmark fragment isGetActivityNull " + (getActivity() == null));

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBusHelper.register(this);
        // Uses the same owner as bindNativeAd, so this returns the instance already created there
        // when the activity was present at that time.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(BookmarkViewModel.class);
        // The first bookmark query starts here, once viewModel is set. The query watcher fires
        // only after the user edits the field.
        observeBookmarks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity must be a StartActivity, because the next line casts it.
        AppConfig.log("bookmark fragment resumed");
        ((StartActivity)getActivity()).onFragmentResumed(getActivity());
    }

    /**
     * Binds Bookmark rows. observeBookmarks builds a new adapter for each new list instead of
     * changing items.
     */
    public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {
        public Context context;

        public LayoutInflater inflater;
        public List<Bookmark> items;

        public BookmarkAdapter(Context context, List<Bookmark> data) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            // Keeps the caller's list object; no copy is made here.
            items = data;

            new SparseBooleanArray();
        }

        @Override
        public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.bookmark_item,
                    parent, false);
            return new BookmarkViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BookmarkViewHolder holder, int position) {

            // Picks the icon and tint by substring of the URL and takes the first branch that
            // matches, in this order. A URL that contains two of the listed names gets the icon of
            // the earlier one.
            Bookmark item = items.get(position);
            holder.titleView.setText(item.title);
            holder.urlView.setText(item.url);

            if (item.url.contains("facebook")) {
                holder.iconView.setImageResource(R.drawable.ic_facebook);
                setTintedBackground(holder.iconView, Color.parseColor("#3b5998"));
            } else if (item.url.contains("instagram")) {
                holder.iconView.setImageResource(R.drawable.ic_instagram);
                setTintedBackground(holder.iconView, Color.parseColor("#d72f83"));
            } else if (item.url.contains("google")) {
                holder.iconView.setImageResource(R.drawable.ic_google);
                setTintedBackground(holder.iconView, Color.parseColor("#3D62CC"));
            } else if (item.url.contains("vimeo")) {
                holder.iconView.setImageResource(R.drawable.ic_vimeo);
                setTintedBackground(holder.iconView, Color.parseColor("#51A7E1"));
            } else if (item.url.contains("dailymotion")) {
                holder.iconView.setImageResource(R.drawable.ic_dailymotion);
                setTintedBackground(holder.iconView, Color.parseColor("#0064dc"));
            } else if (item.url.contains("tiktok")) {
                holder.iconView.setImageResource(R.drawable.ic_tiktok);
                setTintedBackground(holder.iconView, Color.parseColor("#FFFFFF"));
            } else if (item.url.contains("imdb")) {
                holder.iconView.setImageResource(R.drawable.ic_imdb);
                setTintedBackground(holder.iconView, Color.parseColor("#E6B91E"));
            } else if (item.url.contains("gag")) {
                holder.iconView.setImageResource(R.drawable.ic_9gag);
                setTintedBackground(holder.iconView, Color.parseColor("#000000"));
            } else if (item.url.contains("tumblr")) {
                holder.iconView.setImageResource(R.drawable.ic_tumblr);
                setTintedBackground(holder.iconView, Color.parseColor("#000000"));
            } else if (item.url.contains("about:addbookmark")) {
                holder.iconView.setImageResource(R.drawable.ic_plus);
                setTintedBackground(holder.iconView, Color.parseColor("#999999"));
            } else {
                // Local files get no favicon, only the neutral background
                if (!item.url.startsWith("file:///")) {
                    // Any other web URL gets its icon from a public favicon service, with the
                    // whole URL passed as the domain_url parameter.
                    Glide.with(context).load("http://www.google.com/s2/favicons?domain_url=" + item.url).into(holder.iconView);
                } else {
                    // Clearing cancels any earlier Glide load into this recycled view, so a local
                    // file row does not show the icon of the row that used this holder before.
                    Glide.with(context).clear(holder.iconView);
                }
                setTintedBackground(holder.iconView, Color.parseColor("#999999"));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class BookmarkViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout container;
            public TextView titleView;
            public TextView urlView;
            public ImageView iconView;
            public ImageView menuButton;

            /**
             * Listeners are attached once per holder and read the position at tap time, so they
             * stay correct after the holder is rebound to another row.
             */
            public BookmarkViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.container);
                titleView = itemView.findViewById(R.id.title);
                urlView = itemView.findViewById(2131296936);
                iconView = itemView.findViewById(R.id.icon);
                menuButton = itemView.findViewById(R.id.menuGo);

                container.setClickable(true);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION is returned while the item is being removed or before
                        // layout. The tap is ignored then.
                        int index = getAdapterPosition();
                        if (index != RecyclerView.NO_POSITION) {
                            Bookmark bookmark = items.get(index);
                            if (!bookmark.url.equals("about:addbookmark")) {
                                // A regular row opens its URL by starting StartActivity with the
                                // URL as the intent data. The placeholder row opens the add dialog
                                // instead.
                                getActivity().startActivity(new Intent(getActivity(),
                                        StartActivity.class).setData(Uri.parse(bookmark.url)));
                            } else {
                                showAddDialog(BookmarkFragment.this);
                            }
                        }
                    }
                });

                container.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int index = getAdapterPosition();
                        if (index != RecyclerView.NO_POSITION) {
                            Bookmark bookmark = items.get(index);
                            if (!bookmark.url.equals("about:addbookmark")) {
                                showBookmarkMenu(bookmark);
                            }
                        }
                        // Returning true consumes the long press, so the click listener does not
                        // also fire. The placeholder row gets no menu, but its long press is still
                        // consumed.
                        return true;
                    }
                });

                // The menu button opens the same menu as a long press, and it does nothing for the
                // placeholder row.
                menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = getAdapterPosition();
                        if (index != RecyclerView.NO_POSITION) {
                            Bookmark bookmark = items.get(index);
                            if (!bookmark.url.equals("about:addbookmark")) {
                                showBookmarkMenu(bookmark);
                            }
                        }
                    }
                });
            }
        }

        public final void setTintedBackground(ImageView view, int color) {
            // mutate() gives this drawable its own state, so setting the color does not change
            // other drawables loaded from the same resource, such as the icons of other rows.
            Drawable image = getResources().getDrawable(R.drawable.icon_background).mutate();
            // Only shape, gradient and color drawables are tinted. A drawable of any other type is
            // set as the background unchanged.
            if (image instanceof ShapeDrawable) {
                ((ShapeDrawable) image).getPaint().setColor(color);
            } else if (image instanceof GradientDrawable) {
                ((GradientDrawable) image).setColor(color);
            } else if (image instanceof ColorDrawable) {
                ((ColorDrawable) image).setColor(color);
            }
            view.setBackgroundDrawable(image);
        }
    }

    /**
     * Registers an observer for the current searchText, and is called again on every text change
     * and when search closes; the previous observer is removed first. A non-empty result, or any
     * result while searching, replaces the list and the adapter; the empty state appears only when
     * searchText is empty.
     */
    public final void observeBookmarks() {
        // Each call asks the view model for the list filtered by the current searchText.
        LiveData<List<Bookmark>> live = viewModel.getBookmarks(searchText);
        live.removeObservers(BookmarkFragment.this);
        live.observe(BookmarkFragment.this, new Observer<List<Bookmark>>() {
            @Override
            public void onChanged(List<Bookmark> list) {
                // A non-empty list always replaces the rows. An empty list replaces them only
                // while searching, so searchText "xyz" with no match shows zero rows. An empty or
                // null list with no search shows the empty state, and a null list during a search
                // leaves the rows as they were.
                if (list != null && (list.size() > 0 || !searchText.equals(""))) {
                    Timber.tag(tag).d("onActivityCreated: " + list.size());
                    bookmarks = list;
                    // A new adapter is set for each accepted result and bound to the new list.
                    adapter = new BookmarkAdapter(getActivity(), bookmarks);
                    recyclerView.setAdapter(adapter);
                    rootView.findViewById(R.id.emptyListText).setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.addBtn).setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                } else {
                    if (searchText.equals("")) {
                        rootView.findViewById(R.id.emptyListText).setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        rootView.findViewById(R.id.addBtn).setVisibility(View.GONE);
                        // The empty-state button opens the add dialog directly. Its listener is
                        // set again on each empty emission.
                        rootView.findViewById(R.id.emptyButton).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BookmarkFragment.this.showAddBookmarkDialog();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Shows the native ad from the view model in adHolder. The observer uses the fragment as its
     * lifecycle owner, not the fragment's view.
     */
    public final void bindNativeAd() {

        // getActivity() is passed to ViewModelProvider below, so no ad is bound while the fragment is detached.
        if (getActivity()!= null) {

            if (viewModel == null) {
                viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(BookmarkViewModel.class);
            }

            // Each ad that arrives is written into the same holder views, replacing the previous
            // one.
            viewModel.getNativeAd().observe(this, new Observer<UnifiedNativeAd>() {
                @Override
                public void onChanged(UnifiedNativeAd nativeAd) {
                    if (adHolder != null) {
                        // Asset views are registered with the ad view before they are filled.
                        adHolder.adView.setVisibility(View.VISIBLE);

                        adHolder.adView.setHeadlineView(adHolder.adHeadline);
                        adHolder.adView.setBodyView(adHolder.adBody);
                        adHolder.adView.setCallToActionView(adHolder.adCallToAction);
                        adHolder.adView.setIconView(adHolder.adAppIcon);
                        adHolder.adView.setStarRatingView(adHolder.adStars);
                        adHolder.adView.setAdvertiserView(adHolder.adAdvertiser);

                        ((TextView)adHolder.adView.getHeadlineView()).setText(nativeAd.getHeadline());

                        // A missing optional asset is hidden. INVISIBLE keeps its space in the
                        // layout, while the icon uses GONE so that its space collapses.
                        if (nativeAd.getBody() == null) {
                            adHolder.adView.getBodyView().setVisibility(View.INVISIBLE);
                        } else {
                            adHolder.adView.getBodyView().setVisibility(View.VISIBLE);
                            ((TextView) adHolder.adView.getBodyView()).setText(nativeAd.getBody());
                        }

                        // The call-to-action view must be an AppCompatTextView in the layout, or
                        // the cast in the else branch fails.
                        if (nativeAd.getCallToAction() == null) {
                            adHolder.adView.getCallToActionView().setVisibility(View.INVISIBLE);
                        } else {
                            adHolder.adView.getCallToActionView().setVisibility(View.VISIBLE);
                            ((AppCompatTextView) adHolder.adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                        }

                        if (nativeAd.getIcon() == null) {
                            adHolder.adView.getIconView().setVisibility(View.GONE);
                        } else {
                            ((ImageView) adHolder.adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                            adHolder.adView.getIconView().setVisibility(View.VISIBLE);
                        }

                        if (nativeAd.getStarRating() == null) {
                            adHolder.adView.getStarRatingView().setVisibility(View.INVISIBLE);
                        } else {
                            ((RatingBar) adHolder.adView.getStarRatingView())
                                    .setRating(nativeAd.getStarRating().floatValue());
                            adHolder.adView.getStarRatingView().setVisibility(View.VISIBLE);
                        }

                        if (nativeAd.getAdvertiser() == null) {
                            adHolder.adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                        } else {
                            ((TextView) adHolder.adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                            adHolder.adView.getAdvertiserView().setVisibility(View.VISIBLE);
                        }

                        // The ad object is attached only after every asset view is set up.
                        adHolder.adView.setNativeAd(nativeAd);
                    }
                }
            });
        }
    }

    /**
     * Builds the add dialog from the shared bookmark layout, without a title bar.
     */
    public final void showAddBookmarkDialog() {
        final AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.LightDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater
                = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because the dialog becomes its container in setContentView.
        final View mainView = inflater.inflate(R.layout.dialog_new_bookmark, null);
        final Button cancelButton = mainView.findViewById(R.id.cancelButton);
        final Button saveButton = mainView.findViewById(R.id.saveButton);
        final EditText nameField = mainView.findViewById(R.id.name);
        final EditText urlField = mainView.findViewById(R.id.url);
        final TextView titleView = mainView.findViewById(R.id.title);

        titleView.setText(R.string.dialog_title_new_bookmark);
        urlField.setHint(R.string.dialog_url_hint);
        // The name hint is shown in upper case.
        nameField.setHint(getResources().getString(R.string.dialog_title_hint).toUpperCase());

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or invalid URL shows "Invalid URL" and leaves the dialog open. A valid
                // URL is looked up first, so a duplicate is refused.
                String url = urlField.getEditableText().toString();
                final String title = nameField.getEditableText().toString();

                if (!url.equals("")) {
                    if (UrlValidator.isValidUrl(url)) {
                        // This is a raw LiveData, so the observer is typed by hand as
                        // Observer<Bookmark>.
                        final LiveData data = viewModel.getBookmarkByUrl(url);
                        data.observe(BookmarkFragment.this, new Observer<Bookmark>() {
                            @Override
                            public void onChanged(Bookmark t) {
                                // When no bookmark has this URL, a new one is saved and the dialog
                                // closes. When one exists, a toast says so and the dialog stays
                                // open so the user can enter another URL.
                                if (t == null) {
                                    t = new Bookmark();
                                    t.title = title;
                                    t.url = url;
                                    // New bookmarks are always stored as bookmarks (type 4), the same
                                    // value showEditDialog writes. The timestamp is epoch
                                    // milliseconds.
                                    t.type = Bookmark.TYPE_BOOKMARK;
                                    t.timestamp = System.currentTimeMillis();

                                    viewModel.saveBookmark(t);
                                    dialog.cancel();
                                    showToast(DownloadApp.getAppContext().getResources().getString(R.string.popup_bookmark_created));

                                } else {
                                    showToast(DownloadApp.getAppContext().getResources().getString(R.string.popup_bookmark_exists));
                                }
                                // The observer removes itself after the first result, so each Save
                                // tap checks only once. Without this, any later emission of this
                                // LiveData, such as one after the save, would run the check again.
                                data.removeObserver(this);
                                data.removeObservers(BookmarkFragment.this);
                            }
                        });
                    } else {
                        showToast("Invalid URL");
                    }
                } else {
                    showToast("Invalid URL");
                }
            }
        });

        dialog.setContentView(mainView);
        dialog.show();
    }

    /**
     * The edit dialog reuses the add layout and its title, filled in with the bookmark's title and
     * URL.
     */
    public final void showEditDialog(final Bookmark bookmark) {
        final AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.LightDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater
                = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainView = inflater.inflate(R.layout.dialog_new_bookmark, null);
        final Button cancelButton = mainView.findViewById(R.id.cancelButton);
        final Button saveButton = mainView.findViewById(R.id.saveButton);
        final EditText nameField = mainView.findViewById(R.id.name);
        final EditText urlField = mainView.findViewById(R.id.url);
        final TextView titleView = mainView.findViewById(R.id.title);

        nameField.setText(bookmark.title);
        urlField.setText(bookmark.url);

        titleView.setText(R.string.dialog_title_new_bookmark);
        urlField.setHint(R.string.dialog_url_hint);
        nameField.setHint(getResources().getString(R.string.dialog_title_hint).toUpperCase());

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Unlike the add dialog, this saves without looking for another bookmark with the same
        // URL.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = urlField.getEditableText().toString();
                String title = nameField.getEditableText().toString();

                if (!url.equals("")) {
                    if (UrlValidator.isValidUrl(url)) {
                        // The passed Bookmark object is changed in place before it is saved, so
                        // the list the adapter shows also holds the new values.
                        bookmark.title = title;
                        bookmark.url = url;
                        bookmark.type = Bookmark.TYPE_BOOKMARK;
                        // Saving an edit also marks it a bookmark and moves the timestamp to now.
                        bookmark.timestamp = System.currentTimeMillis();

                        viewModel.saveBookmark(bookmark);
                        showToast(DownloadApp.getAppContext().getResources().getString(R.string.popup_bookmark_edited));
                        dialog.cancel();
                    } else {
                        showToast("Invalid URL");
                    }
                } else {
                    showToast("Invalid URL");
                }
            }
        });

        dialog.setContentView(mainView);
        dialog.show();
    }

    /**
     * This wrapper, like editBookmark and refreshBookmarks, just calls the instance method on the
     * given fragment.
     */
    public static void showAddDialog(BookmarkFragment f) {
        f.showAddBookmarkDialog();
    }

    /**
     * Long press and the menu button both come here; the placeholder row never does.
     */
    public void showBookmarkMenu(final Bookmark bookmark) {

        BottomMenu bm = new BottomMenu(getActivity(), R.style.BottomMenuTheme);
        bm.setMode(Menu.NONE);
        bm.setMenu(R.menu.menu_bookmark);
        bm.setBackground(R.drawable.menu_background);

        bm.setItemClickListener(new MenuItemListener() {
            @Override
            public void onItemClick(MenuItem item) {

                // A menu item whose id matches no case does nothing.
                switch (item.getItemId()) {

                    case R.id.bookmarkEdit:
                        editBookmark(BookmarkFragment.this, bookmark);
                        break;
                    case R.id.bookmarkCopy:
                        // Copies only the URL, as plain text, and confirms with a toast.
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                        // Creates a new text clip to put on the clipboard
                        ClipData clip = ClipData.newPlainText("label", bookmark.url);

                        // Set the clipboard's primary clip.
                        clipboard.setPrimaryClip(clip);
                        showToast(DownloadApp.getAppContext().getResources().getString(R.string.popup_bookmark_copied));

                        break;
                    case R.id.bookmarkShare:
                        // Shares through a chooser, with the title as the subject and the URL as
                        // the text.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, bookmark.title);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, bookmark.url);
                        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.dialog_share)));

                        break;
                    case R.id.bookmarkDelete:

                        // The list itself is not changed here. It changes only when the observed
                        // query emits a new result.
                        viewModel.deleteBookmark(bookmark);
                        showToast(DownloadApp.getAppContext().getResources().getString(R.string.popup_bookmark_deleted));

                        break;
                    case R.id.bookmarkEditQuickAccess:
                        // Needs an attached activity; the title and URL are passed to
                        // showEditBookmarkDialog.
                        if (getActivity() != null) {
                            showEditBookmarkDialog(bookmark.title, bookmark.url);
                        }
                        break;
                    // Loads the URL in the host StartActivity and then shows its browser. The host
                    // must be a StartActivity for both casts.
                    case R.id.bookmarkOpenIncognito:

                        ((StartActivity)getActivity()).loadUrl(bookmark.url);
                        ((StartActivity)getActivity()).showBrowser();

                        break;

                }
            }
        });

        // createDialog builds the menu dialog, which is then shown.
        bm.createDialog().show();
    }

    public static void editBookmark(BookmarkFragment f, final Bookmark bookmark) {
        f.showEditDialog(bookmark);
    }

    public static void refreshBookmarks(BookmarkFragment f) {
        f.observeBookmarks();
    }
}
