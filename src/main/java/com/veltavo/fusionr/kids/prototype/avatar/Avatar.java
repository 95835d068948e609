/*
 * Fixed catalogue of avatars, each tying together three Android drawable resource ids: a
 * thumbnail, a medium image and a large image. The constant names also act as lookup keys.
 * AvatarViewModel upper-cases a profile's avatar name and resolves it with valueOf, so renaming a
 * constant changes which profile names resolve.
 */
package com.veltavo.fusionr.kids.prototype.avatar;

import android.support.annotation.DrawableRes;

import com.veltavo.fusionr.kids.prototype.R;

public enum Avatar {
    /**
     * DEFAULT and PREVIEW have no medium image and pass 0 instead, which is never a valid Android
     * resource id. getMedium returns 0 for them, so callers must not load it as a drawable.
     */
    DEFAULT(R.drawable.avatar_default, 0, R.drawable.avatar_large_default),
    /**
     * PREVIEW uses the same editor drawable for both its thumbnail and its large size.
     */
    PREVIEW(R.drawable.avatar_editor, 0, R.drawable.avatar_editor),
    DOKI1(R.drawable.avatar_thumb_doki_1, R.drawable.avatar_medium_doki_1, R.drawable.avatar_large_doki_1),
    DOKI2(R.drawable.avatar_thumb_doki_2, R.drawable.avatar_medium_doki_2, R.drawable.avatar_large_doki_2),
    ANNABELLA1(R.drawable.avatar_thumb_annabella_1, R.drawable.avatar_medium_annabella_1, R.drawable.avatar_large_annabella_1),
    ANNABELLA2(R.drawable.avatar_thumb_annabella_2, R.drawable.avatar_medium_annabella_2, R.drawable.avatar_large_annabella_2),
    FICO1(R.drawable.avatar_thumb_fico_1, R.drawable.avatar_medium_fico_1, R.drawable.avatar_large_fico_1),
    FICO2(R.drawable.avatar_thumb_fico_2, R.drawable.avatar_medium_fico_2, R.drawable.avatar_large_fico_2),
    GABY1(R.drawable.avatar_thumb_gaby_1, R.drawable.avatar_medium_gaby_1, R.drawable.avatar_large_gaby_1),
    GABY2(R.drawable.avatar_thumb_gaby_2, R.drawable.avatar_medium_gaby_2, R.drawable.avatar_large_gaby_2),
    MUNDI1(R.drawable.avatar_thumb_mundi_1, R.drawable.avatar_medium_mundi_1, R.drawable.avatar_large_mundi_1),
    MUNDI2(R.drawable.avatar_thumb_mundi_2, R.drawable.avatar_medium_mundi_2, R.drawable.avatar_large_mundi_2),
    OTTO1(R.drawable.avatar_thumb_otto_1, R.drawable.avatar_medium_otto_1, R.drawable.avatar_large_otto_1),
    OTTO2(R.drawable.avatar_thumb_otto_2, R.drawable.avatar_medium_otto_2, R.drawable.avatar_large_otto_2);

    private final int thumbnail;
    private final int medium;
    private final int large;

    Avatar(@DrawableRes int thumbnail, @DrawableRes int medium, @DrawableRes int large) {
        this.thumbnail = thumbnail;
        this.medium = medium;
        this.large = large;
    }

    @DrawableRes
    public int getThumbnail() {
        return thumbnail;
    }

    @DrawableRes
    public int getMedium() {
        return medium;
    }

    @DrawableRes
    public int getLarge() {
        return large;
    }
}
