/*
 * Shows a list of download items, each paired with an Observable of updates for that item.
 * setDownloads replaces the list and cancels every running subscription. onBindViewHolder then
 * hands each row its pair, the shared CompositeSubscription, the image target factory and the
 * action listener. Each holder subscribes to its stream on the main thread and switches from a
 * progress animation to a downloaded state showing size and expiry. onStop cancels all
 * subscriptions, and a row subscribes again only when it is rebound.
 */
package com.veltavo.fusionr.kids.prototype.views.content_adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;
import com.veltavo.fusionr.kids.prototype.downloads.DowloadTextUtils;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadItem;
import com.veltavo.fusionr.kids.prototype.downloads.IDownloadsItemUiActions;
import com.veltavo.fusionr.kids.prototype.glide.ImageViewTargetFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

@ActivityScope
public class DownloadsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Each entry pairs the item snapshot, used for the image, title, avatar and click callbacks,
     * with the stream whose emissions drive that row's progress and done state.
     */
    private final List<Pair<DownloadItem, Observable<DownloadItem>>> downloadsList = new ArrayList<>();
    /**
     * Holds every subscription made in bindItem. A holder drops its own one when rebound, and
     * it is cleared as a whole in setDownloads and onStop.
     */
    private final CompositeSubscription downloadsSubs = new CompositeSubscription();
    private final ImageViewTargetFactory<Bitmap> targetFactory;

    /**
     * Read at bind time and captured by the row's click lambdas, so a new listener only reaches
     * rows bound after it is set.
     */
    private IDownloadsItemUiActions downloadsItemActionListener;

    @Inject
    DownloadsItemAdapter(ImageViewTargetFactory<Bitmap> targetFactory) {
        this.targetFactory = targetFactory;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View downloadItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_content_downloads, parent, false);

        return new DownloadedGameContentViewHolder(downloadItemView);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates DownloadedGameContentViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DownloadedGameContentViewHolder) holder)
                .bindItem(downloadsItemActionListener,
                        downloadsList.get(position),
                        downloadsSubs, targetFactory);
    }

    @Override
    public int getItemCount() {
        return downloadsList.size();
    }

    public void setDownloads(List<Pair<DownloadItem, Observable<DownloadItem>>> downloads) {

        downloadsList.clear();
        // Cancelling before the new items are added stops old streams from updating rows that are
        // about to be rebound to other items; clear, unlike unsubscribe, leaves the composite
        // usable for later adds.
        downloadsSubs.clear();

        downloadsList.addAll(downloads);

        notifyDataSetChanged();

    }

    public void onStop() {
        // After this no row gets updates until it is bound again, for example after
        // notifyDataSetChanged.
        downloadsSubs.clear();
    }

    public void setDownloadsItemActionListener(IDownloadsItemUiActions downloadsItemActionListener) {
        this.downloadsItemActionListener = downloadsItemActionListener;
    }

    static class DownloadedGameContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar_panel) View avatarParent;
        @BindView(R.id.avatar_thumbnail) ImageView avatarThumbnail;
        @BindView(R.id.image) ImageView gameImage;
        @BindView(R.id.download_size) TextView downloadSize;
        @BindView(R.id.download_life_delete_timer) LottieAnimationView downloadLifeDeleteTimer;
        @BindView(R.id.item_downloading) View downloadingOverlay;
        @BindView(R.id.downloading_status) LottieAnimationView downloadingStatus;
        @Nullable @BindView(R.id.name) TextView itemTitle;
        /**
         * The subscription made by the last bind, kept so a rebind can remove it from the shared
         * composite, which also unsubscribes it.
         */
        private Subscription itemSub;

        DownloadedGameContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(final IDownloadsItemUiActions actions,
                             final Pair<DownloadItem, Observable<DownloadItem>> item,
                             final CompositeSubscription downloadsSubs,
                             final ImageViewTargetFactory<Bitmap> targetFactory) {

            // Holders are reused, so every bind resets to the downloading look, with size hidden
            // and overlay shown, even if the row last showed a finished item.
            downloadSize.setVisibility(View.GONE);
            downloadingOverlay.setVisibility(View.VISIBLE);

            Glide.with(gameImage.getContext())
                    .load(item.first.getGameIconPath())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_1_x_1)
                    .animate(R.anim.fade_in)
                    .into(targetFactory.create(gameImage));

            // Without this, a reused holder would keep receiving the previous item's updates and
            // the composite would grow with each rebind.
            if (itemSub != null) {
                downloadsSubs.remove(itemSub);
            }
            // onBackpressureBuffer keeps emissions that arrive faster than the main thread handles
            // them instead of failing the stream.
            itemSub = item.second
                    .onBackpressureBuffer()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(downloadItem -> {
                        // The progress animation starts at 0.3 and uses the remaining 0.7 for the
                        // percent, so a percent of 0.5 gives 0.3 + 0.35 = 0.65.
                        if (downloadItem.downloadDone()) {
                            downloadingOverlay.setVisibility(View.GONE);
                            showDownloadedState(downloadItem);
                        } else
                            downloadingStatus.setProgress(0.3f + 0.7f * downloadItem.getPercent());
                    });
            downloadsSubs.add(itemSub);

            // Each lambda captures this bind's item.first and actions, so a reused holder reports
            // the item it now shows.
            itemView.setOnClickListener((v) -> actions.openItemClicked(item.first));
            downloadLifeDeleteTimer.setOnClickListener((v) -> actions.deleteDownloadClicked(item.first));
            downloadingStatus.setOnClickListener((v) -> actions.deleteDownloadingClicked(item.first));

            if (itemTitle != null) {
                itemTitle.setText(item.first.getTitle());
            }

            // An id of zero or less means no avatar, and the panel is hidden explicitly because a
            // reused row may still show an earlier avatar.
            if(item.first.getAvatarDrawableId() > 0){
                avatarParent.setVisibility(View.VISIBLE);
                avatarThumbnail.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(),
                        item.first.getAvatarDrawableId()));
            }
            else{
                avatarParent.setVisibility(View.GONE);
            }
        }

        /**
         * Called only from the subscription once the item reports done, so the size text and the
         * expiry timer are filled in only after the download finishes.
         */
        private void showDownloadedState(DownloadItem downloadItem) {
            downloadSize.setVisibility(View.VISIBLE);
            downloadSize.setText(DowloadTextUtils.getDownloadSizeDiplayTextSpan(downloadItem.getDownloadsDisplayInMb()));

            downloadLifeDeleteTimer.setProgress(downloadItem.getExpiryPercent());
        }
    }
}
