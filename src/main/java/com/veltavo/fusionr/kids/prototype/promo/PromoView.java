/*
 * Callbacks the promo view model uses to drive the screen: play a URI, close, or show an error.
 */
package com.veltavo.fusionr.kids.prototype.promo;

import java.net.URI;

public interface PromoView {
    void playVideo(URI uri);
    void close();
    void displayErrorDialog(Throwable error);
}
