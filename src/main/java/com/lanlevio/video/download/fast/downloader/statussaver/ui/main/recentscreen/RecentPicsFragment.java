/*
 * Shows recent images in a two-column grid, reads them from an injected ImageRepository, and reads
 * them again each time the repository's update stream emits or the user swipes to refresh.
 * onCreateView must run before anything else: it injects dependencies, binds views, wires the
 * adapter listener and the refresh gesture, then loads. Tapping an item opens ImageSliderActivity
 * with the image and its transition name. A delete request goes through a confirm dialog, while a
 * direct delete click removes at once. A menu item launches one of two helper apps, or the store
 * page of the first one.
 */
package com.lanlevio.video.download.fast.downloader.statussaver.ui.main.recentscreen;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.lanlevio.video.download.fast.downloader.statussaver.data.model.ImageModel;
import com.lanlevio.video.download.fast.downloader.statussaver.ui.imageslider.ImageSliderActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import org.rm3l.maoni.R;

import unnamed.BaseFragment;
import unnamed.DialogUtils;
import unnamed.ImageRepository;
import unnamed.Injector;
import rx.functions.Action1;
import unnamed.OvershootItemAnimator;
import unnamed.PackageHelper;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import rx.Subscription;

/**
 * adapter and imageRepository are not assigned in this class, so Injector.inject must supply both
 * before onCreateView uses them.
 */
public class RecentPicsFragment extends BaseFragment {
  public ImageRepository imageRepository;

  public Subscription updates;
  
  public RecentImageListAdapter adapter;
  
  public GridLayoutManager layoutManager;
  
  @BindView(2131296557)
  public RecyclerView recyclerView;
  
  public View rootView;
  
  @BindView(2131296667)
  public TextView noRecentImagesMsgTextView;
  
  @BindView(2131296768)
  public ProgressBar progressBar;
  
  @BindView(2131296868)
  public SwipeRefreshLayout swipeRefreshLayout;
  
  /**
   * Static accessor that the confirm dialog's anonymous listener uses to reach the grid's layout
   * manager.
   */
  public static GridLayoutManager getLayoutManager(RecentPicsFragment fragment) {
    return fragment.layoutManager;
  }
  
  public static RecentPicsFragment newInstance() {
    Bundle bundle = new Bundle();
    RecentPicsFragment recentPicsFragment = new RecentPicsFragment();
    recentPicsFragment.setArguments(bundle);
    return recentPicsFragment;
  }
  
