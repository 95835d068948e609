/*
 * Drives the home page's two-step transitions with Android view animations. exit shrinks and fades
 * the characters wheel while the home icon fades in, then slides the icon up to 8dp in its parent,
 * and signals the end through a one-shot observable. reenter reverses this: the icon slides back
 * down, then the wheel grows. Both use the icon's start Y, end Y and their distance, measured on
 * first use and kept for the helper's lifetime. Each step starts the next from its end listener,
 * so the steps run strictly one after another.
 */
package com.veltavo.fusionr.kids.prototype.ui.home_page;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 Runs the exit and re-enter animations of the home page.
 */
@ActivityScope
public class AnimationHelper {

    /**
     * Every step lasts 400 ms, so a full exit or reenter takes about 800 ms.
     */
    private final int SCALE_MS = 400;
    private final int MOVE_MS = 400;
    /**
     * Icon positions in pixels: start is the icon's Y when first measured, end is 8dp converted
     * for the screen density, and delta is start minus end.
     */
    private float homeIconStartY;
    private float homeIconEndY;
    private float homeIconDeltaY;

    @Inject
    AnimationHelper() {
    }

    /**
     * Example: an icon at Y = 500 px on a density-2 screen gives end = 16 px and delta = 484 px.
     */
    private void setInitialValues(View homeIcon, Resources resources) {
        homeIconStartY = homeIcon.getY();
        homeIconEndY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.f, resources.getDisplayMetrics());
        homeIconDeltaY = homeIconStartY - homeIconEndY;
    }

    Observable<Void> exit(View charactersRecycler, View homeIcon, Resources resources) {

        // A zero delta is the field default, meaning nothing has been measured yet, so the first
        // call records the icon's current Y as its resting position and later calls reuse it.
        if (homeIconDeltaY == 0) setInitialValues(homeIcon, resources);

        // A PublishSubject passes items only to subscribers present when it emits. The caller must
        // therefore subscribe before moveUpAnim ends, which holds when it subscribes right after
        // exit returns.
        PublishSubject<Void> exitSubject = PublishSubject.create();

        Animation scaleDownAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                // As t runs from 0 to 1, the wheel goes from full size and opacity to nothing,
                // while the icon goes from invisible to opaque.
                charactersRecycler.setScaleX(1 - interpolatedTime);
                charactersRecycler.setScaleY(1 - interpolatedTime);
                charactersRecycler.setAlpha(1 - interpolatedTime);
                homeIcon.setAlpha(interpolatedTime);
            }
        };

        Animation moveUpAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                // From start to end: with the example values, t = 0.5 puts the icon at 500 − 242 =
                // 258 px.
                homeIcon.setY(homeIconStartY - (homeIconDeltaY * interpolatedTime));
            }
        };
        scaleDownAnim.setInterpolator(new AccelerateInterpolator());
        scaleDownAnim.setDuration(SCALE_MS);

        moveUpAnim.setInterpolator(new DecelerateInterpolator());
        moveUpAnim.setDuration(MOVE_MS);
        scaleDownAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Chaining here means the icon rises only after the wheel has fully shrunk.
                homeIcon.startAnimation(moveUpAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        moveUpAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The subject emits one null item and then completes, so subscribers act once per
                // exit.
                exitSubject.onNext(null);
                exitSubject.onCompleted();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Stops any animation still attached to either view before the new sequence starts on the
        // wheel.
        homeIcon.clearAnimation();
        charactersRecycler.clearAnimation();
        charactersRecycler.startAnimation(scaleDownAnim);
        return exitSubject.asObservable();
    }

    void reenter(View charactersRecycler, View homeIcon, Resources resources) {

        if (homeIconDeltaY == 0) setInitialValues(homeIcon, resources);

        // Animates only while the wheel is still shrunk from an exit; at full size the call does
        // nothing.
        if (charactersRecycler.getScaleX() < 1) {
            Animation moveDownAnim = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    super.applyTransformation(interpolatedTime, t);
                    // Mirror of the rise: end + delta·t, which gives 16 → 500 px with the example
                    // values.
                    homeIcon.setY(homeIconEndY + (homeIconDeltaY * interpolatedTime));
                }
            };
            Animation scaleUpAnim = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    super.applyTransformation(interpolatedTime, t);
                    charactersRecycler.setScaleX(interpolatedTime);
                    charactersRecycler.setScaleY(interpolatedTime);
                    charactersRecycler.setAlpha(interpolatedTime);
                    // The icon fades from opaque to zero by t = 0.5, while the wheel grows and
                    // fades in over the whole step.
                    homeIcon.setAlpha(1 - 2 * interpolatedTime);
                }
            };
            moveDownAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Snaps exactly to the resting position before the wheel starts to grow.
                    homeIcon.setY(homeIconStartY);
                    charactersRecycler.startAnimation(scaleUpAnim);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            moveDownAnim.setInterpolator(new AccelerateInterpolator());
            moveDownAnim.setDuration(SCALE_MS);
            scaleUpAnim.setInterpolator(new DecelerateInterpolator());
            scaleUpAnim.setDuration(MOVE_MS);
            charactersRecycler.clearAnimation();
            homeIcon.clearAnimation();
            // The move-down animation is hosted by the wheel view, but its transformation moves
            // only the icon; the wheel stays at scale 0 until the second step.
            charactersRecycler.startAnimation(moveDownAnim);
        }
    }
}
