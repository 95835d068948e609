/*
 * Drives Lottie views for swaps, favourite toggles and a two-stage decorator.
 * animateHomeNewDecorator stores its listener in the view's tag, and clearHomeNewDecorator reads
 * that tag back, so the two must be used as a pair on the same view.
 */
package com.veltavo.fusionr.kids.prototype.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public class LottieUtils {

  /**
   * Replaces {@code from} animation with {@code to} one.
   *
   * @param from the view that'll be replaced
   * @param to   the view that will be shown
   */
  public static void animateFromTo(final LottieAnimationView from, final LottieAnimationView to) {
    // Rewinding to frame 0 makes the incoming animation start from its beginning even if it was
    // mid-play.
    to.cancelAnimation();
    to.setProgress(0);

    from.setVisibility(View.VISIBLE);
    // Both views stay visible until the new animation actually starts, so there is no blank frame
    // between them.
    to.setVisibility(View.VISIBLE);

    to.addAnimatorListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        from.setVisibility(View.GONE);
        from.cancelAnimation();
        // The listener removes itself, so repeated calls do not stack listeners that would hide or
        // cancel the outgoing view again.
        to.removeAnimatorListener(this);
      }
    });

    to.playAnimation();
  }

  public static void setFavourite(
      final LottieAnimationView view,
      final boolean isFavourite,
      final boolean showTransition
  ) {
    view.setAnimation(isFavourite ? "favourite_on.json" : "favourite_off.json");
    if (showTransition) {
      view.playAnimation();
    } else {
      // Without a transition the view jumps straight to the last frame, which shows the end state
      // of the chosen asset.
      view.setProgress(1f);
    }
  }

  public static void animateHomeNewDecorator(final LottieAnimationView view) {
    AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // The intro runs once; when it ends, this listener detaches itself and swaps in the
        // looping asset, which then repeats indefinitely.
        view.removeAnimatorListener(this);
        view.setAnimation("decorator_novo_loop.json", LottieAnimationView.CacheStrategy.Weak);
        view.loop(true);
        view.playAnimation();
      }
    };
    view.addAnimatorListener(listener);
    // The listener is kept in the tag so clearHomeNewDecorator can detach it before the intro
    // ends.
    view.setTag(listener);
    view.setAnimation("decorator_novo_intro.json", LottieAnimationView.CacheStrategy.Weak);
    view.loop(false);
    view.playAnimation();
  }

  public static void clearHomeNewDecorator(final LottieAnimationView view) {
    // remove any current listener
    Animator.AnimatorListener currentListener = (Animator.AnimatorListener) view.getTag();
    if (currentListener != null) {
      view.removeAnimatorListener(currentListener);
    }

    // clear animation resources
    view.clearAnimation();
  }
}