  /**
   * On confirm, the adapter first removes the item's on-screen view, found by its adapter position
   * in the grid. removeImage then updates the repository. Cancel only dismisses the dialog.
   */
  public void confirmDelete(final ImageModel imageModel, final int position) {
    String title = getString(2131821019);
    String message = getString(2131820848);
    DialogUtils.createConfirmDialog(getActivity(), title, message, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            RecentPicsFragment.this.adapter.removeItemView(RecentPicsFragment.getLayoutManager(RecentPicsFragment.this).findViewByPosition(position));
            RecentPicsFragment.this.removeImage(imageModel);
          }
        }, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        }).show();
  }
  
  public void onImageClicked(ImageModel imageModel, int position) {
    openImageSlider(position, imageModel);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeping the instance across configuration changes also keeps the repository, adapter and
    // update subscription.
    setRetainInstance(true);
    setHasOptionsMenu(true);
  }
  
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(2131558414, menu);
    // The icon is replaced only if the inflated menu actually contains that item.
    if (menu.findItem(2131296764) != null)
      menu.findItem(2131296764).setIcon(2131231000); 
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Injection comes first so adapter and imageRepository are set before setListener and
    // reloadImages use them.
    Injector.inject(this);
    this.rootView = inflater.inflate(2131492949, container, false);
    ButterKnife.bind(this, this.rootView);
    this.layoutManager = new GridLayoutManager(getActivity(), 2);
    this.recyclerView.setItemAnimator(new OvershootItemAnimator(new OvershootInterpolator(1.0F)));
    this.recyclerView.setLayoutManager(this.layoutManager);
    this.adapter.setListener(new RecentImageListAdapter.OnItemActionListener() {
          @Override
          public void onItemClicked(ImageModel imageModel, int position) {
            RecentPicsFragment.this.onImageClicked(imageModel, position);
          }
          
          @Override
          public void onDeleteClicked(ImageModel imageModel, int position) {
            RecentPicsFragment.this.deleteImage(imageModel);
          }
          
          @Override
          public void onDeleteRequested(ImageModel imageModel, int position) {
            RecentPicsFragment.this.requestDelete(imageModel, position);
          }
        });
    this.recyclerView.setAdapter(this.adapter);
    // The loading state hides the list and the empty message. reloadImages reads synchronously and
    // replaces that state with either the grid or the empty message.
    showLoading(true);
    reloadImages();
    this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            RecentPicsFragment.this.reloadImages();
            // The spinner can be cleared right away because reloadImages has already read and
            // shown the list.
            RecentPicsFragment.this.swipeRefreshLayout.setRefreshing(false);
          }
        });
    return this.rootView;
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Tries the primary app, then the secondary one, then the primary app's store page. The result
    // always comes from super, even when the item was handled here.
    if (item.getItemId() == 2131296764)
      if (PackageHelper.isPrimaryAppInstalled(DownloadApp.getAppContext().getPackageManager())) {
        new Intent();
        Intent intent = DownloadApp.getAppContext().getPackageManager().getLaunchIntentForPackage(PackageHelper.primaryPackage);
        DownloadApp.getAppContext().startActivity(intent);
      } else if (PackageHelper.isSecondaryAppInstalled(DownloadApp.getAppContext().getPackageManager())) {
        new Intent();
        Intent intent = DownloadApp.getAppContext().getPackageManager().getLaunchIntentForPackage(PackageHelper.secondaryPackage);
        DownloadApp.getAppContext().startActivity(intent);
      } else {
        // Neither app is installed: open its store page, falling back to the web store
        try {
          // If no app handles the market scheme this throws ActivityNotFoundException, and the
          // catch opens the same page in a browser instead.
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PackageHelper.primaryPackage)));
        } catch (ActivityNotFoundException activityNotFoundException) {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PackageHelper.primaryPackage)));
        } 
      }  
    return super.onOptionsItemSelected(item);
  }
  
  public void showFailureMessage() {
    showToast(getResources().getString(2131820720));
  }
  
  public void showSuccessMessage() {
    showToast(DownloadApp.getAppContext().getResources().getString(2131820721));
  }
  
  public void showEmptyState() {
    // showLoading(false) makes the grid visible, so the grid must be hidden after that call and
    // not before it.
    showLoading(false);
    this.noRecentImagesMsgTextView.setVisibility(View.VISIBLE);
    this.recyclerView.setVisibility(View.GONE);
  }
  
  public int getScreenHeight() {
    // Height of the display in pixels, used to offset the snackbar message. For example, 2000
    // gives a 500-pixel top margin.
    return (DownloadApp.getAppContext().getResources().getDisplayMetrics()).heightPixels;
  }
  
  @Override
  @JavascriptInterface
  public void showToast(String message) {
    // Builds a short snackbar on rootView and centers its text horizontally. It then replaces the
    // snackbar's layout params so that it sits centered, pushed down by a quarter of the screen
    // height.
    Snackbar snackbar = Snackbar.make(this.rootView, message, Snackbar.LENGTH_SHORT);
    snackbar.getView().setBackgroundResource(2131230833);
    View view = snackbar.getView();
    TextView textView = view.findViewById(R.id.snackbar_text);
    textView.setGravity(Gravity.CENTER_HORIZONTAL);
    textView.setTextColor(ContextCompat.getColor(DownloadApp.getAppContext(), 2131099904));
    CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
        CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER;
    // The top margin is a quarter of the screen height, already in pixels.
    params.setMargins(0, getScreenHeight() / 4, 0, 0);
    view.setLayoutParams(params);
    snackbar.show();
  }
  
  public void reloadImages() {
    // A non-empty list shows the grid. An empty one shows the "no recent images" message instead.
    List<ImageModel> list = this.imageRepository.getImages();
    if (!list.isEmpty()) {
      showImages(list);
    } else {
      showEmptyState();
    }
    // Each update triggers a re-read of the whole list; the emitted model itself is ignored. The
    // previous subscription is ended first, so one reload runs per update.
    if (this.updates != null) this.updates.unsubscribe();
    this.updates = this.imageRepository.getUpdates().subscribe(new Action1<ImageModel>() {
          @Override
          public void call(ImageModel imageModel) {
            List<ImageModel> list = RecentPicsFragment.this.imageRepository.getImages();
            if (!list.isEmpty()) {
              RecentPicsFragment.this.showImages(list);
            } else {
              RecentPicsFragment.this.showEmptyState();
            } 
          }
        });
  }
  
  /**
   * The grid is made visible, loading is turned off, the empty message is hidden, and then the
   * adapter receives the new list.
   */
  public void showImages(List<ImageModel> images) {
    this.recyclerView.setVisibility(View.VISIBLE);
    showLoading(false);
    this.noRecentImagesMsgTextView.setVisibility(View.GONE);
    this.adapter.setImages(images);
  }
  
  /**
   * Deletes without confirmation, shows the success message, and marks the model selected. The
   * reload then reads the list again and renews the update subscription.
   */
  public void deleteImage(ImageModel imageModel) {
    this.imageRepository.deleteImage(imageModel);
    showSuccessMessage();
    imageModel.setSelected(true);
    reloadImages();
  }
  
  public void openImageSlider(int position, ImageModel imageModel) {
    // The image view at this position must currently be laid out in the grid. Its transition name
    // goes to the slider so the shared image can be matched there.
    ImageView imageView = this.layoutManager.findViewByPosition(position).findViewById(2131296555);
    Intent intent = new Intent(getActivity(), ImageSliderActivity.class);
    Bundle bundle = new Bundle();
    // Type 0 and the parcelable model are what the slider receives in its extras.
    bundle.putInt("imageType", 0);
    bundle.putParcelable("imageData", imageModel);
    intent.putExtras(bundle);
    intent.putExtra("imageTransitionName", ViewCompat.getTransitionName(imageView));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }
  
  public void removeImage(ImageModel imageModel) {
    // The message and the reload happen only when the repository's removeImage returns true.
    // Otherwise the list on screen is left as it is.
    if (this.imageRepository.removeImage(imageModel)) {
      showFailureMessage();
      reloadImages();
    } 
  }
  
  public void requestDelete(ImageModel imageModel, int position) {
    confirmDelete(imageModel, position);
  }
  
  /**
   * Turning loading off never touches the empty message, so callers set its visibility themselves.
   */
  public void showLoading(boolean loading) {
    if (loading) {
      this.recyclerView.setVisibility(View.GONE);
      this.noRecentImagesMsgTextView.setVisibility(View.GONE);
      this.progressBar.setVisibility(View.VISIBLE);
    } else {
      this.progressBar.setVisibility(View.GONE);
      this.recyclerView.setVisibility(View.VISIBLE);
    } 
  }
}
