/*
 * Shows the media items from BookmarkViewModel's live list in a swipeable pager, opening at the
 * page index passed in the intent, with a toolbar title such as "3 of 10". onCreate binds the
 * views, runs AndroidInjection and reads the start position, then observeViewModel fetches the
 * items, and each list it receives rebuilds the pager adapter. The bottom-bar actions all act on
 * the page currently in view. They can rotate it a quarter turn, with the angle kept per page in
 * rotations, or delete its files and database row on the executor after confirmation. They can
 * also decrypt a copy into the external cache to share, or pass its id to VaultIntentService. The
 * nested adapter inflates one tagged page per item, loads a thumbnail chosen by media type, and
 * lets video pages open PlayerActivity.
 */
package com.lanlevio.video.download.fast.downloader.vault.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.video.download.fast.downloader.PlayerActivity;
import com.lanlevio.video.download.fast.downloader.R;
import com.lanlevio.video.download.fast.downloader.vault.VaultIntentService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import dagger.android.AndroidInjection;
import androidx.appcompat.app.AlertDialog;
import unnamed.BookmarkViewModel;
import unnamed.DownloadDao;
import unnamed.FileCrypto;
import unnamed.FileUriHelper;
import unnamed.ThumbnailLoader;
import timber.log.Timber;
import unnamed.MediaItem;
import unnamed.MediaUtils;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Views wired to this listener are dispatched by id in onClick.
 */
