/*
 * Controls the right-hand drawer, which holds either a parent menu panel or a notification feed
 * panel, and passes bind, unbind, open and close on to the two child controllers. bind stores the
 * activity and layout through the base class, finds both panels in the layout, then binds each
 * child against the same layout. open makes one panel visible and hides the other before the
 * drawer slides out, and close shuts the drawer and then both children.
 */
package com.veltavo.fusionr.kids.prototype.navigation_drawer;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.notification.NotificationsDrawerView;
import com.veltavo.fusionr.kids.prototype.ui.parent.ParentMenuView;
import com.veltavo.fusionr.kids.prototype.views.TopBarActivity;

import javax.inject.Inject;

/**
 * wrapper for the right hand drawer, it manages parent menu items and notifications
 */
public class NavigationDrawer extends NavigationDrawerView {
    /**
     * Gravity.END selects the drawer on the layout's end edge; closeDrawer in the base class uses
     * this constant too, so open and close act on the same drawer.
     */
    public static final int PARENT_DRAWER_GRAVITY = Gravity.END;

    @BindView(R.id.parent_menu)
    View parentMenu;
    @BindView(R.id.notification_feed)
    View notificationFeed;

    @Inject
    ParentMenuView parentMenuView;
    @Inject
    NotificationsDrawerView notificationsDrawerView;

    private Unbinder unbinder;

    @Inject
    public NavigationDrawer() {
    }

    @Override
    public void bind(final TopBarActivity topBarActivity, DrawerLayout parentDrawerLayout) {
        // Must run first: it sets drawerLayout, which open and closeDrawer use.
        super.bind(topBarActivity, parentDrawerLayout);

        unbinder = ButterKnife.bind(this, parentDrawerLayout);

        notificationsDrawerView.bind(topBarActivity, parentDrawerLayout);
        parentMenuView.bind(topBarActivity, parentDrawerLayout);
    }

    @Override
    public void unbind() {
        try {
            // Throws if bind never ran, because unbinder is still null then.
            unbinder.unbind();
        } catch (IllegalStateException ignored) {
        }

        parentMenuView.unbind();
        notificationsDrawerView.unbind();
    }

    @Override
    public void open(final DrawerType drawerType) {
        switch (drawerType) {
            case ParentSettings:
                parentMenu.setVisibility(View.VISIBLE);
                notificationFeed.setVisibility(View.GONE);
                parentMenuView.open(drawerType);
                break;

            case Notifications:
                notificationFeed.setVisibility(View.VISIBLE);
                parentMenu.setVisibility(View.GONE);
                notificationsDrawerView.open(drawerType);
                break;

        }

        // post queues the open on the view's message queue, so it runs after this call returns and
        // after the visibility changes above.
        drawerLayout.post(() -> drawerLayout.openDrawer(PARENT_DRAWER_GRAVITY));
    }

    @Override
    public void close() {
        closeDrawer();
        notificationsDrawerView.close();
        parentMenuView.close();
    }

}
