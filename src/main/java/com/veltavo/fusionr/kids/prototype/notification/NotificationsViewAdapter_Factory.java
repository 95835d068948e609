/*
 * Dagger factory for NotificationsViewAdapter. The adapter needs no dependencies, so a single
 * stateless factory instance is shared and each get call builds a new adapter.
 */
package com.veltavo.fusionr.kids.prototype.notification;

import dagger.internal.Factory;

public final class NotificationsViewAdapter_Factory implements Factory<NotificationsViewAdapter> {
  private static final NotificationsViewAdapter_Factory INSTANCE = new NotificationsViewAdapter_Factory();

  @Override
  public NotificationsViewAdapter get() {
    return new NotificationsViewAdapter();
  }

  public static Factory<NotificationsViewAdapter> create() {
    return INSTANCE;
  }

  /**
   * Builds an adapter directly, without going through the factory object.
   */
  public static NotificationsViewAdapter newNotificationsViewAdapter() {
    return new NotificationsViewAdapter();
  }
}
