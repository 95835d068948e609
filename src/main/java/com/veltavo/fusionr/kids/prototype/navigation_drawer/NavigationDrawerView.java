/*
 * Base for drawer content controllers: bind records the activity and the DrawerLayout and binds
 * annotated views found in that layout, unbind releases them, and subclasses supply open and close
 * for a given DrawerType.
 */
package com.veltavo.fusionr.kids.prototype.navigation_drawer;

import android.support.v4.widget.DrawerLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltavo.fusionr.kids.prototype.views.TopBarActivity;

public abstract class NavigationDrawerView {

    protected DrawerLayout drawerLayout;
    protected TopBarActivity topBarActivity;
    private Unbinder unbinder;

    public void bind(final TopBarActivity topBarActivity, final DrawerLayout drawerLayout) {
        this.topBarActivity = topBarActivity;
        this.drawerLayout = drawerLayout;

        unbinder = ButterKnife.bind(this, drawerLayout);
    }

    public void unbind() {
        try {
            // A second unbind throws IllegalStateException, which is swallowed, so repeated calls
            // are harmless.
            unbinder.unbind();
        } catch (IllegalStateException ignored) {
        }
    }

    public abstract void open(DrawerType drawerType);

    public abstract void close();

    protected void closeDrawer() {
        drawerLayout.closeDrawer(NavigationDrawer.PARENT_DRAWER_GRAVITY);
    }

    public enum DrawerType {
        Notifications,
        ParentSettings;
    }
}
