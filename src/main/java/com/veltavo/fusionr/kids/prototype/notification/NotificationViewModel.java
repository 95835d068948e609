package com.veltavo.fusionr.kids.prototype.notification;

import android.content.SharedPreferences;
import android.support.annotation.UiThread;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.BaseItem;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Collection;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.CollectionItem;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Config;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.services.CmsService;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.UserService;
import com.veltavo.fusionr.kids.prototype.utils.ContentMethods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@Singleton
public class NotificationViewModel {
    private static final String NOTIFICATIONS_CHECKED = "NOTIFICATIONS_CHECKED";
    private static final String NOTIFICATIONS_HASH = "NOTIFICATIONS_HASH";
    private final Map<NotificationItem.NotificationType, List<NotificationItem>> notifications =
            new HashMap<>();
    private static final NotificationItem.NotificationType[] allNotificationTypes =
            {NotificationItem.NotificationType.All,
            NotificationItem.NotificationType.NewContent,
            NotificationItem.NotificationType.ExpiringSoon,
            NotificationItem.NotificationType.Info};
    private long lastCheckedTime;
    private boolean newNotifications;
    private long notificationsHash;
    private boolean fetchingData;

    private final BehaviorSubject<Boolean> newNotificationIndicator =  BehaviorSubject.create();

    private final BehaviorSubject<Map<NotificationItem.NotificationType, List<NotificationItem>>>
            notificationSubject = BehaviorSubject.create();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final ConfigurationService configurationService;
    private final CmsService cmsService;
    private final UserService userService;
    private final SharedPreferences sharedPreferences;

    @Inject
    public NotificationViewModel(final ConfigurationService configurationService,
                                 final CmsService cmsService,
                                 final UserService userService,
                                 final SharedPreferences sharedPreferences) {
        this.configurationService = configurationService;
        this.cmsService = cmsService;
        this.userService = userService;
        this.sharedPreferences = sharedPreferences;

        for(NotificationItem.NotificationType type : allNotificationTypes) {
            notifications.put(type, new ArrayList<NotificationItem>());
        }
        newNotifications = sharedPreferences.getBoolean(NOTIFICATIONS_CHECKED, false);
        notificationsHash = sharedPreferences.getLong(NOTIFICATIONS_HASH, 0);

    }

    @UiThread
    public void refresh(boolean force) {
        if (fetchingData) {
            return;
        }

        if (force || !cacheValid()) {
            subscriptions.clear();
            subscriptions.add(Single.fromCallable(() -> {
                newNotificationIndicator.onNext(false);
                fetchingData = true;
                subscriptions.add(userService
                        .currentUser()
                        .take(1)
                        .subscribe(this::pullNotifications)
                );
                return null;
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> notifyNotifications()));
        } else {
            notifyNotifications();
        }
    }

    public Observable<Map<NotificationItem.NotificationType, List<NotificationItem>>> notificationsObservable() {
        return notificationSubject;
    }

    public Observable<Boolean> newNotificationIndicator() {
        return newNotificationIndicator;
    }

    private void notifyNotifications() {
        notificationSubject.onNext(Collections.unmodifiableMap(notifications));
    }

    private void pullNotifications(final User user) {
        final Config config = configurationService.getConfig();
        final String notificationsFeedCollection = config.getConfig().getNotificationsFeedCollection();

        if (!StringUtils.isEmpty(notificationsFeedCollection)) {

            Observable<List<BaseItem>> observable = cmsService
                    .getNotificationCollection(notificationsFeedCollection)
                    .flatMap(Observable::from)
                    .map(CollectionItem::getItem)
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(postProcess())
                    .doOnError(throwable -> {
                        Timber.e(throwable);
                        fetchingData = false;
                        notifyNotifications();
                    });

            subscriptions.add(observable.subscribe(this::processItems, Timber::e));

        } else {
            Timber.e("notificationFeedCollectionName is invalid");
            Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> postProcess().call());
        }
    }

    private Action0 postProcess() {
        return () -> {
            sortNotifications();
            updateLastCheckedTime();
            updateDataHash();
            fetchingData = false;
        };
    }

    private void processItems(final List<BaseItem> items) {
        clearNotificationLists();

        final List<NotificationItem> allNotifications = notifications.get(NotificationItem.NotificationType.All);

        for(final BaseItem item : items) {

            if (item instanceof Collection) {
                Collection collection =  (Collection) item;

                allNotifications.addAll(ContentMethods.from(collection));
            }
            else {
                Timber.e("Unsupported notification item found " +item);
            }
        }
    }

    private void sortNotifications() {
        final List<NotificationItem> notificationItems = notifications.get(NotificationItem.NotificationType.All);

        Observable.from(notificationItems).subscribe(notificationItem -> {
            notifications.get(notificationItem.notificationType).add(notificationItem);
        });

        Observable.from(NotificationItem.NotificationType.values()).subscribe(notificationType -> {
            Collections.sort(notifications.get(notificationType));
        });
    }

    private void clearNotificationLists() {
        for (List<NotificationItem> list : notifications.values()) {
            list.clear();
        }
    }

    private void updateDataHash() {
        long newHash = getHashNotificationHash();
        if (notificationsHash != newHash) {
            sharedPreferences.edit().putLong(NOTIFICATIONS_HASH, newHash).apply();
            notificationsHash = newHash;
            updateNewNotificationStatus(notifications.get(NotificationItem.NotificationType.All).size() > 0);
        }

        newNotificationIndicator.onNext(newNotifications);
        notifyNotifications();
    }

    private long getHashNotificationHash() {
        long hash = 0;
        for(Map.Entry<NotificationItem.NotificationType, List<NotificationItem>> entry : notifications.entrySet()) {
            hash += entry.getKey().ordinal() + entry.getValue().hashCode();
        }
        return hash;
    }

    private void updateLastCheckedTime() {
        Date date = new Date();
        lastCheckedTime = date.getTime();
    }

    private boolean cacheValid() {
        final Config config = configurationService.getConfig();
        if (config != null) {
            final long cacheValidity = config.getConfig().getNotificationPullIntervalMinutes() * 60 * 1000L;
            return lastCheckedTime != 0 && (lastCheckedTime + cacheValidity) >= new Date().getTime();
        }
        return false;
    }

    public void notificationsRead() {
        updateNewNotificationStatus(false);
    }

    private void updateNewNotificationStatus(boolean newNotificationStatus) {
        newNotifications = newNotificationStatus;
        sharedPreferences.edit().putBoolean(NOTIFICATIONS_CHECKED, newNotifications).commit();
        newNotificationIndicator.onNext(newNotifications);
    }

    User getUser() {
        return userService.getCurrentUser();
    }
}
