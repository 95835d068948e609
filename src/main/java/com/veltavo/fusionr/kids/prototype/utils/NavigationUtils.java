/*
 * Starts the app's screens through each activity's createIntent factory. Home, search and
 * downloads, as well as login, pass through decorateLaunchMode, which adds clear-top and
 * single-top flags so an instance already in the task is reused instead of stacked. launchItem
 * routes a carousel item to a game, video, character page or surprise-me video by its numeric
 * type. Login is started for a result under REQUEST_CODE_LOGIN, with the item attached, so the
 * caller's onActivityResult can resume the action.
 */
package com.veltavo.fusionr.kids.prototype.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.veltavo.fusionr.kids.prototype.downloads.DownloadsActivity;
import com.veltavo.fusionr.kids.prototype.favourite.FavouriteActivity;
import com.veltavo.fusionr.kids.prototype.game.GameActivity;
import com.veltavo.fusionr.kids.prototype.itemhub.ContentItemHubActivity;
import com.veltavo.fusionr.kids.prototype.itemhub.ItemHubActivity;
import com.veltavo.fusionr.kids.prototype.login.LoginActivity;
import com.veltavo.fusionr.kids.prototype.search.SearchActivity;
import com.veltavo.fusionr.kids.prototype.splash.SplashActivity;
import com.veltavo.fusionr.kids.prototype.ui.character_page.CharacterPageActivity;
import com.veltavo.fusionr.kids.prototype.ui.home_page.HomePageActivity;
import com.veltavo.fusionr.kids.prototype.ui.video_player.VideoActivity;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CollectionCarouselItem;

/**
 * A utility class to help you navigate throughout the app.
 */
public class NavigationUtils {

  /**
   * Extra key under which launchLoginActivity attaches the carousel item.
   */
  public static final String EXTRA_CAROUSEL_ITEM = "carousel_item";
  /**
   * Request code delivered back to the calling activity's onActivityResult when login finishes.
   */
  public static final int REQUEST_CODE_LOGIN = 1;

  public static void launchHomeActivity(final Context ctx) {
    startActivityWithDecoratedIntent(ctx, HomePageActivity.createIntent(ctx));
  }

  public static void launchFavouriteActivity(final Context ctx) {
    // Unlike home and search, this starts without the clear-top and single-top flags.
    ctx.startActivity(FavouriteActivity.createIntent(ctx));
  }

  public static void launchSearchActivity(final Context ctx) {
    startActivityWithDecoratedIntent(ctx, SearchActivity.createIntent(ctx));
  }

  public static void launchItem(final Activity ctx, final CarouselItem carouselItem) {
    // For example, type 20 opens the character page with the item's id, and types 10 and 11 both
    // open the game without loading from downloads. Any type not listed falls through to default
    // and does nothing.
    switch (carouselItem.getType()) {
      case 10:
        launchGame(ctx, carouselItem.getId(), false);
        break;
      case 11:
        launchGame(ctx, carouselItem.getId(), false);
        break;
      case 1:
        launchVideo(ctx, carouselItem.getId());
        break;
      case 20:
        launchCharacterPage(ctx, carouselItem.getId());
        break;
      case 31:
        // The cast requires type 31 items to be CollectionCarouselItem instances; otherwise a
        // ClassCastException is thrown.
        launchSurpriseMe(ctx, (CollectionCarouselItem) carouselItem);
        break;
      default:
        break;
    }
  }

  public static void launchGame(Context ctx, String gameId, boolean loadFromDownloads) {
    ctx.startActivity(GameActivity.createIntent(ctx, gameId, loadFromDownloads));
  }

  public static void launchCharacterPage(final Activity ctx, final String characterId) {
    Intent intent = CharacterPageActivity.createIntent(ctx, characterId);
    // The no-animation flag suppresses the default transition, and overridePendingTransition,
    // which must come right after startActivity, replaces it with a fade.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    ctx.startActivity(intent);
    ctx.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  public static void launchVideo(Context ctx, String videoId) {
    ctx.startActivity(VideoActivity.createIntent(ctx, videoId));
  }

  private static void launchSurpriseMe(final Context ctx, final CollectionCarouselItem collectionCarouselItem) {
    ctx.startActivity(VideoActivity.createIntent(ctx, collectionCarouselItem));
  }

  public static void launchGamesHub(Context ctx) {
    ctx.startActivity(ContentItemHubActivity.createIntent(ctx, ItemHubActivity.ItemType.GAME));
  }

  public static void launchVideosHub(Context ctx) {
    ctx.startActivity(ContentItemHubActivity.createIntent(ctx, ItemHubActivity.ItemType.VIDEO));
  }

  public static void launchLoginActivity(Activity ctx, CarouselItem carouselItem) {
    Intent intent = LoginActivity.createIntent(ctx);
    intent.putExtra(EXTRA_CAROUSEL_ITEM, carouselItem);
    // The decorated intent still returns its result to this activity under REQUEST_CODE_LOGIN.
    ctx.startActivityForResult(decorateLaunchMode(intent), REQUEST_CODE_LOGIN);
  }

    public static void launchSplashScreen(Context context){
        context.startActivity(new Intent(context,SplashActivity.class));
    }


    public static void launchDownloadsScreen(Context context) {
        startActivityWithDecoratedIntent(context, DownloadsActivity.createIntent(context));
    }

  private static void startActivityWithDecoratedIntent(Context ctx, Intent intent) {
    ctx.startActivity(decorateLaunchMode(intent));
  }

  private static Intent decorateLaunchMode(Intent intent) {
    // With both flags, if the target is already in the task, the activities above it are finished
    // and the existing instance receives the intent in onNewIntent instead of being recreated.
    // addFlags returns the same intent, so the caller's object is changed.
    return intent
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
  }
}
