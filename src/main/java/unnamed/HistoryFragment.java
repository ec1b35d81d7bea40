/*
 * Shows the browsing history as a searchable list with native ad slots mixed in. onCreateView
 * wires the views and onActivityCreated gets the view model. loadEntries then observes the ad and
 * the history for the current query, and each update runs rebuildItems, which builds a fresh mixed
 * list and a new adapter. Typing in the search box stores the text in query and reloads. Rows are
 * opened, shared, copied, bookmarked, downloaded or deleted by a click, a long press or a menu,
 * and several of these actions cast the host activity to StartActivity.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;

import com.lanlevio.video.download.fast.downloader.AppConfig;
import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.lanlevio.video.download.fast.downloader.NativeFullViewHolder;
import com.lanlevio.video.download.fast.downloader.StartActivity;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HistoryFragment extends BaseFragment {

    /**
     * Holds the inflated layout, and every handler looks its subviews up here by id. It is set in
     * onCreateView, so the observers and click handlers assume it is non-null.
     */
    public View rootView;
    /**
     * rebuildItems replaces this on each update, and the adapter made in onCreateView shows items
     * as they were at that moment.
     */
    public HistoryAdapter adapter;
    public BookmarkViewModel viewModel;
    public RecyclerView recyclerView;
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Mixed list of Bookmark rows and UnifiedNativeAd slots, where a slot may hold null.
     * rebuildItems swaps in a new list rather than editing this one.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * Holds the last history result that reached rebuildItems, which is the empty list after a
     * search with no matches.
     */
    public List<Bookmark> entries = new ArrayList<>();
    /**
     * Holds the latest ad from the view model and stays null until the first one arrives. Every ad
     * slot in items refers to this one object.
     */
    public UnifiedNativeAd nativeAd;

    /**
     * Holds the search text, where "" means unfiltered. It also decides whether an empty result
     * shows the empty-state view or an ad-only list.
     */
    public String query = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so query, items and entries survive
        // while the view is recreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2131492971, container, false);

        // Starts from whatever items already holds, so a retained instance redraws its last list
        // before new data arrives.
        adapter = new HistoryAdapter(getActivity(), items);
        recyclerView = rootView.findViewById(2131296775);
        // A grid with one column, so rows stack like a vertical list.
        final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(2131165546)));
        recyclerView.setItemAnimator(new OvershootItemAnimator(new OvershootInterpolator(1f)));
        recyclerView.setAdapter(adapter);

        ImageView searchIcon = rootView.findViewById(2131296809);
        searchIcon.setClickable(true);
        // Enters search mode by hiding the empty-state view, title, search icon and delete icon,
        // then showing the search bar, focusing its box and opening the soft keyboard.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rootView.findViewById(2131296497).setVisibility(View.GONE);
                rootView.findViewById(R.id.title).setVisibility(View.GONE);
                rootView.findViewById(2131296809).setVisibility(View.GONE);
                rootView.findViewById(2131296432).setVisibility(View.GONE);
                rootView.findViewById(2131296823).setVisibility(View.VISIBLE);
                rootView.findViewById(2131296812).requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.showSoftInput(rootView.findViewById(2131296812), 0);
            }
        });

        ImageView deleteIcon = rootView.findViewById(2131296432);
        deleteIcon.setClickable(true);
        // Calls the base class dismiss and clears the shared view model's showHistory flag.
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                viewModel.showHistory.setValue(false);
            }
        });

        ImageView goBackIcon = rootView.findViewById(2131296362);
        goBackIcon.setClickable(true);
        goBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves search mode. Clearing the search text sets query to "" and reloads, so
                // every visit shows.
                ((AppCompatEditText) rootView.findViewById(2131296812)).setText("");
                // The empty-state view hidden on entering search is not restored here. Clearing
                // the text above runs the reload, which shows it again when the unfiltered history
                // is empty.
                rootView.findViewById(R.id.title).setVisibility(View.VISIBLE);
                rootView.findViewById(2131296809).setVisibility(View.VISIBLE);
                rootView.findViewById(2131296432).setVisibility(View.VISIBLE);
                rootView.findViewById(2131296823).setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootView.findViewById(2131296812).getWindowToken(), 0);
            }
        });

        ImageView removeSearchIcon = rootView.findViewById(2131296817);
        removeSearchIcon.setClickable(true);
        // Clears only the box and leaves search mode open. The text watcher then sets query to ""
        // and reloads the full history.
        removeSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatEditText) rootView.findViewById(2131296812)).setText("");
            }
        });

        ((AppCompatEditText) rootView.findViewById(2131296812)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, so each keystroke queries the history again with the full
            // text of the box.
            @Override
            public void afterTextChanged(Editable s) {
                query = ((AppCompatEditText) rootView.findViewById(2131296812)).getText().toString();
                reload(HistoryFragment.this);
            }
        });

        FrameLayout clearHistory = rootView.findViewById(2131296506);
        clearHistory.setClickable(true);
        // Asks for confirmation before the history is wiped. Only the positive button calls
        // clearHistory, and the negative button just closes the dialog.
        clearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 2131886346);
                builder.setTitle(getResources().getString(2131821018));
                builder.setMessage(getResources().getString(2131820846));
                builder.setPositiveButton(getResources().getString(2131821060), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((HistoryFragment) HistoryFragment.this).clearHistory();
                    }
                });
                builder.setNegativeButton(getResources().getString(2131820890), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.show();
            }
        });

        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Has to run before the provider call below, which reads viewModelFactory, a field nothing
        // in this class assigns.
        Injector.inject(this);
        // Scoped to the activity, so other fragments of that activity get the same
        // BookmarkViewModel and share state such as showHistory.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(BookmarkViewModel.class);

        // The first load uses the retained query, and later loads come from the search box.
        loadEntries();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the resume, then reports it to the host, which has to be a StartActivity or the
        // cast throws ClassCastException.
        AppConfig.log("history fragment resumed");
        ((StartActivity) getActivity()).onFragmentResumed(getActivity());
    }

    /**
     * Static entry point used by the text watcher; it does the same as calling loadEntries on the
     * instance.
     */
    public static void reload(HistoryFragment instance) {
        instance.loadEntries();
    }

    /**
     * Only asks the view model to clear. The visible list changes only when the history observer
     * delivers a new value.
     */
    public void clearHistory() {
        viewModel.clearHistory();
    }

    /**
     * Each call replaces this fragment's observers of the native ad and of the history, the latter
     * for the current query.
     */
    public final void loadEntries() {
        // Registers the ad observer again first, so the rebuilds below can include the latest ad.
        loadNativeAd();
        LiveData<List<Bookmark>> live = viewModel.getHistory(query);
        // Drops this fragment's earlier observers on this LiveData, so calling it again for the
        // same query does not add a second callback that rebuilds twice.
        live.removeObservers(this);
        live.observe(this, newEntries -> {
            // The empty state is shown only for an unfiltered list. A search with no matches
            // shows no rows.
            if (newEntries == null || newEntries.size() <= 0 && query.equals("")) {
                // A null result with a non-empty query passes the outer test but fails this one,
                // so nothing changes and the previous rows stay on screen.
                if (query.equals("")) {
                    rootView.findViewById(2131296497).setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    rootView.findViewById(2131296506).setVisibility(View.GONE);
                    // Clicking this view is handled by an EmptyHistoryClickListener built with
                    // this fragment.
                    rootView.findViewById(2131296541).setOnClickListener(new EmptyHistoryClickListener(this));
                }
            } else {
                // Also reached by a search with no matches: entries becomes empty and rebuildItems
                // leaves a list holding only the ad slot.
                entries = newEntries;
                rebuildItems();
            }

        });
    }

    public final void loadNativeAd() {
        // Removes earlier observers first so repeated loads keep a single callback. Each new ad
        // value causes a full rebuild.
        viewModel.getNativeAd().removeObservers(this);
        viewModel.getNativeAd().observe(this, newNativeAd -> {
            nativeAd = newNativeAd;
            rebuildItems();
        });
    }

    // Puts the native ad first and after every tenth list element.
    public final synchronized void rebuildItems() {
        // A new list is built on every call. CopyOnWriteArrayList accepts null elements, which
        // matters because nativeAd can still be null here.
        List<Object> items = new CopyOnWriteArrayList<>();
        int size = entries.size();
        // With no entries the list is a single ad slot, which shows as a blank ad row while the ad
        // is null.
        if (entries.size() == 0) {
            items.add(nativeAd);
        }
        for (int i = 0; i < size; i++) {
            items.add(entries.get(i));
            // items.size() counts ad slots too. Trace with 20 entries: entry 0 brings the size to
            // 1 and i == 0 adds the first slot, entry 8 brings it to 10 for the second, and entry
            // 17 brings it to 20 for the third. The ads end up at positions 1, 10 and 20.
            if (items.size() % 10 == 0 || i == 0) {
                items.add(nativeAd);
            }
        }
        this.items = items;
        // Skipped while the fragment is detached. Otherwise a new adapter is made, because each
        // adapter keeps the list it was created with.
        if (getActivity() != null) {
            adapter = new HistoryAdapter(getActivity(), items);
            recyclerView.setAdapter(adapter);
        }
        // Always switches to the non-empty layout by hiding the empty-state view and showing the
        // clear-history button and the list.
        rootView.findViewById(2131296497).setVisibility(View.GONE);
        rootView.findViewById(2131296506).setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds the mixed list, using view type 2 for ad slots (including null ones) and 4 for
     * Bookmark rows.
     */
    public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        public Context context;
        /**
         * The adapter's own reference to the list. The row click handlers read positions from this
         * list, not from the fragment's items field.
         */
        public List<Object> items;

        public HistoryAdapter(Context context, List<Object> items) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 2 gets the ad layout, and every other type, which in practice is 4, gets the
            // history row layout.
            if (viewType == 2) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View adView = inflater.inflate(2131493070, parent, false);
                return new NativeFullViewHolder(adView);
            }
            View view = inflater.inflate(2131492961, parent, false);
            return new HistoryViewHolder(view);

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof NativeFullViewHolder) {
                final UnifiedNativeAd ad = (UnifiedNativeAd) items.get(position);
                // A null slot, from an ad that has not loaded yet, keeps its inflated layout and
                // no ad is registered with it.
                if (ad == null) {
                    return;
                }
                ((NativeFullViewHolder) holder).adView.setHeadlineView(((NativeFullViewHolder) holder).adHeadline);

                // Set other ad assets.
                ((NativeFullViewHolder) holder).adView.setBodyView(((NativeFullViewHolder) holder).adBody);
                ((NativeFullViewHolder) holder).adView.setCallToActionView(((NativeFullViewHolder) holder).adCallToAction);
                ((NativeFullViewHolder) holder).adView.setIconView(((NativeFullViewHolder) holder).adAppIcon);
                ((NativeFullViewHolder) holder).adView.setStarRatingView(((NativeFullViewHolder) holder).adStars);
                ((NativeFullViewHolder) holder).adView.setAdvertiserView(((NativeFullViewHolder) holder).adAdvertiser);

                ((TextView) ((NativeFullViewHolder) holder).adView.getHeadlineView()).setText(ad.getHeadline());

                // Optional assets are checked before they are displayed.
                if (ad.getBody() == null) {
                    ((NativeFullViewHolder) holder).adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    ((NativeFullViewHolder) holder).adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) ((NativeFullViewHolder) holder).adView.getBodyView()).setText(ad.getBody());
                }

                if (ad.getCallToAction() == null) {
                    ((NativeFullViewHolder) holder).adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    ((NativeFullViewHolder) holder).adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((TextView) ((NativeFullViewHolder) holder).adView.getCallToActionView()).setText(ad.getCallToAction());
                }

                // A missing body, call to action, rating or advertiser becomes INVISIBLE and keeps
                // its space, but a missing icon becomes GONE and frees its space.
                if (ad.getIcon() == null) {
                    ((NativeFullViewHolder) holder).adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) ((NativeFullViewHolder) holder).adView.getIconView()).setImageDrawable(
                            ad.getIcon().getDrawable());
                    ((NativeFullViewHolder) holder).adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (ad.getStarRating() == null) {
                    ((NativeFullViewHolder) holder).adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) ((NativeFullViewHolder) holder).adView.getStarRatingView())
                            .setRating(ad.getStarRating().floatValue());
                    ((NativeFullViewHolder) holder).adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (ad.getAdvertiser() == null) {
                    ((NativeFullViewHolder) holder).adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) ((NativeFullViewHolder) holder).adView.getAdvertiserView()).setText(ad.getAdvertiser());
                    ((NativeFullViewHolder) holder).adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // Registers the populated view with this native ad.
                ((NativeFullViewHolder) holder).adView.setNativeAd(ad);

                // Get the video controller for the ad.
                VideoController vc = ad.getVideoController();

                // Callbacks are set only for ads with video, and the end callback adds nothing
                // beyond the default behaviour.
                if (vc.hasVideoContent()) {
                    vc.setVideoLifecycleCallbacks(
                            new VideoController.VideoLifecycleCallbacks() {
                                @Override
                                public void onVideoEnd() {
                                    super.onVideoEnd();
                                }
                            });
                }
            } else if (holder instanceof HistoryViewHolder) {
                // The cast holds because only Bookmark items get type 4, and only type 2 gets a
                // different holder.
                final Bookmark entry = (Bookmark) items.get(position);
                ((HistoryViewHolder) holder).getTitleView().setText(entry.title);
                ((HistoryViewHolder) holder).getUrlView().setText(entry.url);

                // The substrings are tested in this order and the first match wins, so a URL
                // containing two of them gets the icon and tint of the earlier one. Each branch
                // sets both the image and the background because recycled rows keep the previous
                // row's state. The url field has to be non-null.
                if (entry.url.contains("facebook")) {
                    ((HistoryViewHolder) holder).getIconView().setImageResource(2131230924);
                    tintBackground(((HistoryViewHolder) holder).getIconView(), Color.parseColor("#3b5998"));
                } else if (entry.url.contains("instagram")) {
                    ((HistoryViewHolder) holder).getIconView().setImageResource(2131231005);
                    tintBackground(((HistoryViewHolder) holder).getIconView(), Color.parseColor("#d72f83"));
                } else if (entry.url.contains("google")) {
                    ((HistoryViewHolder) holder).getIconView().setImageResource(2131230868);
                    tintBackground(((HistoryViewHolder) holder).getIconView(), Color.parseColor("#3D62CC"));
                } else if (entry.url.contains("vimeo")) {
                    ((HistoryViewHolder) holder).getIconView().setImageResource(2131231072);
                    tintBackground(((HistoryViewHolder) holder).getIconView(), Color.parseColor("#51A7E1"));
                } else if (entry.url.contains("dailymotion")) {
                    ((HistoryViewHolder) holder).getIconView().setImageResource(2131230856);
                    tintBackground(((HistoryViewHolder) holder).getIconView(), Color.parseColor("#0064dc"));
                } else if (entry.url.contains("tiktok")) {
                    ((HistoryViewHolder) holder).getIconView().setImageResource(2131231057);
                    tintBackground(((HistoryViewHolder) holder).getIconView(), Color.parseColor("#FFFFFF"));
                } else if (entry.url.contains("imdb")) {
                    ((HistoryViewHolder) holder).getIconView().setImageResource(2131230937);
                    tintBackground(((HistoryViewHolder) holder).getIconView(), Color.parseColor("#E6B91E"));
                } else if (entry.url.contains("gag")) {
                    ((HistoryViewHolder) holder).getIconView().setImageResource(2131230867);
                    tintBackground(((HistoryViewHolder) holder).getIconView(), Color.parseColor("#000000"));
                } else if (entry.url.contains("tumblr")) {
                    ((HistoryViewHolder) holder).getIconView().setImageResource(2131231064);
                    tintBackground(((HistoryViewHolder) holder).getIconView(), Color.parseColor("#000000"));
                } else if (entry.url.contains("about:addbookmark")) {
                    ((HistoryViewHolder) holder).getIconView().setImageResource(2131230880);
                    tintBackground(((HistoryViewHolder) holder).getIconView(), Color.parseColor("#999999"));
                } else {
                    // A local file URL has no site icon to fetch. Clearing cancels any Glide load
                    // left over from this row's previous use, which could otherwise replace the
                    // image later.
                    if (!entry.url.startsWith("file:///")) {
                        // For any other URL the icon is fetched by domain from a remote favicon
                        // service.
                        Glide.with(context)
                                .load("http://www.google.com/s2/favicons?domain_url=" + entry.url)
                                .into(((HistoryViewHolder) holder).getIconView()
                                );
                    } else {
                        Glide.with(context).clear(((HistoryViewHolder) holder).getIconView());
                    }
                    tintBackground(((HistoryViewHolder) holder).getIconView(), Color.parseColor("#999999"));
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Anything that is not a Bookmark, including a null ad slot, becomes an ad row.
            if (items.get(position) instanceof Bookmark) {
                return 4;
            }
            return 2;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Loads the background drawable and mutates it, so the color change affects only this copy
         * and not every user of the resource. It then sets the color for shape, gradient or color
         * drawables; any other drawable type is applied untinted.
         */
        public final void tintBackground(ImageView image, int tintColor) {
            Drawable unwrappedDrawable = getResources().getDrawable(2131230819).mutate();
            if (unwrappedDrawable instanceof ShapeDrawable) {
                ((ShapeDrawable) unwrappedDrawable).getPaint().setColor(tintColor);
            } else if (unwrappedDrawable instanceof GradientDrawable) {
                ((GradientDrawable) unwrappedDrawable).setColor(tintColor);
            } else if (unwrappedDrawable instanceof ColorDrawable) {
                ((ColorDrawable) unwrappedDrawable).setColor(tintColor);
            }

            image.setBackgroundDrawable(unwrappedDrawable);
        }

        /**
         * Attaches its click handlers once per holder and looks up the bound item only when a
         * click happens.
         */
        public class HistoryViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout container;
            public TextView titleView;
            public TextView urlView;
            public ImageView iconView;
            public ImageView menuButton;

            public HistoryViewHolder(View view) {
                super(view);

                container = view.findViewById(2131296780);
                titleView = view.findViewById(R.id.title);
                urlView = view.findViewById(2131296936);
                iconView = view.findViewById(R.id.icon);
                menuButton = view.findViewById(2131296456);

                container.setClickable(true);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because the holder is reused for
                        // different rows. NO_POSITION means the row is being removed or is not
                        // laid out yet, so the click is ignored.
                        final int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Opens the URL in the host, then closes this history screen, and both
                        // calls need a StartActivity host.
                        final Bookmark item = (Bookmark) items.get(position);
                        ((StartActivity) getActivity()).loadUrl(item.url);
                        ((StartActivity) getActivity()).closeCurrentFragment();
                    }
                });

                // A long press opens the same menu as the menu button. Returning true consumes the
                // press, even for NO_POSITION, so no click follows it.
                container.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        final int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return true;
                        }
                        final Bookmark item = (Bookmark) items.get(position);
                        showEntryMenu(item);
                        return true;
                    }
                });

                menuButton.setClickable(true);
                menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        final Bookmark item = (Bookmark) items.get(position);
                        showEntryMenu(item);
                    }
                });
            }

            private TextView getTitleView() {
                return titleView;
            }

            private TextView getUrlView() {
                return urlView;
            }

            private ImageView getIconView() {
                return iconView;
            }
        }
    }

    /**
     * Builds a menu dialog of actions for one entry. Each item id in the switch maps to one
     * action, and an unknown id does nothing.
     */
    public void showEntryMenu(Bookmark entry) {
        final BottomMenu menu = new BottomMenu(getActivity(), 2131886406);
        menu.setMode(0);
        menu.setMenu(2131558406);

        menu.setItemBackground(2131231048);
        menu.setItemClickListener(item1 -> {
            switch (item1.getItemId()) {
                // Opens the URL through the host's openTab, then closes this screen.
                case 2131296728:
                    ((StartActivity) getActivity()).openTab(entry.url, true);
                    ((StartActivity) getActivity()).closeCurrentFragment();
                    break;
                case 2131296373:
                    // Bookmarking, and downloading further down, are skipped when the fragment is
                    // detached from its activity.
                    if (getActivity() != null) {
                        addBookmark(entry.title, entry.url);
                    }
                    break;
                case 2131296781:
                    // Deletion goes through the view model, and the list here changes only through
                    // the history observer.
                    viewModel.removeEntry(entry);
                    break;
                case 2131296837:
                    // Shares the title as the subject and the URL as the text through a chooser,
                    // so the user picks the target app.
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(android.content.Intent.EXTRA_SUBJECT, entry.title);
                    share.putExtra(android.content.Intent.EXTRA_TEXT, entry.url);
                    startActivity(Intent.createChooser(share, getResources().getString(2131820985)));
                    break;
                case 2131296442: {
                    // Copies the URL as plain text to the clipboard and confirms with a toast.
                    ClipboardManager ClipMan = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", entry.url);
                    ClipMan.setPrimaryClip(clip);
                    showToast(DownloadApp.getAppContext().getResources().getString(2131820646));
                    break;
                }
                case 2131296853: {
                    if (getActivity() != null) {
                        downloadPage(entry.title, entry.url);
                    }
                    break;
                }
            }
        });

        Dialog dialog = menu.createDialog();
        dialog.show();
    }
}
