/*
 * Declares an empty class that has no fields and no methods.
 */
package com.veltavo.fusionr.kids.prototype.notification;

public class NotificationItemAdapter {

}
