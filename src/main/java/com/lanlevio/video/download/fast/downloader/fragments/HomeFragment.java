/*
 * Runs the browser's home screen: a vertical list made of a link-shortcut strip, a speed-dial
 * grid, an optional native ad, a history header and recent history, plus a toolbar with search,
 * voice, a tab count and a popup menu. Data comes from an activity-scoped BookmarkViewModel
 * through LiveData observers registered in onActivityCreated, after onCreateView has set rootView,
 * recyclerView and tabsButton. The history observer replaces the adapter, while speed-dial and ad
 * changes only call notifyDataSetChanged. Taps go to the hosting BrowserActivity, to which
 * getActivity() is cast, or become view-model inserts and deletes.
 */
package com.lanlevio.video.download.fast.downloader.fragments;

import android.content.ActivityNotFoundException;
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
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.video.download.fast.downloader.AppConfig;
import com.lanlevio.video.download.fast.downloader.AppSettingsActivity;
import com.lanlevio.video.download.fast.downloader.BrowserActivity;
import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.lanlevio.video.download.fast.downloader.StartActivity;
import com.lanlevio.video.download.fast.downloader.statussaver.ui.main.MainActivity;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.rm3l.maoni.R;

import androidx.appcompat.app.AlertDialog;
import unnamed.BaseFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import unnamed.BookmarkViewModel;
import unnamed.Bookmark;
import unnamed.BottomMenu;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.appcompat.app.AppCompatDialog;
import com.bumptech.glide.Glide;
import unnamed.Injector;
import unnamed.IntentExtras;
import timber.log.Timber;
import unnamed.MenuItemListener;
import unnamed.OvershootItemAnimator;
import unnamed.UrlValidator;
import androidx.lifecycle.ViewModelProvider;

