/*
 * Immutable value holding a deep-linked video's show and video alternate IDs plus an optional
 * login token.
 */
package com.veltavo.fusionr.kids.prototype.splash;

import android.support.annotation.Nullable;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
class VideoId {
    private final String showAltId;
    private final String videoAltId;
    @Nullable private final String token;
}
