/*
 * Creates NotificationsDrawerView instances in two steps. The view model goes in through the
 * constructor, then the members injector helper sets the adapter field. Each get() pulls values
 * from both providers, so the field is filled before the instance is returned.
 */
package com.veltavo.fusionr.kids.prototype.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsDrawerView_Factory implements Factory<NotificationsDrawerView> {
  private final Provider<NotificationViewModel> viewModelProvider;

  private final Provider<NotificationsViewAdapter> notificationsAdapterProvider;

  public NotificationsDrawerView_Factory(
      Provider<NotificationViewModel> viewModelProvider,
      Provider<NotificationsViewAdapter> notificationsAdapterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.notificationsAdapterProvider = notificationsAdapterProvider;
  }

  @Override
  public NotificationsDrawerView get() {
    NotificationsDrawerView instance =
        new NotificationsDrawerView(
            viewModelProvider.get()
    );
    // The adapter is not a constructor argument, so it stays null until this line; without it,
    // bind() would throw when it calls setClickListener.
    NotificationsDrawerView_MembersInjector.injectNotificationsAdapter(instance, notificationsAdapterProvider.get());
    return instance;
  }

  public static Factory<NotificationsDrawerView> create(
      Provider<NotificationViewModel> viewModelProvider,
      Provider<NotificationsViewAdapter> notificationsAdapterProvider) {
    return new NotificationsDrawerView_Factory(viewModelProvider, notificationsAdapterProvider);
  }

  /** Proxies {@link NotificationsDrawerView#NotificationsDrawerView(NotificationViewModel)}. */
  public static NotificationsDrawerView newNotificationsDrawerView(
      NotificationViewModel viewModel) {
    // Skips member injection, so the returned instance has no adapter until
    // injectNotificationsAdapter or injectMembers is applied to it.
    return new NotificationsDrawerView(viewModel);
  }
}