/**
 * Also serves as the click listener for the six popup-menu entries wired in setUpToolbar,
 * dispatching on view id in onClick.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Speed-dial bookmarks as last delivered by the view model, with an add-sites placeholder
     * appended; a new SpeedDialAdapter is built from this field each time row 1 binds.
     */
    public List<Bookmark> speedDials = new ArrayList<>();
    /**
     * History shown below the header; it starts empty, so the adapter made in onCreateView has
     * only its fixed rows until the history observer swaps in the delivered list.
     */
    public List<Bookmark> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public SpeedDialAdapter speedDialAdapter;
    /**
     * Replaced on every history change; the speed-dial and ad observers may fire before the first
     * replacement, hence their null checks.
     */
    public HistoryItemAdapter itemAdapter;
    /**
     * Popup menu opened by the toolbar menu button; setUpToolbar rebuilds both the dialog and its
     * card view on every call, in onCreateView and again in onResume.
     */
    public AppCompatDialog popupDialog;
    public MaterialCardView popupView;
    /**
     * Tab count as text, kept on the fragment so a rebuilt toolbar can show the last value before
     * the tabCount observer delivers again.
     */
    public String tabsCount = "1";
    /**
     * Used by onActivityCreated to build the view model right after Injector.inject(this) runs.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public Executor executor;
    public AppCompatButton tabsButton;
    /**
     * Null until the view model delivers an ad; while it is set, HistoryItemAdapter inserts an ad
     * row at position 2 and shifts the header and history down by one.
     */
    public UnifiedNativeAd nativeAd;
    public View rootView;
    public String tag = HomeFragment.class.getSimpleName();
    /**
     * Scoped to the host activity through ViewModelProvider, so it outlives this fragment's views
     * and is shared with other users of that activity's provider.
     */
    public BookmarkViewModel viewModel;

    /**
     * Feeds the five-column speed-dial grid inside row 1; each tile shows a site icon on a tinted
     * circle and either opens its URL in the browser or, for the placeholder tiles, the add-link
     * dialog.
     */
    public class SpeedDialAdapter extends RecyclerView.Adapter<SpeedDialAdapter.SpeedDialViewHolder> {

        public Context context;
        public LayoutInflater inflater;
        public List<Bookmark> items;
        /**
         * Positions flagged true show a delete icon on their tile; it starts empty.
         */
        public SparseBooleanArray selectedItems;

        public SpeedDialAdapter(Context context, List<Bookmark> items) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.items = items;
            this.selectedItems = new SparseBooleanArray();
        }

        @Override
        public SpeedDialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the tile view itself.
            return new SpeedDialViewHolder(inflater.inflate(2131492957, parent, false));
        }

        @Override
        public void onBindViewHolder(SpeedDialViewHolder holder, int position) {
            // The listeners below capture this bookmark, so they act on the one bound at this call
            // until the holder is bound again.
            Bookmark current = items.get(position);
            holder.title.setText(current.title);

            holder.root.setClickable(true);
            holder.root.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The two about: URLs are placeholders rather than pages, so they open the
                    // add-link dialog instead of loading anything.
                    if (current.url.equals("about:addbookmark") || current.url.equals("about:addVideoSites")) {
                        HomeFragment.this.showAddLinkDialog();
                    } else {
                        ((BrowserActivity) HomeFragment.this.getActivity()).loadUrlFromInput(current.url);
                        ((BrowserActivity) HomeFragment.this.getActivity()).showBrowser();
                    }
                }
            });

            // The first matching substring wins, in this order: a URL such as
            // google.com/search?q=tiktok contains both "google" and "tiktok" and gets the Google
            // icon.
            if (current.url.contains("facebook")) {
                holder.icon.setImageResource(2131230924);
                setIconBackgroundColor(holder.iconBackground, Color.parseColor("#3b5998"));
            } else if (current.url.contains("instagram")) {
                holder.icon.setImageResource(2131231005);
                setIconBackgroundColor(holder.iconBackground, Color.parseColor("#d72f83"));
            } else if (current.url.contains("google")) {
                holder.icon.setImageResource(2131230868);
                setIconBackgroundColor(holder.iconBackground, Color.parseColor("#3D62CC"));
            } else if (current.url.contains("vimeo")) {
                holder.icon.setImageResource(2131231072);
                setIconBackgroundColor(holder.iconBackground, Color.parseColor("#51A7E1"));
            } else if (current.url.contains("dailymotion")) {
                holder.icon.setImageResource(2131230856);
                setIconBackgroundColor(holder.iconBackground, Color.parseColor("#0064dc"));
            } else if (current.url.contains("tiktok")) {
                holder.icon.setImageResource(2131231057);
                setIconBackgroundColor(holder.iconBackground, Color.parseColor("#FFFFFF"));
            } else if (current.url.contains("imdb")) {
                holder.icon.setImageResource(2131230937);
                setIconBackgroundColor(holder.iconBackground, Color.parseColor("#E6B91E"));
            } else if (current.url.contains("gag")) {
                holder.icon.setImageResource(2131230867);
                setIconBackgroundColor(holder.iconBackground, Color.parseColor("#000000"));
            } else if (current.url.contains("tumblr")) {
                holder.icon.setImageResource(2131231064);
                setIconBackgroundColor(holder.iconBackground, Color.parseColor("#000000"));
            } else if (current.url.contains("sharechat")) {
                holder.icon.setImageResource(2131230983);
                setIconBackgroundColor(holder.iconBackground, Color.parseColor("#1C2938"));
            } else if (current.url.contains("about:addbookmark") || current.url.contains("about:add")) {
                holder.icon.setImageResource(2131230880);
                setIconBackgroundColor(holder.iconBackground, Color.parseColor("#999999"));
            } else {
                // Any other site gets its favicon loaded by Glide from Google's favicon service
                // for the URL's domain, and its title is replaced by the site name UrlValidator
                // derives, overriding the title set above.
                Glide.with(this.context)
                        .load("http://www.google.com/s2/favicons?domain_url=" + UrlValidator.getDomain(current.url))
                        .into(holder.icon);
                setIconBackgroundColor(holder.iconBackground, Color.parseColor("#999999"));
                holder.title.setText(UrlValidator.getSiteName(current.url));
            }
            // A selected tile shows the delete icon wired to viewModel.delete and returns early;
            // otherwise the icon is hidden, which also resets a recycled holder that showed it.
            if (this.selectedItems.get(position, false)) {
                holder.deleteIcon.setVisibility(View.VISIBLE);
                holder.deleteIcon.setClickable(true);
                holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        HomeFragment.this.viewModel.delete(current);
                    }
                });
                return;
            }
            holder.deleteIcon.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Looks its views up directly with findViewById rather than through ButterKnife.
         */
        public class SpeedDialViewHolder extends RecyclerView.ViewHolder {

            public FrameLayout iconBackground;
            public ImageView icon;
            public ImageView deleteIcon;
            public RelativeLayout root;
            public TextView title;

            public SpeedDialViewHolder(View view) {
                super(view);
                this.root = view.findViewById(2131296367);
                this.title = view.findViewById(butterknife.R.id.title);
                this.icon = view.findViewById(butterknife.R.id.icon);
                this.iconBackground = view.findViewById(2131296371);
                ImageView extraIcon = view.findViewById(2131296363);
                this.deleteIcon = view.findViewById(2131296456);
            }
        }

        /**
         * mutate() gives this tile its own drawable state, so tinting one circle does not recolour
         * other tiles that loaded the same resource; a drawable that is none of the three handled
         * types keeps its own colour.
         */
        public final void setIconBackgroundColor(FrameLayout iconBackground, int color) {
            Drawable circle = getResources().getDrawable(2131230819).mutate();
            if (circle instanceof ShapeDrawable) {
                ((ShapeDrawable) circle).getPaint().setColor(color);
            } else if (circle instanceof GradientDrawable) {
                ((GradientDrawable) circle).setColor(color);
            } else if (circle instanceof ColorDrawable) {
                ((ColorDrawable) circle).setColor(color);
            }
            iconBackground.setBackgroundDrawable(circle);
        }

    }

    /**
     * Registers the speed-dial, history and tab-count observers with this fragment as lifecycle
     * owner. The callbacks use recyclerView and tabsButton, so viewModel must be set and the views
     * inflated first; clearHistory calls this again on the main thread after clearing.
     */
    public final void setUpObservers() {
        this.viewModel.refresh();
        this.viewModel.getSpeedDials().observe(this, new Observer<List<Bookmark>>() {
            @Override
            public void onChanged(List<Bookmark> bookmarks) {
                Timber.tag(HomeFragment.class.getSimpleName()).d("onActivityCreated: SpeedDials size " + bookmarks.size());
                HomeFragment.this.speedDials = bookmarks;
                // An add-sites placeholder is appended to the delivered list unless a bookmark
                // equal to it by Bookmark.equals is already there, so a list that already holds
                // one is not given a second.
                Bookmark addVideoSites = new Bookmark();
                addVideoSites.id = -1L;
                addVideoSites.title = getResources().getString(2131820575);
                addVideoSites.url = "about:addVideoSites";
                addVideoSites.position = 0;
                addVideoSites.type = 5;
                if (!HomeFragment.this.speedDials.contains(addVideoSites)) {
                    HomeFragment.this.speedDials.add(addVideoSites);
                }
                // Rebinding row 1 builds a new SpeedDialAdapter from speedDials, which is how the
                // grid picks up the change.
                if (HomeFragment.this.itemAdapter != null) {
                    HomeFragment.this.itemAdapter.notifyDataSetChanged();
                }
            }
        });

        // History is requested with argument 20; each delivery builds a new adapter on the
        // delivered list and attaches it, the only place in this class where the list gets an
        // adapter.
        this.viewModel.getHistory(20).observe(this, new Observer<List<Bookmark>>() {
            @Override
            public void onChanged(List<Bookmark> bookmarks) {
                HomeFragment.this.items = bookmarks;
                HomeFragment.this.itemAdapter = new HistoryItemAdapter(HomeFragment.this.getActivity(), items);
                HomeFragment.this.recyclerView.setAdapter(itemAdapter);
            }
        });
        this.viewModel.tabCount.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                Timber.tag(tag).d("onChanged: tabsCount");
                // A null count leaves the previous text on the button.
                if (count != null) {
                    tabsCount = "" + count;
                    // tabsButton is set by setUpToolbar, which onCreateView runs before this
                    // observer is registered.
                    tabsButton.setText(tabsCount);
                }
            }
        });
    }


    /**
     * Wires the toolbar inside rootView and rebuilds the popup menu; it runs from onCreateView and
     * again from onResume, so every listener, dialog and card view here is created afresh each
     * time. With no rootView it only logs.
     */
    public void setUpToolbar() {
        if (rootView != null) {
            // Tapping the title or the search icon opens suggestions with an empty query.
            TextView titleView = (AppCompatTextView) rootView.findViewById(2131296827);
            ImageView searchIcon = rootView.findViewById(2131296821);
            titleView.setClickable(true);
            titleView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ((BrowserActivity) HomeFragment.this.getActivity()).showSuggestions("");
                }
            });
            searchIcon.setClickable(true);
            searchIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ((BrowserActivity) HomeFragment.this.getActivity()).showSuggestions("");
                }
            });

            ImageButton voice_button = (AppCompatImageButton) rootView.findViewById(2131296811);
            voice_button.setClickable(true);
            voice_button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ((BrowserActivity) HomeFragment.this.getActivity()).startVoiceSearch();
                }
            });
            // A new dialog replaces any earlier one; onClick dismisses whichever popupDialog is
            // current.
            this.popupDialog = new AppCompatDialog(getActivity());

            this.popupView = (MaterialCardView) ((LayoutInflater)
                    getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(2131493037, null);


            // Each menu item starts its popup_item animation 0.3 of that animation's duration
            // after the previous item.
            LayoutAnimationController controller = new LayoutAnimationController(
                    AnimationUtils.loadAnimation(getActivity(), R.anim.popup_item), 0.3f);
            popupView.setLayoutAnimation(controller);

            // These six entries route to this fragment's onClick, which switches on the same ids.
            popupView.findViewById(2131296653).setOnClickListener(this);
            popupView.findViewById(2131296655).setOnClickListener(this);
            popupView.findViewById(2131296646).setOnClickListener(this);
            popupView.findViewById(2131296649).setOnClickListener(this);
            popupView.findViewById(2131296648).setOnClickListener(this);
            popupView.findViewById(2131296654).setOnClickListener(this);

            this.popupDialog.setContentView(popupView);
            ImageView menu_button = rootView.findViewById(2131296546);
            menu_button.setClickable(true);
            menu_button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Timber.tag(HomeFragment.this.tag).d("onClick: ");
                    // Window attributes are reapplied on each open, before show().
                    Window window = HomeFragment.this.popupDialog.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams wlp = window.getAttributes();
                        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        wlp.horizontalMargin = 0.0f;
                        wlp.windowAnimations = 2131886085;
                        // The popup is anchored at the top right.
                        wlp.gravity = Gravity.TOP | Gravity.RIGHT;
                        wlp.dimAmount = 0.0f;
                        // Together with dimAmount 0, the page behind is not darkened.
                        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                        window.setAttributes(wlp);
                    }
                    HomeFragment.this.popupDialog.show();
                }
            });
            // The button is recreated with the view, so its text is restored from tabsCount until
            // the tabCount observer delivers again.
            tabsButton = rootView.findViewById(2131296908);
            tabsButton.setText(tabsCount);
            tabsButton.setClickable(true);
            tabsButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ((BrowserActivity) HomeFragment.this.getActivity()).openDrawer();
                }
            });
            Timber.tag(this.tag).d("setUpToolbar: setText " + tabsCount);
        } else Timber.tag(this.tag).d("setUpToolbar: View was null");
    }


    /**
     * Shows msg as a short Snackbar centred on screen with the app's own background and text
     * colour. Does nothing when the fragment has no activity or the activity has no coordinator
     * layout with that id.
     */
    @Override
    @JavascriptInterface
    public void showToast(String msg) {
        if (this.getActivity() != null) {
            final CoordinatorLayout coordinatorLayout = this.getActivity().findViewById(2131296441);
            if (coordinatorLayout != null) {
                Snackbar snack = Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_SHORT);
                snack.getView().setBackgroundResource(2131230833);
                View view = snack.getView();
                TextView tv = view.findViewById(R.id.snackbar_text);
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                tv.setTextColor(ContextCompat.getColor(DownloadApp.getAppContext(), 2131099904));

                // The Snackbar's own layout params are replaced by these wrap-content, centred
                // ones.
                CoordinatorLayout.LayoutParams snackbarParams = new CoordinatorLayout.LayoutParams(
                        CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
                snackbarParams.gravity = Gravity.CENTER;
                // Top margin is a quarter of the display height, already in pixels.
                int displayHeight = DownloadApp.getAppContext().getResources().getDisplayMetrics().heightPixels;
                // For a display 1920 pixels high, the top margin is 480 pixels.
                snackbarParams.setMargins(0, displayHeight / 4, 0, 0);

                view.setLayoutParams(snackbarParams);

                snack.show();
            }
        }
    }

    /**
     * Opens a titleless dialog that asks for a URL and a title and saves them as a type-5
     * bookmark, the same type given to the add-sites placeholder tile. The dialog closes only on
     * cancel or a successful save; an invalid URL shows a message and leaves the fields as typed.
     */
    public final void showAddLinkDialog() {
        View layoutView;
        final AppCompatDialog dialog = new AppCompatDialog(this.getActivity(), 2131886340);
        // It must be requested before setContentView below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        layoutView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(2131492897, null);


        Button cancelButton = layoutView.findViewById(2131296403);
        Button addButton = layoutView.findViewById(2131296726);

        cancelButton.setClickable(true);
        addButton.setClickable(true);

        final EditText eTitle = layoutView.findViewById(2131296563);

        final EditText eUrl = layoutView.findViewById(2131296562);
        TextView tv = layoutView.findViewById(butterknife.R.id.title);
        tv.setText(2131820578);
        eUrl.setHint(2131820700);
        eTitle.setHint(getResources().getString(2131820699).toUpperCase());

        // While a field is touched its parent may not intercept the gesture, letting the field
        // handle scrolling itself; the block is lifted when the finger lifts (masked action 1 is
        // ACTION_UP). Returning false keeps the field's normal touch handling.
        eUrl.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == 1) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        // Same touch handling for the title field.
        eTitle.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == 1) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String url = eUrl.getEditableText().toString();
                // The title is saved as typed, even when empty.
                String title = eTitle.getEditableText().toString();

                // An empty URL and one that UrlValidator rejects both show "Invalid URL"; only a
                // valid URL is inserted, stamped with the current time in milliseconds.
                if (url.equals("")) {
                    HomeFragment.this.showToast("Invalid URL");
                } else if (UrlValidator.isValidUrl(url)) {
                    Bookmark bookmark = new Bookmark();
                    bookmark.title = title;
                    bookmark.url = url;
                    bookmark.type = 5;
                    bookmark.timestamp = System.currentTimeMillis();
                    HomeFragment.this.viewModel.insert(bookmark);
                    dialog.cancel();
                } else {
                    HomeFragment.this.showToast("Invalid URL");
                }
            }
        });
        dialog.setContentView(layoutView);
        dialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Order matters here: dependencies are injected before the factory builds the view model, and
     * the view model must exist before any observer is registered. The ad observer calls
     * notifyDataSetChanged because an ad's arrival changes the item count and shifts every row
     * from position 2 on.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Injector.inject(this);
        this.viewModel = new ViewModelProvider(getActivity(), this.viewModelFactory).get(BookmarkViewModel.class);
        this.viewModel.getNativeAd().observe(this, new Observer<UnifiedNativeAd>() {
            @Override
            public void onChanged(UnifiedNativeAd ad) {
                HomeFragment.this.nativeAd = ad;
                if (HomeFragment.this.itemAdapter != null) {
                    HomeFragment.this.itemAdapter.notifyDataSetChanged();
                }
            }
        });
        setUpObservers();
    }

    /**
     * Retaining the instance keeps fields such as items, speedDials, nativeAd and tabsCount across
     * configuration changes while the views are recreated; the options-menu flag makes
     * onCreateOptionsMenu run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears every item already placed in the menu.
        menu.clear();
    }

    /**
     * Inflates the layout, wires the toolbar and sets up the history list. The adapter created
     * here is not attached; the list gets one only when the history observer delivers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(2131492977, container, false);
        setUpToolbar();
        this.itemAdapter = new HistoryItemAdapter(getActivity(), this.items);

        this.recyclerView = rootView.findViewById(2131296615);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Item changes animate with an overshoot of tension 1.0.
        recyclerView.setItemAnimator(new OvershootItemAnimator(new OvershootInterpolator(1.0f)));
        AppConfig.log("bookmark fragment isGetActivityNull " + (getActivity() == null));


        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * setUpToolbar runs again so the toolbar listeners and popup are rebuilt on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppConfig.log("bookmark fragment resumed");
        setUpToolbar();
    }

    /**
     * Handles the popup-menu entries by id; each handled entry closes the popup afterwards except
     * the store link, which leaves it open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131296644:
                addShortcut("", "");
                if (this.popupDialog != null) {
                    this.popupDialog.dismiss();
                }
                break;
            case 2131296645:
                addBookmark("", "");
                if (this.popupDialog != null) {
                    this.popupDialog.dismiss();
                }
                break;
            case 2131296646:
                if (getActivity() != null) {
                    ((BrowserActivity) getActivity()).showHistoryFragment();
                }
                if (this.popupDialog != null) {
                    this.popupDialog.dismiss();
                }
                break;
            case 2131296647:
                if (this.popupDialog != null) {
                    this.popupDialog.dismiss();
                }
                break;
            case 2131296648:
                // The returned flag picks which of two icons the desktop-mode entry shows.
                boolean self = ((BrowserActivity) getActivity()).toggleDesktopMode();
                if (self) {
                    ((ImageView) popupView.findViewById(2131296549)).setImageResource(2131230904);
                } else {
                    ((ImageView) popupView.findViewById(2131296549)).setImageResource(2131230905);
                }
                if (this.popupDialog != null) {
                    this.popupDialog.dismiss();
                }
                break;
            case 2131296649:
                if (getActivity() != null) {
                    ((BrowserActivity) getActivity()).showStartFragment();
                }
                if (this.popupDialog != null) {
                    this.popupDialog.dismiss();
                }
                break;
            case 2131296652:
                ((BrowserActivity) getActivity()).openNewTab("about:home", false);
                if (this.popupDialog != null) {
                    this.popupDialog.dismiss();
                }
                break;
            case 2131296653:
                openPlayStore();
                break;
            case 2131296654:
                startActivity(new Intent(getActivity(), AppSettingsActivity.class));
                if (this.popupDialog != null) {
                    this.popupDialog.dismiss();
                }
                break;
            case 2131296655:
                // The shared text is a string resource followed by this app's Play Store page URL,
                // built from its package name.
                String shareString = getResources().getString(2131820986)
                        + " https://play.google.com/store/apps/details?id="
                        + DownloadApp.appContext.getPackageName();
                shareText(shareString);
                if (this.popupDialog != null) {
                    this.popupDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Tries the market: URI first; when no app handles it, the ActivityNotFoundException leads to
     * the same store page over http.
     */
    public void openPlayStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + DownloadApp.getAppContext().getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + DownloadApp.getAppContext().getPackageName())));
        }

    }

    /**
     * Sends text through the system share chooser, with one string resource used as both the
     * subject and the chooser title.
     */
    public void shareText(String text) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, DownloadApp.appContext.getResources().getString(2131820985));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(2131820985)));
    }


    /**
     * Builds the home list mostly from the fragment's state: nativeAd decides whether an ad row
     * exists and speedDials feeds row 1, while the history rows come from the items list it was
     * constructed with.
     */
    public class HistoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        public List<Bookmark> items;


        public HistoryItemAdapter(Context context, List<Bookmark> items) {
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        // Row 0 holds the link shortcuts, row 1 the speed dials, then come the optional native ad,
        // the history header and the history items.
        @Override
        public int getItemViewType(int position) {
            // With an ad, position 2 is the ad (-2) and 3 the header (-1); without one, 2 is the
            // header. Every other position is its own view type, so history rows at positions 4, 5
            // and 6 each get a separate type, and RecyclerView reuses a holder only for the same
            // type.
            if (HomeFragment.this.nativeAd != null) {
                if (position == 2) {
                    return -2;
                }

                if (position == 3) {
                    return -1;
                }
            } else {
                if (position == 2) {
                    return -1;
                }
            }
            return position;
        }

        /**
         * Maps view types to layouts: -2 ad, 0 link shortcuts, 1 speed-dial grid, -1 history
         * header, and any other value, which is a history position, to a history row.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Timber.tag(HomeFragment.class.getSimpleName()).d("onCreateViewHolder: " + viewType);
            if (viewType == -2) {
                View view = this.inflater.inflate(2131493071, parent, false);
                return new NativeViewHolder(view);
            } else if (viewType == 0) {
                View view = this.inflater.inflate(2131492920, parent, false);
                return new PasteViewHolder(view);
            } else if (viewType == 1) {
                View view = this.inflater.inflate(2131493041, parent, false);
                return new VideosViewHolder(view);
            } else if (viewType == -1) {
                View view = this.inflater.inflate(2131492955, parent, false);
                return new HeaderViewHolder(view);
            } else {
                View view = this.inflater.inflate(2131492960, parent, false);
                return new ViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            // Each bind gives the nested grid a fresh five-column layout manager and a new
            // SpeedDialAdapter over the current speedDials, so the grid shows the latest list
            // whenever row 1 is rebound.
            if (holder instanceof HomeFragment.HistoryItemAdapter.VideosViewHolder) {
                VideosViewHolder videosViewHolder = ((VideosViewHolder) holder);
                videosViewHolder.recycler.setLayoutManager(new GridLayoutManager(HomeFragment.this.getActivity(), 5));
                videosViewHolder.recycler.setItemAnimator(new DefaultItemAnimator());
                speedDialAdapter = new SpeedDialAdapter(HomeFragment.this.getActivity(), speedDials);
                videosViewHolder.recycler.setAdapter(HomeFragment.this.speedDialAdapter);
            } else if (holder instanceof HomeFragment.HistoryItemAdapter.ViewHolder) {
                // Turns an adapter position into a history index by skipping the rows above: with
                // an ad, position 4 maps to items[0]; without one, position 3 does.
                int p;
                if (nativeAd != null) { //is native ad loaded
                    p = pos - 4;
                } else {
                    p = pos - 3;
                }
                Timber.tag(tag).d("onBindViewHolder: pos " + p + " size" + items.size());
                // An index past the end of the list binds nothing.
                if (p < items.size()) {
                    ((ViewHolder) holder).bind(items.get(p));
                    ((ViewHolder) holder).itemTitle.setText(items.get(p).title);
                    ((ViewHolder) holder).textUrl.setText(items.get(p).url);
                }
            } else if (holder instanceof HomeFragment.HistoryItemAdapter.NativeViewHolder) {

                UnifiedNativeAdView adView = ((NativeViewHolder) holder).adView;

                // The MediaView is looked up again inside adView and registered before its scale
                // type is set.
                MediaView mediaView = adView.findViewById(2131296339);
                adView.setMediaView(mediaView);

                mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

                // Register the view used for each individual asset.
                adView.setHeadlineView(((NativeViewHolder) holder).adHeadline);
                adView.setBodyView(((NativeViewHolder) holder).adBody);
                adView.setCallToActionView(((NativeViewHolder) holder).adCallToAction);
                adView.setIconView(((NativeViewHolder) holder).adAppIcon);
                adView.setPriceView(((NativeViewHolder) holder).adPrice);
                adView.setStarRatingView(((NativeViewHolder) holder).adStars);
                adView.setStoreView(((NativeViewHolder) holder).adStore);
                adView.setAdvertiserView(((NativeViewHolder) holder).adAdvertiser);

                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

                // Each optional asset is hidden when the ad lacks it: most become INVISIBLE and
                // keep their space, while a missing icon is GONE and collapses.
                if (nativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }

                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((AppCompatTextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }

                if (nativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(
                            nativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                }

                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                }

                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView())
                            .setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // Attaching the ad comes after every asset view is registered and filled.
                adView.setNativeAd(nativeAd);

                // For video ads a lifecycle callback is set whose onVideoEnd only calls the
                // default.
                VideoController vc = nativeAd.getVideoController();

                if (vc.hasVideoContent()) {
                    vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                        @Override
                        public void onVideoEnd() {
                            super.onVideoEnd();
                        }
                    });
                }
            }


        }

        /**
         * Fixed rows plus history: with an ad and 5 history items the count is 3 + 1 + 5 = 9
         * (shortcuts, grid, ad, header, items); with no items the header is left out, giving 3
         * with an ad and 2 without.
         */
        @Override
        public int getItemCount() {
            if (HomeFragment.this.nativeAd != null) {
                if (items.size() > 0)
                    return 3 + 1 + items.size();
                else
                    return 3;
            } else {
                if (items.size() > 0)
                    return 3 + items.size();
                else
                    return 3 - 1;
            }
        }

        /**
         * One history entry; the constructor binds the views with ButterKnife and attaches
         * listeners once, and those listeners read the item field that bind sets later, so a tap
         * acts on whichever bookmark was bound last.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(2131296780)
            public RelativeLayout relative;
            @BindView(2131296702)
            public ImageView navIcon;
            @BindView(2131296571)
            public TextView itemTitle;
            @BindView(2131296893)
            public TextView textUrl;
            @BindView(2131296455)
            public ImageView delIcon;

            public Bookmark item;

            public void bind(Bookmark item) {
                this.item = item;
            }

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                relative.setClickable(true);
                relative.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // NO_POSITION means the holder is no longer tied to an adapter row, for
                        // example during removal, so the tap is ignored.
                        if (ViewHolder.this.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            ((BrowserActivity) HomeFragment.this.getActivity()).loadUrlFromInput(ViewHolder.this.item.url);
                            ((BrowserActivity) HomeFragment.this.getActivity()).showBrowser();
                        }
                    }
                });
                // A long press on the row and a tap on the delete icon both open the same options
                // menu; returning true consumes the long press so no click follows it.
                relative.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View v) {
                        if (ViewHolder.this.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            HomeFragment.this.showItemOptions(ViewHolder.this.item);
                        }
                        return true;
                    }
                });
                delIcon.setClickable(true);
                delIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (ViewHolder.this.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            HomeFragment.this.showItemOptions(ViewHolder.this.item);
                        }
                    }
                });
            }
        }

        /**
         * Holds the native-ad asset views, bound by ButterKnife from the ad row layout and filled
         * in onBindViewHolder.
         */
        public class NativeViewHolder extends RecyclerView.ViewHolder {
            @BindView(2131296332)
            public TextView adAdvertiser;
            @BindView(2131296333)
            public ImageView adAppIcon;
            @BindView(2131296334)
            public TextView adBody;
            @BindView(2131296335)
            public AppCompatTextView adCallToAction;
            @BindView(2131296338)
            public TextView adHeadline;
            @BindView(2131296339)
            public MediaView adMedia;
            @BindView(2131296340)
            public TextView adPrice;
            @BindView(2131296341)
            public RatingBar adStars;
            @BindView(2131296342)
            public TextView adStore;
            @BindView(2131296367)
            public UnifiedNativeAdView adView;

            public NativeViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Header above the history with a link to the full history screen and a button that asks
         * for confirmation before clearing all history.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            @BindView(2131296534)
            public TextView goHistory;
            @BindView(2131296459)
            public ImageView deleteHistory;

            public HeaderViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                goHistory.setClickable(true);
                goHistory.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent act = new Intent(getActivity(), StartActivity.class);
                        act.putExtra(IntentExtras.OPEN_HISTORY, true);
                        startActivity(act);
                    }
                });

                deleteHistory.setClickable(true);
                deleteHistory.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                HomeFragment.this.getActivity(), 2131886346);

                        builder.setTitle(HomeFragment.this.getResources().getString(2131821018));
                        builder.setMessage(HomeFragment.this.getResources().getString(2131820846));
                        // On confirm, clearHistory runs on a new thread and posts the observer
                        // re-registration back to the main thread itself.
                        builder.setPositiveButton(HomeFragment.this.getResources().getString(2131821060), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                new Thread(new Runnable() {
                                    public void run() {
                                        HomeFragment.this.clearHistory();
                                    }
                                }).start();
                            }
                        });
                        // The negative button does nothing beyond letting the dialog close.
                        builder.setNegativeButton(HomeFragment.this.getResources().getString(2131820890), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                        builder.show();
                    }
                });
            }
        }

        /**
         * Row 1, holding the nested speed-dial grid that onBindViewHolder configures.
         */
        public class VideosViewHolder extends RecyclerView.ViewHolder {

            @BindView(2131296775)
            public RecyclerView recycler;

            public VideosViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }


        /**
         * Row 0: seven link tiles, each routed by id to onClick, which starts MainActivity for
         * linkWa and otherwise asks the activity for a link fragment by index.
         */
        public class PasteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(2131296604)
            public LinearLayout linkWa;
            @BindView(2131296598)
            public LinearLayout linkFb;
            @BindView(2131296603)
            public LinearLayout linkTwitter;
            @BindView(2131296600)
            public LinearLayout linkInsta;
            @BindView(2131296601)
            public LinearLayout linkOther;
            @BindView(2131296599)
            public LinearLayout linkIgtv;
            @BindView(2131296602)
            public LinearLayout linkTiktok;
            @BindView(2131296370)
            public TextView belowTitle;
            @BindView(2131296538)
            public RelativeLayout header;

            public PasteViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                linkWa.setClickable(true);
                linkFb.setClickable(true);
                linkTwitter.setClickable(true);
                linkInsta.setClickable(true);
                linkOther.setClickable(true);
                linkIgtv.setClickable(true);
                linkTiktok.setClickable(true);

                linkWa.setOnClickListener(this);
                linkFb.setOnClickListener(this);
                linkTwitter.setOnClickListener(this);
                linkInsta.setOnClickListener(this);
                linkOther.setOnClickListener(this);
                linkIgtv.setOnClickListener(this);
                linkTiktok.setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {
                // Indices passed to showLinkFragment: linkFb 0, linkTwitter 1, linkInsta 2,
                // linkIgtv 3, linkTiktok 4, linkOther 5.
                switch (v.getId()) {
                    case 2131296604:
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        break;
                    case 2131296598:
                        ((BrowserActivity) getActivity()).showLinkFragment(0);
                        break;
                    case 2131296599:
                        ((BrowserActivity) getActivity()).showLinkFragment(3);
                        break;
                    case 2131296600:
                        ((BrowserActivity) getActivity()).showLinkFragment(2);
                        break;
                    case 2131296601:
                        ((BrowserActivity) getActivity()).showLinkFragment(5);
                        break;
                    case 2131296602:
                        ((BrowserActivity) getActivity()).showLinkFragment(4);
                        break;
                    case 2131296603:
                        ((BrowserActivity) getActivity()).showLinkFragment(1);
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * Called from a background thread by the header's confirm button. After the view model clears
     * history, setUpObservers is posted to the main thread because LiveData observers can only be
     * registered there.
     */
    public void clearHistory() {
        this.viewModel.clearHistory();
        DownloadApp.runOnMainThread(new Runnable() {
            public void run() {
                HomeFragment.this.setUpObservers();
            }
        });
    }

    /**
     * Shows a bottom menu of actions for one history bookmark: copy its URL to the clipboard with
     * a confirmation message, delete it, share its title and URL, add it as a bookmark or
     * shortcut, or open it in a new tab and show the browser.
     */
    public void showItemOptions(final Bookmark bookmark) {
        BottomMenu menu = new BottomMenu(getActivity(), 2131886406);

        menu.setMode(0);
        menu.setMenu(2131558406);
        menu.setBackground(2131231048);

        menu.setItemClickListener(new MenuItemListener() {
            public void onItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case 2131296442:
                        ((ClipboardManager) HomeFragment.this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", bookmark.url));
                        HomeFragment.this.showToast(DownloadApp.getAppContext().getResources().getString(2131820646));
                        return;
                    case 2131296781:
                        HomeFragment.this.viewModel.delete(bookmark);
                        return;
                    case 2131296837:
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, bookmark.title);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, bookmark.url);
                        HomeFragment.this.startActivity(Intent.createChooser(sendIntent, HomeFragment.this.getResources().getString(2131820985)));
                        return;
                    case 2131296853:
                        // Bookmark and shortcut creation are skipped when the fragment has no
                        // activity.
                        if (HomeFragment.this.getActivity() != null) {
                            HomeFragment.this.addBookmark(bookmark.title, bookmark.url);
                            return;
                        }
                        return;
                    case 2131296373:
                        if (HomeFragment.this.getActivity() != null) {
                            HomeFragment.this.addShortcut(bookmark.title, bookmark.url);
                            return;
                        }
                        return;
                    case 2131296728:
                        ((BrowserActivity) HomeFragment.this.getActivity()).openNewTab(bookmark.url, true);
                        ((BrowserActivity) HomeFragment.this.getActivity()).showBrowser();
                        return;
                    default:
                        return;
                }
            }
        });
        // The dialog is built and shown on each call, and nothing here keeps a reference to it.
        menu.createDialog().show();
    }
}
