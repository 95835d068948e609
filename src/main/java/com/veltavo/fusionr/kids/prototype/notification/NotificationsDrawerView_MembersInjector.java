/*
 * Fills the adapter field of an already constructed NotificationsDrawerView. The value comes
 * either from the stored provider through injectMembers, or directly from the caller through the
 * static helper, which the drawer factory uses.
 */
package com.veltavo.fusionr.kids.prototype.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsDrawerView_MembersInjector
    implements MembersInjector<NotificationsDrawerView> {
  private final Provider<NotificationsViewAdapter> notificationsAdapterProvider;

  public NotificationsDrawerView_MembersInjector(
      Provider<NotificationsViewAdapter> notificationsAdapterProvider) {
    this.notificationsAdapterProvider = notificationsAdapterProvider;
  }

  public static MembersInjector<NotificationsDrawerView> create(
      Provider<NotificationsViewAdapter> notificationsAdapterProvider) {
    return new NotificationsDrawerView_MembersInjector(notificationsAdapterProvider);
  }

  @Override
  public void injectMembers(NotificationsDrawerView instance) {
    injectNotificationsAdapter(instance, notificationsAdapterProvider.get());
  }

  public static void injectNotificationsAdapter(
      NotificationsDrawerView instance, Object notificationsAdapter) {
    // The parameter is typed Object and cast here, so any value that is not a
    // NotificationsViewAdapter fails with ClassCastException at this line; null is stored as is.
    instance.notificationsAdapter = (NotificationsViewAdapter) notificationsAdapter;
  }
}
