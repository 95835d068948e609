/*
 * Builds NavigationDrawer instances for Dagger. get calls the no-argument constructor, then fills
 * parentMenuView and notificationsDrawerView with values from the two providers through
 * NavigationDrawer_MembersInjector's static setters. Each get call asks each provider once, so
 * whether children are shared between drawers depends on the providers.
 */
package com.veltavo.fusionr.kids.prototype.navigation_drawer;

import com.veltavo.fusionr.kids.prototype.notification.NotificationsDrawerView;
import com.veltavo.fusionr.kids.prototype.ui.parent.ParentMenuView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationDrawer_Factory implements Factory<NavigationDrawer> {
  private final Provider<ParentMenuView> parentMenuViewProvider;

  private final Provider<NotificationsDrawerView> notificationsDrawerViewProvider;

  public NavigationDrawer_Factory(
      Provider<ParentMenuView> parentMenuViewProvider,
      Provider<NotificationsDrawerView> notificationsDrawerViewProvider) {
    this.parentMenuViewProvider = parentMenuViewProvider;
    this.notificationsDrawerViewProvider = notificationsDrawerViewProvider;
  }

  @Override
  public NavigationDrawer get() {
    NavigationDrawer instance = new NavigationDrawer();
    NavigationDrawer_MembersInjector.injectParentMenuView(instance, parentMenuViewProvider.get());
    NavigationDrawer_MembersInjector.injectNotificationsDrawerView(
        instance, notificationsDrawerViewProvider.get());
    return instance;
  }

  public static Factory<NavigationDrawer> create(
      Provider<ParentMenuView> parentMenuViewProvider,
      Provider<NotificationsDrawerView> notificationsDrawerViewProvider) {
    return new NavigationDrawer_Factory(parentMenuViewProvider, notificationsDrawerViewProvider);
  }

  /**
   * Returns a drawer with both injected fields still null.
   */
  public static NavigationDrawer newNavigationDrawer() {
    return new NavigationDrawer();
  }
}
