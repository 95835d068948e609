/*
 * Wires a CharacterPanel's fields to views found under a source view and removes that wiring again
 * in unbind. Required views are looked up through Utils and make the binding fail if missing or of
 * the wrong type, while portrait, icon and cardView may come back null. The three filter buttons
 * get debouncing click listeners that forward the clicked view to onFilterClick. The buttons are
 * also kept in fields of this class, so unbind can detach those listeners after clearing the
 * panel's fields.
 */
package com.veltavo.fusionr.kids.prototype.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.veltavo.fusionr.kids.prototype.R;

public class CharacterPanel_ViewBinding implements Unbinder {
  private CharacterPanel target;

  /**
   * Holds the filter_all button so unbind can remove its listener; the two fields below do the
   * same for filter_videos and filter_games.
   */
  private View view7f080087;

  private View view7f08008f;

  private View view7f08008c;

  @UiThread
  public CharacterPanel_ViewBinding(CharacterPanel target) {
    // Uses the panel itself as the root to search.
    this(target, target);
  }

  @UiThread
  public CharacterPanel_ViewBinding(final CharacterPanel target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    view = Utils.findRequiredView(source, R.id.filter_all, "field 'filterAll' and method 'onFilterClick'");
    target.filterAll = view;
    view7f080087 = view;
    // Passes a tap through doClick to onFilterClick with the clicked view, so one handler serves
    // all three buttons; the debouncing listener may drop rapid repeat taps before they reach
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_videos, "field 'filterVideos' and method 'onFilterClick'");
    target.filterVideos = view;
    view7f08008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_games, "field 'filterGames' and method 'onFilterClick'");
    target.filterGames = view;
    view7f08008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    target.portrait = Utils.findOptionalViewAsType(source, R.id.portrait, "field 'portrait'", ImageView.class);
    target.icon = Utils.findOptionalViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // Plain findViewById, so cardView is null when the layout has no card_background, which
    // CharacterPanel checks for.
    target.cardView = source.findViewById(R.id.card_background);
    target.filterAllIn = Utils.findRequiredViewAsType(source, R.id.filter_all_in, "field 'filterAllIn'", LottieAnimationView.class);
    target.filterAllOut = Utils.findRequiredViewAsType(source, R.id.filter_all_out, "field 'filterAllOut'", LottieAnimationView.class);
    target.filterGamesIn = Utils.findRequiredViewAsType(source, R.id.filter_games_in, "field 'filterGamesIn'", LottieAnimationView.class);
    target.filterGamesOut = Utils.findRequiredViewAsType(source, R.id.filter_games_out, "field 'filterGamesOut'", LottieAnimationView.class);
    target.filterVideosIn = Utils.findRequiredViewAsType(source, R.id.filter_videos_in, "field 'filterVideosIn'", LottieAnimationView.class);
    target.filterVideosOut = Utils.findRequiredViewAsType(source, R.id.filter_videos_out, "field 'filterVideosOut'", LottieAnimationView.class);
    target.showFavourite = Utils.findRequiredViewAsType(source, R.id.show_favourite, "field 'showFavourite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharacterPanel target = this.target;
    // A second unbind fails instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer refers to the panel.
    this.target = null;

    target.name = null;
    target.background = null;
    target.filterAll = null;
    target.filterVideos = null;
    target.filterGames = null;
    target.portrait = null;
    target.icon = null;
    target.cardView = null;
    target.filterAllIn = null;
    target.filterAllOut = null;
    target.filterGamesIn = null;
    target.filterGamesOut = null;
    target.filterVideosIn = null;
    target.filterVideosOut = null;
    target.showFavourite = null;

    // Listeners are removed through the saved button references because the panel's own fields are
    // already null at this point.
    view7f080087.setOnClickListener(null);
    view7f080087 = null;
    view7f08008f.setOnClickListener(null);
    view7f08008f = null;
    view7f08008c.setOnClickListener(null);
    view7f08008c = null;
  }
}