public class ImageViewerActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = ImageViewerActivity.class.getSimpleName();
    /**
     * Working value for rotateImage, and also the value copied into rotations for every item when
     * an item list is observed.
     */
    public int rotation = 0;
    public ImagePagerAdapter pagerAdapter = null;
    public static final Handler uiHandler = new Handler();
    public static final Handler hideHandler = new Handler();
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.bottom_layout)
    public LinearLayout bottomLayout;
    @BindView(R.id.pager)
    public ViewPager mViewPager;
    public ViewModelProvider.Factory viewModelFactory;
    public BookmarkViewModel viewModel;
    /**
     * Start page index from the intent's "position" extra; -1 when the extra is absent, which
     * makes the observer close the activity.
     */
    public int position;
    public Executor executor;
    public DownloadDao repository;
    /**
     * Replaced by each state the view model emits; null until the first one, so the pager is not
     * built before then.
     */
    public List<MediaItem> items = null;
    // Current rotation angle of each page
    public List<Integer> rotations = new ArrayList<>();

    @Override
    public void onClick(View view) {
        // Each action below works on mViewPager.getCurrentItem(). The pagerAdapter guards skip it
        // before the first list arrives or when the list is empty.
        switch (view.getId()) {
            case R.id.bottom_layout:
                break;
            case R.id.img_rotate:
                if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                    // instantiateItem tags each page root "myView" plus its index, so the page in
                    // view is found by that tag and its image view is taken from it.
                    ImageView item = mViewPager.findViewWithTag("myView" + mViewPager.getCurrentItem()).findViewById(R.id.image_view);
                    rotateImage(item);
                }
                break;

            case R.id.btn_delete:
                if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.text_delete));
                    builder.setMessage(getString(R.string.delete_file_permanently));
                    builder.setPositiveButton(getString(R.string.text_delete), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The page shown when the delete was confirmed is the one deleted.
                            MediaItem media = items.get(mViewPager.getCurrentItem());
                            // The file deletes and the DAO call run on the executor, not inside
                            // the dialog callback.
                            executor.execute(() -> {
                                // The thumbnail and the media file go first, and missing files
                                // are skipped. The database row is deleted last.
                                if (media.thumbnailPath != null) {
                                    File file = new File(media.thumbnailPath);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                                if (media.path != null) {
                                    File file1 = new File(media.path);
                                    if (file1.exists()) {
                                        file1.delete();
                                    }
                                }
                                repository.delete(media);
                            });
                        }
                    });
                    builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setCancelable(true);
                    builder.show();
                }

                break;
            case R.id.btn_share:
                if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                    // Both the success path and the catch below dismiss this dialog before going
                    // on.
                    showLoadingDialog();
                    MediaItem item = pagerAdapter.getItem(mViewPager.getCurrentItem());
                    try {
                        // Decrypt into the cache dir so the file can be shared
                        File decryptFile = new File(item.path);
                        // The cache file name is MediaUtils.randomName() followed by the item's
                        // own name, so the original extension stays at the end.
                        File resultsFile = new File(getExternalCacheDir(), File.separator + MediaUtils.randomName() + item.name);
                        // An exception while decrypting or building the Uri goes to the catch,
                        // which closes the dialog and shows a toast instead of sharing.
                        FileCrypto.decrypt(decryptFile, resultsFile);
                        Timber.tag(TAG).d("onClick: decryptedFile: " + resultsFile.getAbsolutePath());
                        dismissProgressDialogOnUiThread();
                        shareImage(FileUriHelper.getUri(resultsFile));
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgressDialogOnUiThread();
                        Toast.makeText(this, R.string.vault_share_failed, Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.btn_move_to_album:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle(getString(R.string.add_to_vault));
                builder1.setMessage(getString(R.string.move_items_to_vault));
                builder1.setPositiveButton(getString(R.string.add_to_vault), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The page in view's id is sent as a one-element list, so the service
                        // receives the same list type a multi-item selection would use.
                        ArrayList<Long> selectedItems = new ArrayList<>();
                        selectedItems.add(items.get(mViewPager.getCurrentItem()).id);
                        try {
                            Intent intent = new Intent(getApplicationContext(),
                                    VaultIntentService.class);
                            // The service is started with this action and gets the id list under
                            // this extra key, so both strings must match what the receiving side
                            // reads.
                            intent.setAction("com.gallery.lock.secure.action.unlock");
                            intent.putExtra("com.gallery.lock.secure.extra.data",
                                    selectedItems);
                            startService(intent);


                        } catch (Exception e) {
                            // A failure to start the service is only logged; the user sees no
                            // message.
                            Timber.tag(TAG).d(": exception in adding file to vault" + e);
                        }

                    }
                });
                builder1.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder1.show();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.vault_activity_image_viewer);
        // Binding has to come before setSupportActionBar, because mToolbar stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // Injection runs before observeViewModel, which passes viewModelFactory to
        // ViewModelProvider.
        AndroidInjection.inject(this);
        position = getIntent().getIntExtra("position", -1);
        getIntent().getLongExtra("album", -1);
        observeViewModel();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Show bars upon entering the activity
        playEntranceAnimation();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 1000);
    }

    /**
     * Gets the view model through viewModelFactory, asks it to refresh, and observes its live list
     * for as long as this activity lives. Each non-null state replaces items. A missing start
     * position or an empty list closes the viewer. Otherwise, for position 2 of 10 items, the
     * title becomes "3 of 10" and the pager is rebuilt at page 2.
     */
    public final void observeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(BookmarkViewModel.class);
        viewModel.refresh();
        viewModel.getLiveItems()
                .observe(this, state -> {
                    if (state != null) {
                        items = state.items;

                        if (position == -1 || items.isEmpty()) {
                            finish();
                        } else {
                            updateActionBarTitle(true, (position + 1) + " of " + items.size());
                            setupPager(position);
                            // One entry per item is appended with the current rotation value, so
                            // rotateImage can index rotations by page number.
                            for (int i = 0; i < items.size(); i++) {
                                rotations.add(rotation);
                            }
                        }
                    }
                });
    }


    /**
     * Slides the toolbar in from the top and the bottom bar in from the bottom, and makes both
     * visible.
     */
    public final void playEntranceAnimation() {

        Animation bottomSlideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        Animation topSlideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
        mToolbar.startAnimation(topSlideInAnim);
        bottomLayout.startAnimation(bottomSlideInAnim);
        mToolbar.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 3000);
    }


    /**
     * Builds a new adapter over items each time it is called and jumps to the given page without a
     * scroll animation.
     */
    public final void setupPager(int position) {
        if (items != null) {
            pagerAdapter = new ImagePagerAdapter(this, items);
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setCurrentItem(position, false);
            // With the limit equal to the item count, the pager keeps every page it has created
            // instead of destroying far-off ones.
            mViewPager.setOffscreenPageLimit(items.size());
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // position is zero-based, so the first of 5 pages shows "1 of 5".
                    updateActionBarTitle(true, (position + 1) + " of " + getItems().size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private List<MediaItem> getItems() {
        return items;
    }


    /**
     * Reads the stored angle of the page in view, animates the view from that angle to 90 degrees
     * further over 500 ms around its centre, and stores the new angle. The modulo keeps the start
     * angle in 0..359: a stored 360 starts at 0 and is saved back as 90.
     */
    public void rotateImage(ImageView view) {
        rotation = rotations.get(mViewPager.getCurrentItem());
        rotation = rotation % 360;
        // The pivot values are absolute pixels in the view, so half the width and height place it
        // at the centre.
        final RotateAnimation rotateAnim = new RotateAnimation(rotation, rotation + 90, view.getWidth() / 2, view.getHeight() / 2);
        rotateAnim.setDuration(500);
        // FillAfter keeps the view drawn at the end angle; without it the image would snap back
        // when the animation ends.
        rotateAnim.setFillAfter(true);
        view.startAnimation(rotateAnim);
        rotation += 90;
        rotations.set(mViewPager.getCurrentItem(), rotation);
    }

    /**
     * Reaches the activity only through activityRef, and reads items straight from the list object
     * the activity passed in.
     */
    public static class ImagePagerAdapter extends PagerAdapter {
        public List<MediaItem> items;
        public LayoutInflater inflater;
        public WeakReference<ImageViewerActivity> activityRef;

        /**
         * An inner class, so it can call the adapter's getItem and read its activityRef.
         */
        public class ViewHolder implements View.OnClickListener {

            @BindView(R.id.image_view)
            public ImageView imageView;

            @BindView(R.id.play_layout)
            public LinearLayout playLayout;

            @BindView(R.id.img_play)
            public ImageView playVideoView;

            public ViewHolder(View view) {
                // The bound fields are null until this call, so it has to run before the listeners
                // are set.
                ButterKnife.bind(this, view);
                imageView.setOnClickListener(this);
                playVideoView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.image_view:
                        break;
                    case R.id.img_play:
                        // The tapped play button always belongs to the page on screen, so the
                        // current pager item gives the id sent under the "imageItem" extra.
                        ImageViewerActivity act = activityRef.get();
                        Intent intent = new Intent(activityRef.get(), PlayerActivity.class);
                        act.startActivity(intent.putExtra("imageItem", getItem(activityRef.get().mViewPager.getCurrentItem()).id));
                        break;
                }
            }
        }

        public ImagePagerAdapter(ImageViewerActivity activity, List<MediaItem> items) {

            this.activityRef = new WeakReference<>(activity);
            this.items = items;
            inflater = LayoutInflater.from(activityRef.get());
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // The page is inflated without attaching it, and is added to the container by hand
            // further down.
            View imageLayout = inflater.inflate(R.layout.vault_item_image_activity_pager, view, false);
            final ViewHolder holder = new ViewHolder(imageLayout);
            // For example, the fourth page is tagged "myView3", which is the tag the rotate button
            // looks for.
            imageLayout.setTag("myView" + position);
            MediaItem item = getItem(position);
            // The play overlay shows only when the item's name is recognised as a video.
            holder.playLayout.setVisibility(MediaUtils.isVideo(item.name) ? View.VISIBLE : View.GONE);
            try {
                // Images and videos get a thumbnail load, each with its own placeholder. Any other
                // name only gets the audio drawable. If loading throws, the page is still added,
                // just without the image.
                if (MediaUtils.isImage(item.name))
                    ThumbnailLoader.load(item, R.drawable.ic_placeholder, holder.imageView);
                else if (MediaUtils.isVideo(item.name)) {
                    ThumbnailLoader.load(item, R.drawable.ic_item_video_thumb, holder.imageView);
                } else {
                    ThumbnailLoader.loadResource(R.drawable.ic_item_audio_thumb, holder.imageView);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so comparing identity is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast expects the page layout's root to be a FrameLayout; any other root type
            // would throw here.
            container.removeView((FrameLayout) object);
        }

        public final MediaItem getItem(int position) {
            return items.get(position);
        }
    }

}
