/*
 * Keeps a single process-wide view of connectivity: ReactiveNetwork events are reduced to a
 * Boolean and pushed into a BehaviorSubject, so every subscriber receives the latest known state
 * at once and then each change. The singleton is created lazily from the first context passed to
 * getInstance.
 */
package com.veltavo.fusionr.kids.prototype.utils;

import android.content.Context;
import android.net.NetworkInfo;

import com.github.pwittchen.reactivenetwork.library.ConnectivityPredicate;
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class ReactiveNetworkInfoService implements NetworkInfoService {

  private final BehaviorSubject<Boolean> connectivityStatus;
  private static ReactiveNetworkInfoService sInstance;

  private ReactiveNetworkInfoService(
      Context context,
      Scheduler strategy,
      Scheduler scheduler
  ) {
    // A BehaviorSubject replays its last value, so late subscribers do not have to wait for the
    // next network change.
    connectivityStatus = BehaviorSubject.create();

    // The application context is used so the singleton does not retain the activity it was first
    // created from.
    ReactiveNetwork
        .observeNetworkConnectivity(context.getApplicationContext())
        .subscribeOn(strategy)
        .observeOn(scheduler)
        .filter(ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED, NetworkInfo.State.DISCONNECTED))
        .map(it -> it.getState() == NetworkInfo.State.CONNECTED)
        .distinctUntilChanged()
        .subscribe(connectivityStatus);

    connectivityStatus.subscribe(
        connected -> Timber.i("****** connected = %s", connected),
        error -> Timber.e(error, "****** connectivity stream failed"));
  }

  @Override
  public Observable<Boolean> connected() {
    return connectivityStatus;
  }

  public static Observable<Boolean> simpleConnected(Context context) {
    return getInstance(context).connected();
  }

  /**
   * Synchronized so that concurrent first calls create only one instance; a context passed on
   * later calls is ignored.
   */
  public static synchronized ReactiveNetworkInfoService getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new ReactiveNetworkInfoService(context, Schedulers.io(), AndroidSchedulers.mainThread());
    }

    return sInstance;
  }

}
