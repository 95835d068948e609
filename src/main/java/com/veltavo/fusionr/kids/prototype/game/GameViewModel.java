/*
 * Drives a game screen: it loads a game's link either from stored downloads or from the CMS,
 * reports tracking events, toggles the favourite flag and keeps a download button state that the
 * view observes. After setView, loadLink fills link, gameItem and isFavouriteCache from its
 * callbacks, and the click handlers then read them, so onDownloadButtonClicked does nothing until
 * a CMS load has set gameItem. Button state lives in a BehaviorSubject, so a new subscriber gets
 * the latest value at once, and a second subject hands out the current download's observable, or
 * NO_OBSERVABLE when none runs. Subscriptions sit in three composites: subscription is cleared in
 * onCloseView, sub and downloadSubscriptions in onDestroy.
 */
package com.veltavo.fusionr.kids.prototype.game;

import android.text.TextUtils;

import com.veltavo.fusionr.kids.prototype.downloads.DownloadItem;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadsViewModel;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Link;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;
import com.veltavo.fusionr.kids.prototype.services.CmsService;
import com.veltavo.fusionr.kids.prototype.services.FavouriteService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.utils.ContentMethods;
import com.veltavo.fusionr.kids.prototype.utils.NetworkInfoService;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class GameViewModel
{
    /**
     * Button states; Disabled is the start value and is also set when the network drops while
     * nothing is downloading or downloaded.
     */
    enum GameDownloadButtonStatus
    {
        Disabled,
        ReadyToDownload,
        Downloading,
        Downloaded
    }

    private Link link;

    private final CmsService cmsService;
    private final TrackingService trackingService;
    private final SonicUserService sonicUserService;
    private final FavouriteService favouriteService;
    private final NetworkInfoService networkInfoService;
    private final DownloadsViewModel downloadsViewModel;
    /**
     * Holds the connectivity watchers added in loadLink.
     */
    private final CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Holds the CMS link load and the favourite requests.
     */
    private final CompositeSubscription sub = new CompositeSubscription();
    /**
     * Starts as Disabled so observers get a value before any link loads; gameDownloading and
     * gameDownloaded read its current value.
     */
    private final BehaviorSubject<GameDownloadButtonStatus> downloadButtonStatusObservable = BehaviorSubject.create(GameDownloadButtonStatus.Disabled);
    /**
     * Has no start value, so subscribers see nothing until a download starts or a reset publishes
     * NO_OBSERVABLE.
     */
    private final BehaviorSubject<Observable<DownloadItem>> downloadStatusObservable = BehaviorSubject.create();
    /**
     * Holds subscriptions to the running download; cleared on delete, on destroy and whenever the
     * button returns to Disabled or ReadyToDownload.
     */
    private final CompositeSubscription downloadSubscriptions = new CompositeSubscription();
    private GameActivityView view;
    /**
     * Seeded from the CMS link and flipped before each favourite request completes.
     */
    private boolean isFavouriteCache;
    private CarouselItem gameItem;

    /**
     * On an error item the view is told and the button is reset through udpateDownloadButtonState,
     * which also drops this subscription; a finished item sets Downloaded directly on the subject;
     * any other item changes nothing.
     */
    private final Action1<? super DownloadItem> downloadItemObservable = downloadItem -> {
        if (downloadItem.getException() != null) {
            view.notifyError(downloadItem.getException());
            udpateDownloadButtonState(GameDownloadButtonStatus.ReadyToDownload);
        } else if (downloadItem.downloadDone()) {
            downloadButtonStatusObservable.onNext(GameDownloadButtonStatus.Downloaded);
        }
    };
    /**
     * Never emits or completes, so a view switched to it simply stops seeing progress.
     */
    public static final Observable<DownloadItem> NO_OBSERVABLE = Observable.never();


    @Inject
    public GameViewModel(CmsService cmsService, FavouriteService favouriteService, SonicUserService sonicUserService, TrackingService trackingService, NetworkInfoService networkInfoService, DownloadsViewModel downloadsViewModel)
    {
        this.cmsService = cmsService;
        this.trackingService = trackingService;
        this.sonicUserService = sonicUserService;
        this.favouriteService = favouriteService;
        this.networkInfoService = networkInfoService;
        this.downloadsViewModel = downloadsViewModel;
    }

    public void setView(GameActivityView view)
    {
        this.view = view;
    }

    public void start()
    {
        trackingService.showGameScreen();
    }

    private void trackPlay(final Link link)
    {
        trackingService.playGame(link);
    }

    /**
     * link is whatever the last load set, so it is null if no load has completed.
     */
    public void onCloseView()
    {
        trackingService.gameClosed(link);
        subscription.clear();
    }

    /**
     * Anonymous users get a login prompt and the flag is left alone.
     */
    public void onFavouriteClicked(String linkId)
    {
        if (sonicUserService.getCurrentUser().isAnonymous()) {
            view.promptFavLogin(linkId);
        } else {
            updateGameFavouriteStatus(linkId);
        }
    }

    public void updateGameFavouriteStatus(String linkId)
    {
        // The flag and the view flip at once, without waiting for the request. A failed request
        // flips them back in onFavouriteRequestFailed.
        if (isFavouriteCache) {
            // A successful request does nothing, since the flag was already flipped; only failure
            // is handled.
            sub.add(favouriteService.unFavouriteForLink(linkId).subscribe(Actions.empty(), this::onFavouriteRequestFailed));
        } else {
            sub.add(favouriteService.createFavouriteForLink(linkId).subscribe(Actions.empty(), this::onFavouriteRequestFailed));
        }
        isFavouriteCache = !isFavouriteCache;
        if (view != null) {
            view.setFavourite(isFavouriteCache);
        }
    }

    /**
     * Example: the flag is false, a tap sends a create request and sets it true; if that request
     * fails, this sets it back to false and shows the error.
     */
    private void onFavouriteRequestFailed(Throwable e)
    {
        isFavouriteCache = !isFavouriteCache;
        if (view != null) {
            view.setFavourite(isFavouriteCache);
            view.notifyError(e);
        }
    }

    public void onGameLoaded()
    {
        trackingService.gameLoaded(link);
    }

    /**
     * Used to lock the button state so connectivity changes don't override a running or finished
     * download.
     */
    public boolean gameDownloadingOrDownloaded()
    {
        return gameDownloading() || gameDownloaded();
    }

    public boolean gameDownloading()
    {
        return downloadButtonStatusObservable.getValue() == GameDownloadButtonStatus.Downloading;
    }

    public int getMaxDownloadsAllowed()
    {
        return downloadsViewModel.getMaxDownloadsSize();
    }

    private boolean gameDownloaded()
    {
        return downloadButtonStatusObservable.getValue() == GameDownloadButtonStatus.Downloaded;
    }

    public void loadLink(String linkId, boolean loadFromDownloads)
    {
        if (loadFromDownloads) {
            if (downloadsViewModel != null) {
                // Downloads are keyed by the item's type: a featured game is kept as 11, any other as 10.
                int type = downloadsViewModel.getDownload(11, linkId) != null ? 11 : 10;
                // This path sets neither gameItem nor isFavouriteCache, so the download button
                // ignores taps and a favourite tap starts from false.
                downloadSubscriptions.add(downloadsViewModel.loadGame(type, linkId).subscribe(file -> {
                    link = file.second.getLink();
                    trackPlay(link);
                    view.onLinkLoaded(file.second.getTitle(), file.first);
                }, e -> view.notifyError(e)));
            }
        } else {
            sub.add(cmsService.getLinkById(linkId)
                    .subscribe(l -> {
                        link = l;
                        isFavouriteCache = l.isFavorite();
                        trackPlay(link);
                        // Built from the link and the current user's packages;
                        // onDownloadButtonClicked needs it.
                        gameItem = ContentMethods.fromItem(link, sonicUserService.getCurrentUser().getPackages());
                        view.onLinkLoaded(gameItem);
                        // Items without a download URL get no button handling, so the button keeps
                        // its current value.
                        if (!TextUtils.isEmpty(gameItem.getDownloadUrl())) {
                            Observable<DownloadItem> download = downloadsViewModel.getDownload(gameItem.getType(), linkId);
                            // Example: an existing download gives Downloading here, and the item
                            // observer later moves it to Downloaded when the download reports
                            // done.
                            udpateDownloadButtonState(download != null ? GameDownloadButtonStatus.Downloading : GameDownloadButtonStatus.ReadyToDownload);
                            if (download != null) {
                                downloadStatusObservable.onNext(download);
                                downloadSubscriptions.add(download.subscribe(downloadItemObservable));
                            }

                            // Example: online and idle gives ReadyToDownload, offline and idle
                            // gives Disabled, and Downloading or Downloaded is left as is.
                            subscription.add(networkInfoService.connected().subscribe(connected -> {
                                if (gameDownloadingOrDownloaded()) {
                                    // Keep the current state while a download is running or finished.
                                } else if (connected) {
                                    udpateDownloadButtonState(GameDownloadButtonStatus.ReadyToDownload);
                                } else {
                                    udpateDownloadButtonState(GameDownloadButtonStatus.Disabled);
                                }
                            }));
                        }
                    }, e -> view.notifyError(e))
            );
        }
        // Added on both paths, so the view hears connectivity changes even when nothing was
        // loaded.
        subscription.add(networkInfoService.connected().subscribe(connected -> {
            if (view != null) {
                view.connectivityChanged(connected);
            }
        }));
    }

    public Link getLink()
    {
        return link;
    }

    public void onDestroy()
    {
        sub.clear();
        downloadSubscriptions.clear();
        view = null;
    }

    public Observable<GameDownloadButtonStatus> getDownloadButtonStatus()
    {
        return downloadButtonStatusObservable;
    }

    /**
     * A tap while downloading or downloaded deletes the download and resets the button; otherwise
     * anonymous users are asked to log in and others start a download.
     */
    public void onDownloadButtonClicked()
    {
        if (gameItem != null) {
            if (gameDownloadingOrDownloaded()) {
                downloadsViewModel.deleteDownload(gameItem);
                downloadSubscriptions.clear();
                udpateDownloadButtonState(GameDownloadButtonStatus.ReadyToDownload);
            } else if (sonicUserService.getCurrentUser().isAnonymous()) {
                view.promptDownloadLogin();
            } else {
                try {
                    // If this throws, the error is shown and neither subject changes, so the
                    // button keeps its previous state.
                    Observable<DownloadItem> observable = downloadsViewModel.downloadItem(gameItem, link);
                    downloadStatusObservable.onNext(observable);
                    downloadSubscriptions.add(observable.subscribe(downloadItemObservable));
                    udpateDownloadButtonState(GameDownloadButtonStatus.Downloading);
                } catch (DownloadItem.MaxDownloadsReachedException e) {
                    view.notifyError(e);
                }
            }
        }
    }

    public Observable<Observable<DownloadItem>> getDownloadStatus() {
        return downloadStatusObservable;
    }

    /**
     * Disabled and ReadyToDownload also publish NO_OBSERVABLE and drop download subscriptions;
     * Downloading and Downloaded only publish the status.
     */
    private void udpateDownloadButtonState(GameDownloadButtonStatus status)
    {
        downloadButtonStatusObservable.onNext(status);
        switch (status) {
            case Disabled:
            case ReadyToDownload:
                downloadStatusObservable.onNext(NO_OBSERVABLE);
                downloadSubscriptions.clear();
                break;
        }
    }
}
