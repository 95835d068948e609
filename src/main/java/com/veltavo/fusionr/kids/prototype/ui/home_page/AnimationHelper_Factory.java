/*
 * Dagger factory for AnimationHelper. create returns one shared, stateless factory, while get and
 * newAnimationHelper each build a new helper, so any reuse of a helper is decided outside this
 * factory.
 */
package com.veltavo.fusionr.kids.prototype.ui.home_page;

import dagger.internal.Factory;

/**
 A Factory for AnimationHelper instances.
 */
public final class AnimationHelper_Factory implements Factory<AnimationHelper> {
    private static final AnimationHelper_Factory INSTANCE = new AnimationHelper_Factory();

    @Override
    public AnimationHelper get() {
        return new AnimationHelper();
    }

    public static Factory<AnimationHelper> create() {
        return INSTANCE;
    }

    public static AnimationHelper newAnimationHelper() {
        return new AnimationHelper();
    }
}
