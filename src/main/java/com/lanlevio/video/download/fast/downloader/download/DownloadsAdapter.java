/*
 * Feeds a RecyclerView with a list of downloads, optionally interleaved with one native ad, and
 * turns each row's download status into text, colours, icons and button visibility. setDownloads
 * and setNativeAd store their input and call updateItems. updateItems rebuilds `items`, the list
 * the RecyclerView actually reads through getItemCount, getItemViewType and onBindViewHolder.
 * Positions therefore index `items`, ad slots included, and the row click handlers pass those same
 * positions to OnItemActionListener. Download rows keep the bound download id in the title view's
 * tag, so rebinding the same download skips reloading its icon; onViewRecycled clears that tag.
 */
package com.lanlevio.video.download.fast.downloader.download;

import android.content.Context;
import android.graphics.Color;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.video.download.fast.downloader.AppConfig;
import com.lanlevio.video.download.fast.downloader.DownloadApp;
import com.lanlevio.video.download.fast.downloader.database.entity.Download;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.rm3l.maoni.R;

import com.lanlevio.video.download.fast.downloader.GlideApp;
import com.lanlevio.video.download.fast.downloader.GlideOptions;
import timber.log.Timber;

public class DownloadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public String TAG = DownloadsAdapter.class.getSimpleName();

    /**
     * Used for Glide loads and for the status strings in onBindViewHolder.
     */
    public Context context;

    /**
     * Receives row clicks; may be null, which every click handler checks before calling it.
     */
    public OnItemActionListener listener;

    /**
     * Source list from setDownloads; the reference is stored as given, not copied.
     */
    public List<Download> downloads;
    /**
     * What the RecyclerView shows: the downloads, plus the ad at its slots when nativeAd is set.
     * Only updateItems replaces or edits it.
     */
    public List<Object> items;
    public LayoutInflater inflater;
    /**
     * Null means no ad slots are shown.
     */
    public UnifiedNativeAd nativeAd;


    /**
     * Both lists start empty, so the view shows no rows until setDownloads is called.
     */
    public DownloadsAdapter(Context context, OnItemActionListener listener) {
        this.context = context;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;

        this.downloads = new ArrayList<>();

    }

    /**
     * Passing null removes the ad slots. A new ad that is not equal to one already in `items`
     * causes a full rebuild rather than an in-place swap.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
        Timber.tag(TAG).d("setNativeAd: called");
        updateItems(true);
    }

    /**
     * With no ad, the list becomes a plain copy of `downloads`. With an ad not yet in the list, or
     * with new downloads (`replace` false), the interleaved list is rebuilt. With the ad already
     * present (by equals) and `replace` true, each ad slot is swapped in place and notified on its
     * own, so the rows around it do not rebind.
     */
    public final void updateItems(boolean replace) {
        if (nativeAd != null) {
            if (items.contains(nativeAd) && replace) {
                for (int all = 0; all < items.size(); all++) {
                    Object item = items.get(all);
                    if (item instanceof UnifiedNativeAd) {
                        // Every ad slot gets the same ad object.
                        items.set(all, nativeAd);
                        notifyItemChanged(all);
                    }
                }
            } else {
                List<Object> newItems = new ArrayList<>();
                // Example with 10 downloads: the result has 12 items, in the order ad, d0 to d5,
                // ad, d6 to d9. The first ad goes before d0 because the list is empty. The second
                // goes before d6 because the list then holds 7 items. With no downloads the list
                // stays empty and no ad is shown.
                for (int all = 0; all < downloads.size(); all++) {
                    // The ad goes first and again whenever the list size reaches a multiple of seven
                    if (all == 0 || newItems.size() % 7 == 0) {
                        if (nativeAd != null) {
                            newItems.add(nativeAd);
                        }
                    }
                    newItems.add(downloads.get(all));
                }
                // The old list is replaced, not edited, so notifyDataSetChanged then rebinds every
                // visible row.
                items = newItems;
                notifyDataSetChanged();
            }
        } else {
            // A copy, so later changes to `downloads` only appear after the next update.
            items = new ArrayList<>(downloads);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Clearing the tag forces the next bind of this holder down the full path that sets title
        // and icon, since a recycled holder may receive a different download.
        if (holder instanceof DownloadViewHolder) {
            ((DownloadViewHolder) holder).titleView.setTag(null);
        }
    }

    public Object getItem(int position) {
        // Returns null past the end; getItemViewType treats that as a non-download row.
        return (items.size() > position) ? items.get(position) : null;
    }

    public void setDownloads(List<Download> downloads) {
        this.downloads = downloads;
        updateItems(false);
    }

    @Override
    public long getItemId(int position) {
        // Download rows use their own id; ad rows fall back to their position, so an ad's id
        // changes when it moves.
        return (items.get(position) instanceof Download) ?
                ((Download) items.get(position)).id : position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 4 for downloads and type 2 for anything else, including the ad and out-of-range
        // positions.
        if (getItem(position) instanceof Download) {
            return 4;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 2 gets the download row layout and holder.
        if (viewType != 2) {
            View itemView = inflater.inflate(2131492958, parent, false);
            return new DownloadViewHolder(itemView);
        }

        // Inflated with the parent's context rather than the adapter's stored inflater.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(2131493070, parent, false);
        return new NativeViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NativeViewHolder) {

            // Holders of this type come from type 2 rows. A null item, from a position past the
            // end, leaves the row as it was.
            UnifiedNativeAd nativeAds = (UnifiedNativeAd) getItem(position);
            if (nativeAds == null) {
                return;
            }

            NativeViewHolder holders = (NativeViewHolder) holder;

            // Bind the headline, body, call to action, icon, star rating and advertiser views
            holders.adView.setHeadlineView(holders.adHeadline);
            holders.adView.setBodyView(holders.adBody);
            holders.adView.setCallToActionView(holders.adCallToAction);
            holders.adView.setIconView(holders.adAppIcon);
            holders.adView.setStarRatingView(holders.adStars);
            holders.adView.setAdvertiserView(holders.adAdvertiser);

            ((TextView) holders.adView.getHeadlineView()).setText(nativeAds.getHeadline());
            // A missing body, call to action, star rating or advertiser is made INVISIBLE, so it
            // keeps its space. A missing icon is made GONE, so its space collapses. Each present
            // asset is set VISIBLE again because the same holder may have hidden it for an earlier
            // ad.
            if (nativeAds.getBody() == null) {
                holders.adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                holders.adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) holders.adView.getBodyView()).setText(nativeAds.getBody());
            }

            if (nativeAds.getCallToAction() == null) {
                holders.adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                holders.adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) holders.adView.getCallToActionView()).setText(nativeAds.getCallToAction());
            }

            if (nativeAds.getIcon() == null) {
                holders.adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) holders.adView.getIconView()).setImageDrawable(nativeAds.getIcon()
                        .getDrawable());
                holders.adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAds.getStarRating() == null) {
                holders.adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) holders.adView.getStarRatingView())
                        .setRating(nativeAds.getStarRating().floatValue());
                holders.adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAds.getAdvertiser() == null) {
                holders.adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) holders.adView.getAdvertiserView()).setText(nativeAds.getAdvertiser());
                holders.adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Called after every asset view is registered and filled, so the ad view receives the
            // ad with its views already in place.
            holders.adView.setNativeAd(nativeAds);

            // Callbacks are attached only to ads with video content; the end callback just defers
            // to the default behaviour.
            VideoController vc = nativeAds.getVideoController();
            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
            }


        } else {
            // Rows with a DownloadViewHolder are expected to hold a Download at this position.
            Download download = (Download) items.get(position);
            DownloadViewHolder viewHolder = (DownloadViewHolder) holder;

            if (position != RecyclerView.NO_POSITION) {
                int iconResId;
                String uri = null;
                // The tag holds the id of the download last bound to this holder. When it matches,
                // title and icon are left alone, so a repeated update of the same row does not
                // reload images. Only the status part below runs in that case.
                if (viewHolder.titleView.getTag() != null) {

                    // Title and icon are redrawn for a different download. Unlike the untagged
                    // branch, the video thumbnail below does not depend on the download's status.
                    if (!viewHolder.titleView.getTag().equals(download.id)) {

                        viewHolder.titleView.setText(download.fileName);
                        // Each data type maps to one drawable, and iconResId keeps it as the
                        // placeholder for a later thumbnail load. Images are loaded from filePath
                        // with Glide, showing the image type icon until the load finishes.
                        if (download.dataType != null) {
                            if (download.dataType.equals("DATA_AUDIO")) {
                                iconResId = 2131230895;
                                viewHolder.iconView.setImageResource(2131230895);
                            } else if (download.dataType.equals("DATA_APK")) {
                                iconResId = 2131230882;
                                viewHolder.iconView.setImageResource(2131230882);
                            } else if (download.dataType.equals("DATA_ZIP")) {
                                iconResId = 2131230889;
                                viewHolder.iconView.setImageResource(2131230889);
                            } else if (download.dataType.equals("DATA_DOC")) {
                                iconResId = 2131230926;
                                viewHolder.iconView.setImageResource(2131230926);
                            } else if (download.dataType.equals("DATA_VIDEO")) {
                                iconResId = 2131230997;
                                viewHolder.iconView.setImageResource(2131230997);
                            } else if (download.dataType.equals("DATA_IMAGE")) {
                                iconResId = 2131230936;
                                GlideApp.with(viewHolder.iconView).load(download.filePath).apply(GlideOptions.defaultOptions()).placeholder(2131230936).into(viewHolder.iconView);
                            } else {
                                iconResId = 2131230917;
                                viewHolder.iconView.setImageResource(2131230917);
                            }
                        } else {
                            viewHolder.iconView.setImageResource(2131230917);
                            iconResId = 2131230917;
                        }

                        // A thumbnailUrl that is empty or shorter than 6 characters counts as
                        // absent, and the local file at filePath is loaded instead; otherwise the
                        // URL is loaded. thumbnail(0.1f) first shows a version at a tenth of the
                        // size, with the type icon as placeholder.
                        if (download.dataType != null && download.dataType.equals("DATA_VIDEO")) {
                            if (download.thumbnailUrl.isEmpty()) {
                                File feFile = new File(download.filePath);
                                GlideApp.with(context).load(feFile).thumbnail(0.1f).apply(GlideOptions.defaultOptions()).placeholder(iconResId).into(viewHolder.iconView);
                            } else {
                                if (download.thumbnailUrl.length() < 6) {
                                    File feFile = new File(download.filePath);
                                    GlideApp.with(context).load(feFile).thumbnail(0.1f).apply(GlideOptions.defaultOptions()).placeholder(iconResId).into(viewHolder.iconView);
                                } else {
                                    uri = download.thumbnailUrl;
                                    GlideApp.with(context).load(uri).thumbnail(0.1f).apply(GlideOptions.defaultOptions()).placeholder(iconResId).into(viewHolder.iconView);
                                }
                            }
                        }

                    }

                } else {

                    // First bind since this holder was created or recycled: record the download
                    // id, then set title and icon.
                    viewHolder.titleView.setTag(download.id);
                    viewHolder.titleView.setText(download.fileName);
                    if (download.dataType != null) {
                        if (download.dataType.equals("DATA_AUDIO")) {
                            iconResId = 2131230895;
                            viewHolder.iconView.setImageResource(2131230895);
                        } else if (download.dataType.equals("DATA_APK")) {
                            iconResId = 2131230882;
                            viewHolder.iconView.setImageResource(2131230882);
                        } else if (download.dataType.equals("DATA_ZIP")) {
                            iconResId = 2131230889;
                            viewHolder.iconView.setImageResource(2131230889);
                        } else if (download.dataType.equals("DATA_DOC")) {
                            iconResId = 2131230926;
                            viewHolder.iconView.setImageResource(2131230926);
                        } else if (download.dataType.equals("DATA_VIDEO")) {
                            iconResId = 2131230997;
                            viewHolder.iconView.setImageResource(2131230997);
                        } else if (download.dataType.equals("DATA_IMAGE")) {
                            iconResId = 2131230936;
                            GlideApp.with(viewHolder.iconView).load(download.filePath).apply(GlideOptions.defaultOptions()).placeholder(2131230936).into(viewHolder.iconView);
                        } else {
                            iconResId = 2131230917;
                            viewHolder.iconView.setImageResource(2131230917);
                        }
                    } else {
                        // With no data type, the default icon is loaded through Glide here, so it
                        // replaces any earlier Glide request into this view.
                        GlideApp.with(viewHolder.iconView).load(2131230917).into(viewHolder.iconView);
                        iconResId = 2131230917;
                    }

                    if (download.dataType != null && download.dataType.equals("DATA_VIDEO")) {
                        // Here the video thumbnail is loaded only for completed downloads; other
                        // video rows keep the plain video icon.
                        if (download.status != null && download.status.equals("STATUS_COMPLETED")) {
                            if (download.thumbnailUrl.isEmpty()) {
                                File feFile = new File(download.filePath);
                                GlideApp.with(context).load(feFile).thumbnail(0.1f).apply(GlideOptions.defaultOptions()).placeholder(iconResId).into(viewHolder.iconView);
                            } else {
                                if (download.thumbnailUrl.length() < 6) {
                                    File feFile = new File(download.filePath);
                                    GlideApp.with(context).load(feFile).thumbnail(0.1f).apply(GlideOptions.defaultOptions()).placeholder(iconResId).into(viewHolder.iconView);
                                } else {
                                    uri = download.thumbnailUrl;
                                    GlideApp.with(context).load(uri).thumbnail(0.1f).apply(GlideOptions.defaultOptions()).placeholder(iconResId).into(viewHolder.iconView);
                                }
                            }
                        }
                    }
                }
            }

            // Nothing below runs when status is null, so the row keeps its previous text, colour
            // and buttons.
            if (download.status != null) {
                if (download.status.equals("STATUS_COMPLETED")) {
                    // Example: a completed download with progress 100 and totalSize 100 shows
                    // "100% ". Any other total shows the percent followed by the total formatted
                    // as a file size.
                    if (download.totalSize == 100L) {
                        viewHolder.percentView.setText(download.progress + "% ");
                    } else {
                        viewHolder.percentView.setText(download.progress + "% " + Formatter.formatFileSize(DownloadApp.getAppContext(), download.totalSize));
                    }
                } else {
                    // Unfinished downloads show the percent, then the downloaded size and the
                    // total size joined by a slash. For example, progress 40 gives "40% " followed
                    // by the two formatted sizes.
                    viewHolder.percentView.setText(
                            download.progress + "% "
                                    + Formatter.formatFileSize(DownloadApp.getAppContext(), download.downloadedSize) + "/"
                                    + Formatter.formatFileSize(DownloadApp.getAppContext(), download.totalSize));
                }

                // Each known status sets colour, label and the three buttons together; an
                // unrecognised status changes none of them. The progress bar is shown or hidden
                // only in the completed and in-progress branches, so other states keep whatever an
                // earlier bind left.
                if (download.status.equals("STATUS_COMPLETED")) {
                    viewHolder.statusView.setTextColor(Color.parseColor("#00AD21"));
                    viewHolder.statusView.setText(context.getString(2131820680));
                    // Completed rows hide the progress bar and the save and options buttons,
                    // leaving only the remove button, with its own icon.
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.removeButton.setImageResource(2131230965);
                    viewHolder.removeButton.setVisibility(View.VISIBLE);
                    viewHolder.saveButton.setVisibility(View.GONE);
                    viewHolder.optionsButton.setVisibility(View.GONE);
                } else if (download.status.equals("STATUS_FAILED") || download.status.equals("DATA_STATUS_ERROR")) {

                    // Failed and error statuses share one red style and label.
                    viewHolder.statusView.setTextColor(Color.parseColor("#E50300"));
                    viewHolder.statusView.setText(context.getString(2131820682));
                    viewHolder.removeButton.setImageResource(R.drawable.ic_close);
                     viewHolder.saveButton.setImageResource(2131230972);
                    viewHolder.removeButton.setVisibility(View.VISIBLE);
                    viewHolder.saveButton.setVisibility(View.VISIBLE);
                    viewHolder.optionsButton.setVisibility(View.VISIBLE);
                    viewHolder.statusView.invalidate();
                } else if (download.status.equals("STATUS_IN_PROGRESS")) {

                    viewHolder.statusView.setTextColor(Color.parseColor("#3674F2"));
                    viewHolder.statusView.setText(context.getString(2131820684));
                    viewHolder.statusView.invalidate();
                    // A progress of -1 switches the bar to indeterminate. Any other value is cast
                    // to int and shown as determinate progress.
                    if (download.progress == -1L) {
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        viewHolder.progressBar.setIndeterminate(true);
                    } else {
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        viewHolder.progressBar.setIndeterminate(false);
                        viewHolder.progressBar.setProgress((int) download.progress);
                    }
                    viewHolder.removeButton.setImageResource(R.drawable.ic_close);
                     viewHolder.saveButton.setImageResource(2131230966);
                    viewHolder.removeButton.setVisibility(View.VISIBLE);
                    viewHolder.saveButton.setVisibility(View.VISIBLE);
                    viewHolder.optionsButton.setVisibility(View.VISIBLE);
                } else if (download.status.equals("STATUS_PAUSED")) {

                    viewHolder.statusView.setTextColor(Color.parseColor("#F57600"));
                    viewHolder.statusView.setText(context.getString(2131820683));
                    viewHolder.statusView.invalidate();
                    viewHolder.removeButton.setImageResource(R.drawable.ic_close);
                     viewHolder.saveButton.setImageResource(2131230918);
                    viewHolder.removeButton.setVisibility(View.VISIBLE);
                    viewHolder.saveButton.setVisibility(View.VISIBLE);
                    viewHolder.optionsButton.setVisibility(View.VISIBLE);

                } else if (download.status.equals("DATA_STATUS_CONNECTED")) {
                    viewHolder.statusView.setTextColor(Color.parseColor("#00AD21"));
                    viewHolder.statusView.setText(context.getString(2131820681));
                    viewHolder.statusView.invalidate();
                    viewHolder.removeButton.setImageResource(R.drawable.ic_close);
                     viewHolder.saveButton.setImageResource(2131230932);
                    viewHolder.removeButton.setVisibility(View.VISIBLE);
                    viewHolder.saveButton.setVisibility(View.VISIBLE);
                    viewHolder.optionsButton.setVisibility(View.VISIBLE);

                } else if (download.status.equals("DATA_STATUS_WARN")) {
                    viewHolder.statusView.setTextColor(Color.parseColor("#E50300"));
                    viewHolder.statusView.setText(context.getString(2131820687));
                    viewHolder.statusView.invalidate();
                    viewHolder.removeButton.setImageResource(R.drawable.ic_close);
                     viewHolder.saveButton.setImageResource(2131230932);
                    viewHolder.removeButton.setVisibility(View.VISIBLE);
                    viewHolder.saveButton.setVisibility(View.VISIBLE);
                    viewHolder.optionsButton.setVisibility(View.VISIBLE);

                } else if (download.status.equals("DATA_STATUS_RETRY")) {
                    viewHolder.statusView.setTextColor(Color.parseColor("#00AD21"));
                    viewHolder.statusView.setText(context.getString(2131820686));
                    viewHolder.statusView.invalidate();
                    viewHolder.removeButton.setImageResource(R.drawable.ic_close);
                     viewHolder.saveButton.setImageResource(2131230932);
                    viewHolder.removeButton.setVisibility(View.VISIBLE);
                    viewHolder.saveButton.setVisibility(View.VISIBLE);
                    viewHolder.optionsButton.setVisibility(View.VISIBLE);

                } else if (download.status.equals("STATUS_QUEUED")) {
                    // Queued and waiting use the same colour, label and buttons.
                    viewHolder.statusView.setTextColor(Color.parseColor("#F57600"));
                    viewHolder.statusView.invalidate();
                    viewHolder.statusView.setText(context.getString(2131820685));
                    viewHolder.removeButton.setImageResource(R.drawable.ic_close);
                     viewHolder.saveButton.setImageResource(2131230932);
                    viewHolder.removeButton.setVisibility(View.VISIBLE);
                    viewHolder.saveButton.setVisibility(View.VISIBLE);
                    viewHolder.optionsButton.setVisibility(View.VISIBLE);

                } else if (download.status.equals("DATA_STATUS_WAITING")) {
                    viewHolder.statusView.setTextColor(Color.parseColor("#F57600"));
                    viewHolder.statusView.invalidate();
                    viewHolder.statusView.setText(context.getString(2131820685));
                    viewHolder.removeButton.setImageResource(R.drawable.ic_close);
                     viewHolder.saveButton.setImageResource(2131230932);
                    viewHolder.removeButton.setVisibility(View.VISIBLE);
                    viewHolder.saveButton.setVisibility(View.VISIBLE);
                    viewHolder.optionsButton.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    /**
     * Ad row holder. ButterKnife.bind fills its fields through the binding class in this package,
     * using the ids in the annotations.
     */
    public class NativeViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131296333)
        public ImageView adAppIcon;
        @BindView(2131296338)
        public TextView adHeadline;
        @BindView(2131296332)
        public TextView adAdvertiser;
        @BindView(2131296334)
        public TextView adBody;
        @BindView(2131296341)
        public RatingBar adStars;
        @BindView(2131296335)
        public AppCompatTextView adCallToAction;
        @BindView(2131296367)
        public UnifiedNativeAdView adView;

        public NativeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Download row holder. It looks up its views once and sends every click to the listener with
     * the row's adapter position.
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemLayout;
        public TextView titleView;
        public TextView percentView;
        public TextView statusView;
        public ProgressBar progressBar;
        public ImageView iconView;
        public ImageView saveButton;
        public ImageView removeButton;
        public ImageView optionsButton;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(2131296780);
            titleView = itemView.findViewById(2131296571);
            percentView = itemView.findViewById(2131296473);
            statusView = itemView.findViewById(2131296485);
            progressBar = itemView.findViewById(2131296767);
            saveButton = itemView.findViewById(2131296730);
            removeButton = itemView.findViewById(2131296729);
            optionsButton = itemView.findViewById(2131296731);
            iconView = itemView.findViewById(2131296702);


            iconView.setClickable(true);
            saveButton.setClickable(true);
            removeButton.setClickable(true);
            optionsButton.setClickable(true);

            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Timber.tag(TAG).d("onClick: icon itemClicked");
                    // The position is read at click time rather than captured at bind time, so it
                    // follows moved rows, and NO_POSITION during a pending layout drops the click.
                    // It indexes `items`, ad slots included, so the listener must map it back to a
                    // download.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (listener != null)
                            listener.onIconClick(position);
                    }
                }
            });
            optionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Timber.tag(TAG).d("onClick: optionsView itemClicked");
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (listener != null) {
                            listener.onOptionsClick(position);
                        }
                    }
                }
            });


            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Timber.tag(TAG).d("onClick: remove itemClicked");
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (listener != null) {
                            listener.onRemoveClick(position);
                        }
                    }
                }
            });

            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Timber.tag(TAG).d("onClick: save itemClicked");
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (listener != null) {
                            listener.onSaveClick(position);
                        }
                    }
                }
            });


            // A long press on the icon calls onItemClick, the same callback as a tap on the row.
            // Returning true consumes the press, so no plain click follows it.
            iconView.setLongClickable(true);
            iconView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AppConfig.log("item long Clicked");
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (listener != null) {
                            listener.onItemClick(position);
                        }
                    }
                    return true;
                }
            });


            // Row taps and long presses both go to onItemClick; when the listener is missing, the
            // press is only logged.
            itemLayout.setClickable(true);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppConfig.log("itemClicked");
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (listener != null) {
                            listener.onItemClick(position);
                        } else {
                            AppConfig.log("itemClickLestener was null");
                        }
                    }
                }
            });
            itemLayout.setLongClickable(true);
            itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AppConfig.log("item long Clicked");
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (listener != null) {
                            listener.onItemClick(position);
                        } else {
                            AppConfig.log("itemLongClickLestener was null");
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Every callback receives a position in the adapter's `items` list, not an index into the
     * downloads list. With an ad shown, the two differ by the number of ad slots before the row.
     */
    public interface OnItemActionListener {

        void onSaveClick(int position);

        void onOptionsClick(int position);

        void onItemClick(int position);

        void onRemoveClick(int position);

        void onIconClick(int position);
    }
}
