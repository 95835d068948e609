/*
 * Decides what the promo screen does. onPlayVideo reads the URI from configuration and either
 * plays it or shows an error. Completion, the close button and dismissing an error all close the
 * view.
 */
package com.veltavo.fusionr.kids.prototype.promo;

import android.support.annotation.Nullable;

import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;

import java.net.URI;
import java.security.InvalidParameterException;

import javax.inject.Inject;

public class PromoViewModel {
    private final PromoView view;
    private final ConfigurationService configurationService;

    @Inject
    public PromoViewModel(PromoView view, ConfigurationService configurationService) {
        this.view = view;
        this.configurationService = configurationService;
    }

    public void onPlayVideo() {
        URI uri = configurationService.promotionalVideo();
        // With no configured URI, an error is shown instead of playback; dismissing it leads to
        // onVideoErrorClosed, which closes.
        if (uri == null) {
            view.displayErrorDialog(new InvalidParameterException("promo uri is null"));
            return;
        }
        view.playVideo(uri);
    }

    public void onVideoCompleted() {
        view.close();
    }

    public void onClose() {
        view.close();
    }

    public void onVideoError(@Nullable Throwable throwable) {
        // throwable is null when the player's error event carried no Throwable.
        view.displayErrorDialog(throwable);
    }

    public void onVideoErrorClosed() {
        view.close();
    }
}
