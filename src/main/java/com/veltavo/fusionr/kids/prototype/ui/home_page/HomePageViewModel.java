/*
 * Reloads home-screen configuration and reports home-screen views to tracking. observeConfigs
 * joins network connectivity with manual refresh requests and loads configs when a five-minute
 * time gate allows. requestRefresh feeds that stream, and shouldRefresh keeps the timestamp that
 * the gate depends on.
 */
package com.veltavo.fusionr.kids.prototype.ui.home_page;

import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.utils.NetworkInfoService;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

public class HomePageViewModel {

    private final ConfigurationService configService;
    private final NetworkInfoService networkInfo;
    private final TrackingService trackingService;

    /**
     * A hot subject, so a requestRefresh made before anyone subscribes to observeConfigs is lost.
     */
    private final PublishSubject<Void> refreshTrigger = PublishSubject.create();
    private long lastRefreshTime =0;

    @Inject
    public HomePageViewModel(ConfigurationService configurationService,
                             NetworkInfoService networkInfoService,
                             TrackingService trackingService) {
        this.configService = configurationService;
        this.networkInfo = networkInfoService;
        this.trackingService = trackingService;
    }

    public void showHomeScreen(){
        trackingService.showHomeScreen();
    }

    public Observable<Boolean> observeConfigs() {
        // Emits only after both a connected=true value and a refresh request have arrived. A later
        // reconnect re-emits the last request. switchMap drops a load that is still running when a
        // newer one starts.
        return Observable.combineLatest(networkInfo.connected()
                        .filter(b -> b),
                refreshTrigger,
                (b,v) -> v)
                .filter(v -> shouldRefresh(v))
                .switchMap(v -> configService.loadConfigs());
    }

    private Boolean shouldRefresh(Void v) {
        long currentTimeForRefresh = System.currentTimeMillis();
        long timeToCalculate =   5 * 60 * 1000; // 5 min
        // Example: the first call sees 0 and returns false. A call six minutes later passes, while
        // one two minutes later does not. Either way, the stamp moves to now.
        boolean shouldRefresh = (lastRefreshTime > 0 && lastRefreshTime + timeToCalculate < currentTimeForRefresh);
        lastRefreshTime = currentTimeForRefresh;
        return shouldRefresh;
    }

    public void requestRefresh() {
        refreshTrigger.onNext(null);
    }
}
