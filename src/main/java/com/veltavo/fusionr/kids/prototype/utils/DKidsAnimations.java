/*
 * Animation helpers for views. One builds a rotation that repeats forever in fixed steps. A Lottie
 * loading spinner picks a random animation from a resource array each time it is shown. Slide and
 * fade animations for the top bar and the offline view are loaded from XML and report completion
 * through an optional listener. An alpha fade accompanies enabling or disabling a view.
 */
package com.veltavo.fusionr.kids.prototype.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;

import com.airbnb.lottie.LottieAnimationView;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.ui.SimpleListener;

import org.apache.commons.lang3.RandomUtils;

public class DKidsAnimations {

  /**
   * Alpha levels for enabled and disabled views; the two shared animations below move between
   * these values.
   */
  private static final float sAlphaEnabled = 1.0f;
  private static final float sAlphaDisabled = 0.4f;
  /**
   * Single instances shared by every enableView call, so each call sets their duration and fill
   * again before starting them.
   */
  private static final AlphaAnimation sEnableView = new AlphaAnimation(sAlphaDisabled, sAlphaEnabled);
  private static final AlphaAnimation sDisableView = new AlphaAnimation(sAlphaEnabled, sAlphaDisabled);

  public static Animation createRotateStepsAnimation(int steps, int duration) {
    // Rotates about the view's centre, from 0 to 359 degrees.
    final Animation anim = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    // Quantises time into steps. With 8 steps, an input of 0.3 gives (int) 2.4 = 2, and 2 / 8 =
    // 0.25, about 90 degrees. The view therefore jumps between 8 fixed angles instead of turning
    // smoothly.
    anim.setInterpolator(input -> (float) ((int) (steps * input)) / steps);

    // Repeats until cleared. The duration, in milliseconds, covers one full turn.
    anim.setRepeatCount(Animation.INFINITE);
    anim.setDuration(duration);

    return anim;
  }

  public static void spinnerVisibility(LottieAnimationView spinner, boolean value) {
    if (value) {
      // Each time the spinner is shown it gets a newly chosen animation file, unless resources are
      // unavailable. Playback then starts before the view becomes visible.
      Resources resources = spinner.getResources();
      if (resources != null) {
        spinner.setAnimation(getSpinnerAnimationFilename(resources));
      }
      spinner.playAnimation();
      spinner.setVisibility(View.VISIBLE);

    } else {
      // GONE removes the spinner from the layout, and pausing stops it advancing while it is
      // hidden.
      spinner.setVisibility(View.GONE);
      spinner.pauseAnimation();
    }
  }

  private static String getSpinnerAnimationFilename(Resources resources) {
    final String[] loadingAnims = resources.getStringArray(R.array.loading_animations);
    // The upper bound of RandomUtils.nextInt is exclusive, so the index runs from 0 to length - 1.
    return loadingAnims[RandomUtils.nextInt(0, loadingAnims.length)];
  }

  /**
   * Animates the top bar using slide down animation
   */
  public static void slideDownTopBar(View view) {
    Context context = view.getContext();
    Animation animation = AnimationUtils.loadAnimation(context, R.anim.top_bar_slide_down);
    // No listener is taken, and visibility is left to the caller.
    view.startAnimation(animation);
  }

  /**
   * Animates the top bar using slide up animation
   */
  public static void slideUpTopBar(View view, SimpleListener<Void> onFinishedListener) {
    Context context = view.getContext();
    Animation animation = AnimationUtils.loadAnimation(context, R.anim.top_bar_slide_up);

    // Only the end callback is overridden. The optional listener receives null because its type is
    // Void.
    animation.setAnimationListener(new AnimationListenerAdapter() {
      @Override
      public void onAnimationEnd(Animation animation) {
        if (onFinishedListener != null) {
          onFinishedListener.onAction(null);
        }
      }
    });
    view.startAnimation(animation);
  }

  /**
   * Animates the top bar using fade in animation
   */
  public static void fadeInTopBar(View view, SimpleListener<Void> onFinishedListener) {
    Context context = view.getContext();
    Animation animation = AnimationUtils.loadAnimation(context, R.anim.top_bar_fade_in);

    animation.setAnimationListener(new AnimationListenerAdapter() {
      @Override
      public void onAnimationEnd(Animation animation) {
        if (onFinishedListener != null) {
          onFinishedListener.onAction(null);
        }
      }
    });
    view.startAnimation(animation);
  }

  /**
   * Animates the offline view using fade in animation
   */
  public static void fadeInOfflineView(View view, SimpleListener<Void> onFinishedListener) {
    // The view is made visible before the fade starts, so the fade-in can be seen.
    view.setVisibility(View.VISIBLE);
    Context context = view.getContext();
    Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in_offline_grey_tint);

    animation.setAnimationListener(new AnimationListenerAdapter() {
      @Override
      public void onAnimationEnd(Animation animation) {
        if (onFinishedListener != null) {
          onFinishedListener.onAction(null);
        }
      }
    });
    view.startAnimation(animation);
  }

  /**
   * Animates the offline view using fade out animation
   */
  public static void fadeOutOfflineView(View view, SimpleListener<Void> onFinishedListener) {
    Context context = view.getContext();
    Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_out_offline_grey_tint);

    animation.setAnimationListener(new AnimationListenerAdapter() {
      @Override
      public void onAnimationEnd(Animation animation) {
        // The view is hidden only after the fade completes, so the fade-out stays visible to the
        // end; the listener runs after that.
        view.setVisibility(View.GONE);
        if (onFinishedListener != null) {
          onFinishedListener.onAction(null);
        }
      }
    });

    view.startAnimation(animation);
  }

  /**
   * Updates the view to be enabled or disabled and updates the alpha level, depending on their enabled status.
   */
  public static void enableView(View view, boolean enable) {
    AlphaAnimation fadeAnimation = enable ? sEnableView : sDisableView;
    // The duration comes from the animation_time_ms integer resource. setFillAfter keeps the final
    // alpha once the animation ends.
    fadeAnimation.setDuration(view.getResources().getInteger(R.integer.animation_time_ms));
    fadeAnimation.setFillAfter(true);
    view.startAnimation(fadeAnimation);
    // The enabled state changes at once rather than after the fade, so input is blocked or allowed
    // immediately.
    view.setEnabled(enable);
  }
}
