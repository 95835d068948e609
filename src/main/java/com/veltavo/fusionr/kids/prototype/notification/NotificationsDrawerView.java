/*
 * Drives the notifications drawer. The view model's observable pushes in notification items
 * grouped by type, and one of four filter tabs (all, new content, expiring soon, info) picks which
 * group the RecyclerView shows. bind() must run first, because it wires the adapter, the
 * observable subscription, the tab click listeners and swipe-to-refresh; unbind() drops the
 * observable subscription. The shared state is the notifications map and currentFilter. Both
 * filter changes and new emissions go through refreshNotificationsView, which shows either the
 * list or the empty placeholder.
 */
package com.veltavo.fusionr.kids.prototype.notification;

import android.content.res.Resources;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.navigation_drawer.NavigationDrawerView;
import com.veltavo.fusionr.kids.prototype.utils.AndroidUtils;
import com.veltavo.fusionr.kids.prototype.views.TopBarActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class NotificationsDrawerView extends NavigationDrawerView {
    @BindView(R.id.close_notification_menu)
    View close;
    @BindView(R.id.notification_filter_all_host)
    View notificationFilterAllHost;
    @BindView(R.id.notification_filter_all)
    TextView notificationFilterAll;
    @BindView(R.id.notification_filter_all_highlight)
    View notificationFilterAllHightlight;
    @BindView(R.id.notification_filter_new_host)
    View notificationFilterNewHost;
    @BindView(R.id.notification_filter_new)
    ImageView notificationFilterNew;
    @BindView(R.id.notification_filter_new_highlight)
    View notificationFilterNewHightlight;
    @BindView(R.id.notification_filter_expiring_host)
    View notificationFilterExpiringHost;
    @BindView(R.id.notification_filter_expiring)
    ImageView notificationFilterExpiring;
    @BindView(R.id.notification_filter_expiring_highlight)
    View notificationFilterExpiringHightlight;
    @BindView(R.id.notification_filter_info_host)
    View notificationFilterInfoHost;
    @BindView(R.id.notification_filter_info)
    ImageView notificationFilterInfo;
    @BindView(R.id.notification_filter_info_highlight)
    View notificationFilterInfoHightlight;
    /**
     * When a tab is selected, its highlight strip takes that tab's colour; colorTransparent resets
     * the strips of the other three.
     */
    @BindColor(R.color.marigold)
    int allFilterColor;
    @BindColor(R.color.transparent)
    int colorTransparent;
    @BindColor(R.color.bright_yellow)
    int newFilterColor;
    @BindColor(R.color.warm_pink)
    int expiringFilterColor;
    @BindColor(R.color.dark_sky_blue)
    int infoFilterColor;
    @BindView(R.id.notifications_list)
    RecyclerView recyclerView;
    @BindView(R.id.notifications_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_notifications)
    View noNotifications;

    private final NotificationViewModel viewModel;
    private final View.OnClickListener filterClickedListener;
    private final NotificationClickListener notificationsClickListener;

    @Inject
    NotificationsViewAdapter notificationsAdapter;

    /**
     * Starts as an empty map rather than null, so a lookup before the first emission returns null
     * and the placeholder shows instead of throwing.
     */
    private Map<NotificationItem.NotificationType, List<NotificationItem>> notifications = new HashMap<>();
    /**
     * Null until the first setFilter call. Because setFilter compares with equals on its argument,
     * a null current value never matches, so the first call always repaints.
     */
    private NotificationItem.NotificationType currentFilter;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    NotificationsDrawerView(final NotificationViewModel viewModel) {
        this.viewModel = viewModel;
        // One listener serves all four tab host views and dispatches on view id; a click from any
        // other id falls through the switch and does nothing.
        filterClickedListener = v -> {
            switch (v.getId()) {
                case R.id.notification_filter_all_host:
                    setFilter(NotificationItem.NotificationType.All);
                    break;
                case R.id.notification_filter_new_host:
                    setFilter(NotificationItem.NotificationType.NewContent);
                    break;
                case R.id.notification_filter_expiring_host:
                    setFilter(NotificationItem.NotificationType.ExpiringSoon);
                    break;
                case R.id.notification_filter_info_host:
                    setFilter(NotificationItem.NotificationType.Info);
                    break;
            }
        };

        // Forwards a tapped item to the hosting activity. topBarActivity is read when the click
        // happens, not at construction, so it only needs to be set by then.
        notificationsClickListener = itemClicked-> {
            topBarActivity.onNotificationSelected(itemClicked);
        };
    }

    @Override
    public void bind(TopBarActivity activity, DrawerLayout drawerLayout) {
        super.bind(activity, drawerLayout);

        RxView.clicks(close).subscribe(ignore -> closeDrawer());
        // The adapter arrives by field injection after construction, so it is already set here;
        // its click listener is attached before the RecyclerView receives it.
        notificationsAdapter.setClickListener(notificationsClickListener);
        recyclerView.setAdapter(notificationsAdapter);
        // Each emission replaces the whole map, then repaints using whichever filter is current.
        // The subscription is kept so that unbind can cancel it.
        subscriptions.add(
                viewModel.notificationsObservable().subscribe(notifications-> {
                    this.notifications = notifications;
                    refreshNotificationsView();
                })
        );

        // Passes false here and in open(); true is passed only from the swipe gesture below.
        viewModel.refresh(false);

        notificationFilterAllHost.setOnClickListener(filterClickedListener);
        // On tablets the All tab shows the all_notifications string instead of its layout text;
        // the check needs only a Context, taken here from the placeholder view.
        if(AndroidUtils.isTablet(noNotifications.getContext())) {
            notificationFilterAll.setText(R.string.all_notifications);
        }
        notificationFilterNewHost.setOnClickListener(filterClickedListener);
        notificationFilterExpiringHost.setOnClickListener(filterClickedListener);
        notificationFilterInfoHost.setOnClickListener(filterClickedListener);


        // The spinner started by the pull is turned off the next time refreshNotificationsView
        // runs, whether that comes from an emission or from a filter change.
        swipeRefreshLayout.setOnRefreshListener(() -> viewModel.refresh(true));

    }

    @Override
    public void unbind() {
        // clear() unsubscribes the held subscriptions but leaves the CompositeSubscription usable,
        // so a later bind can add to it again.
        subscriptions.clear();
        super.unbind();
    }

    @Override
    public void open(DrawerType drawerType) {
        // Every opening resets to the All tab. If All is already current, setFilter returns
        // without repainting.
        setFilter(NotificationItem.NotificationType.All);
        viewModel.refresh(false);
        // Called on every open, after the refresh request.
        viewModel.notificationsRead();
    }

    @Override
    public void close() {
    }

    /**
     * Repaints only when the filter actually changes. First each tab is reset to its off icon or
     * white text with a transparent strip, then the chosen tab gets its on state. Example:
     * switching from Info to NewContent resets Info's icon and strip, then sets the new_on icon
     * and the newFilterColor strip.
     */
    private void setFilter(NotificationItem.NotificationType filterType) {
        if (!filterType.equals(currentFilter)) {

            final Resources resources = topBarActivity.getResources();
            notificationFilterAll.setTextColor(resources.getColor(R.color.white));
            notificationFilterAllHightlight.setBackgroundColor(colorTransparent);

            notificationFilterExpiring.setImageDrawable(topBarActivity.getResources().getDrawable(R.drawable.ic_icon_feedfilter_expiring));
            notificationFilterExpiringHightlight.setBackgroundColor(colorTransparent);

            notificationFilterNew.setImageDrawable(topBarActivity.getResources().getDrawable(R.drawable.ic_icon_feedfilter_new));
            notificationFilterNewHightlight.setBackgroundColor(colorTransparent);

            notificationFilterInfo.setImageDrawable(topBarActivity.getResources().getDrawable(R.drawable.ic_icon_feedfilter_info));
            notificationFilterInfoHightlight.setBackgroundColor(colorTransparent);

            // Stored before the switch and before refreshNotificationsView, so the list lookup
            // uses the new filter.
            currentFilter =  filterType;
            switch(currentFilter) {
                case All: {
                    // The All tab is text rather than an icon, so its selected state is marigold
                    // text plus the allFilterColor strip.
                    notificationFilterAll.setTextColor(topBarActivity.getResources().getColor(R.color.marigold));
                    notificationFilterAllHightlight.setBackgroundColor(allFilterColor);
                    break;
                }
                case NewContent: {
                    notificationFilterNew.setImageDrawable(topBarActivity.getResources().getDrawable(R.drawable.ic_icon_feedfilter_new_on));
                    notificationFilterNewHightlight.setBackgroundColor(newFilterColor);
                    break;
                }
                case ExpiringSoon: {
                    notificationFilterExpiring.setImageDrawable(topBarActivity.getResources().getDrawable(R.drawable.ic_icon_feedfilter_expiring_on));
                    notificationFilterExpiringHightlight.setBackgroundColor(expiringFilterColor);
                    break;
                }
                case Info: {
                    notificationFilterInfo.setImageDrawable(topBarActivity.getResources().getDrawable(R.drawable.ic_icon_feedfilter_info_on));
                    notificationFilterInfoHightlight.setBackgroundColor(infoFilterColor);
                    break;
                }
                default: break;
            }

            refreshNotificationsView();
        }
    }

    private void refreshNotificationsView() {
        // Runs on filter changes as well as on emissions, so either one stops a pending
        // pull-to-refresh spinner.
        if(swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // A null or empty list for the current filter shows the placeholder; this includes a null
        // currentFilter or a type with no map entry. Only a non-empty list replaces the adapter's
        // items.
        final List<NotificationItem> items = notifications.get(currentFilter);
        if (items != null && !items.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            noNotifications.setVisibility(View.GONE);

            notificationsAdapter.setItems(items);
            // Scrolls back to the top whenever the items are replaced, so a filter switch starts
            // at the first item.
            recyclerView.smoothScrollToPosition(0);


        } else {
            recyclerView.setVisibility(View.GONE);
            noNotifications.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback for tapping an item; the drawer's own implementation forwards the item to
     * topBarActivity.
     */
    interface NotificationClickListener {
        void onNotificationClicked(NotificationItem item);
    }
}
