/*
 * Turns deep-link URIs into VideoId values, pairing each URI with the current name of the token
 * query parameter, which the configuration service supplies.
 */
package com.veltavo.fusionr.kids.prototype.splash;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class DeepLinkingAnalyser {
    private final ConfigurationService configurationService;

    @Inject
    DeepLinkingAnalyser(final ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }

    /**
     * combineLatest emits only once both the URI stream and the token-key stream have emitted,
     * then again whenever either emits, rebuilding the VideoId from the latest pair.
     */
    public Observable.Transformer<Uri, VideoId> videoIdTransformer() {
        return uriObservable -> Observable.combineLatest(
                uriObservable,
                configurationService.deeplinkingTokenKey(),
                (uri, tokenKey) -> buildVideoId(uri, tokenKey));
    }

    @Nullable
    private VideoId buildVideoId(Uri uri, String tokenKey) {
        VideoId videoId = null;

        if (uri != null) {
            final List<String> segments = uri.getPathSegments();

            final int shortUrlWithToken = 3;
            // Needs at least three path segments. For /x/show1/vid2?t=abc with key t, segment 0 is
            // ignored and the result holds show1, vid2 and token abc; fewer segments or a null URI
            // give null.
            if (segments.size() >= shortUrlWithToken) {
                final String token = uri.getQueryParameter(tokenKey);

                videoId = VideoId.builder()
                        .showAltId(segments.get(1))
                        .videoAltId(segments.get(2))
                        .token(token)
                        .build();
            }
        }

        return videoId;
    }
}
