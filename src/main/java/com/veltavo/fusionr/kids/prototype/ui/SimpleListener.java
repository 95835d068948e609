/*
 * A one-method callback that receives a single item of type T.
 */
package com.veltavo.fusionr.kids.prototype.ui;

public interface SimpleListener<T> {

    void onAction(T item);
}
