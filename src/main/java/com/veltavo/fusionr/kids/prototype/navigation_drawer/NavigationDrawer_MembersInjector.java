/*
 * Fills NavigationDrawer's two @Inject fields. injectMembers asks each provider for one value and
 * hands it to a static setter, and NavigationDrawer_Factory calls the same setters directly. The
 * setters write package-private fields, so this class must stay in NavigationDrawer's package.
 */
package com.veltavo.fusionr.kids.prototype.navigation_drawer;

import com.veltavo.fusionr.kids.prototype.notification.NotificationsDrawerView;
import com.veltavo.fusionr.kids.prototype.ui.parent.ParentMenuView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationDrawer_MembersInjector implements MembersInjector<NavigationDrawer> {
  private final Provider<ParentMenuView> parentMenuViewProvider;

  private final Provider<NotificationsDrawerView> notificationsDrawerViewProvider;

  public NavigationDrawer_MembersInjector(
      Provider<ParentMenuView> parentMenuViewProvider,
      Provider<NotificationsDrawerView> notificationsDrawerViewProvider) {
    this.parentMenuViewProvider = parentMenuViewProvider;
    this.notificationsDrawerViewProvider = notificationsDrawerViewProvider;
  }

  public static MembersInjector<NavigationDrawer> create(
      Provider<ParentMenuView> parentMenuViewProvider,
      Provider<NotificationsDrawerView> notificationsDrawerViewProvider) {
    return new NavigationDrawer_MembersInjector(parentMenuViewProvider, notificationsDrawerViewProvider);
  }

  @Override
  public void injectMembers(NavigationDrawer instance) {
    // The parent menu view is set before the notifications view, matching the factory's order.
    injectParentMenuView(instance, parentMenuViewProvider.get());
    injectNotificationsDrawerView(instance, notificationsDrawerViewProvider.get());
  }

  public static void injectParentMenuView(
      NavigationDrawer instance, ParentMenuView parentMenuView) {
    instance.parentMenuView = parentMenuView;
  }

  public static void injectNotificationsDrawerView(
      NavigationDrawer instance, NotificationsDrawerView notificationsDrawerView) {
    instance.notificationsDrawerView = notificationsDrawerView;
  }
}
